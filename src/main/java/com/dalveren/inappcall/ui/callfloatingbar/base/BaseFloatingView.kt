/*
 * Wraps a subclass-supplied view, held in mView, that floats over a FrameLayout container. attach
 * moves the view into a new container and builds a GestureDetector, and remove detaches the view
 * and drops it. Touches on the view go through that detector into FloatingViewGestureListener,
 * which turns taps and upward scrolls into listener calls. Subclasses also implement
 * reportImpression, which is called on lifecycle resume.
 */
package com.dalveren.inappcall.ui.callfloatingbar.base

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import core.AppContextHolder
import com.dalveren.android.foody.kit.ui.GlobalMonitorConfig
import com.dalveren.android.foody.kit.ui.StatusBarHelper
import java.lang.ref.WeakReference

abstract class BaseFloatingView<T> : IFloatingView<T> {

    var mView: View? = null
    private var mGestureDetector: GestureDetector? = null
    private var mClickListener: IFloatingView.OnClickListener? = null
    /**
     * Weak, so this object does not keep the container alive; removeView clears it.
     */
    private var mContainer: WeakReference<FrameLayout?>? = null

    override fun attach(container: FrameLayout) {
        // Detaches the view from any earlier container first, because addView throws if the view
        // still has a parent.
        removeView()
        this.mContainer = WeakReference(container)
        container.addView(mView)
        // The detector captures the listener held now, so a listener set after attach reaches it
        // only on the next attach.
        initGestureDetector(mClickListener)
    }

    override fun remove() {
        removeView()
        mView = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setOnClickListener(listener: IFloatingView.OnClickListener?) {
        mClickListener = listener
        // Does nothing if mView is still null, and returning true consumes every touch event.
        mView?.setOnTouchListener { _, event ->
            mGestureDetector?.onTouchEvent(event)
            true
        }
    }

    override val view: View?
        get() = mView

    val layoutParams: ViewGroup.LayoutParams
        get() {
            // Keeps 12 dp free on each side: if dp2px gives 36, a 1080-wide screen yields width
            // 1008.
            val padding = GlobalMonitorConfig.dp2px(AppContextHolder.getContext(), 12) * 2
            val width = GlobalMonitorConfig.getScreenWidth(AppContextHolder.getContext()) - padding
            val lp =
                FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER_HORIZONTAL
            // Places the view 9 dp below the status bar.
            val top = StatusBarHelper.getStatusBarHeight() +
                GlobalMonitorConfig.dp2px(AppContextHolder.getContext(), 9)
            lp.setMargins(lp.leftMargin, top, lp.rightMargin, lp.bottomMargin)
            return lp
        }

    private fun removeView() {
        // Does nothing if no container was attached or it has been collected.
        mContainer?.get()?.removeView(mView)
        mContainer?.clear()
        mContainer = null
    }

    private fun initGestureDetector(listener: IFloatingView.OnClickListener?) {
        mGestureDetector =
            GestureDetector(mView?.context, FloatingViewGestureListener(listener))
    }

    /**
     * Runs only while this object is registered as an observer on a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        reportImpression()
    }

    abstract fun reportImpression()
}
