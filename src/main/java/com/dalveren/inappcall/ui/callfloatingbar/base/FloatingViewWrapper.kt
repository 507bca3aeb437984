/*
 * Wraps one IFloatingView with its info so it can be put into an activity's root FrameLayout and
 * torn down again. attach initialises the view, binds the data, wires a click forwarder and
 * registers both this wrapper and the view on the activity lifecycle. On ON_DESTROY the wrapper
 * unregisters both and asks FloatingViewManager to drop it. setOnClickListener works before or
 * after attach, because the forwarder reads the listener only when a click arrives.
 */
package com.dalveren.inappcall.ui.callfloatingbar.base

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.utils.Utils
import java.lang.ref.WeakReference

class FloatingViewWrapper<T>(
    private val mView: IFloatingView<T>,
    private val info: FloatingViewInfo<T>
) : LifecycleObserver {

    companion object {
        private const val TAG = "FloatingViewWrapper"
    }

    private var mActivity: WeakReference<Activity>? = null
    private var mClickListener: IFloatingView.OnClickListener? = null

    val viewInfo: FloatingViewInfo<T>
        get() = info

    val viewParent: View?
        get() = mView.view?.parent as? View

    fun attach(activity: Activity) {
        this.mActivity = WeakReference(activity)
        val currentActivityRoot: FrameLayout? = Utils.getActivityRoot(activity);
        if (currentActivityRoot == null) return
        // Avoids initialising and adding the view a second time when it already sits in this root.
        if (viewParent == currentActivityRoot) return
        initView()
        mView.attach(currentActivityRoot)
        addObserver(activity)
        LogManager.debug(TAG) {
            "attach:${mView.hashCode()}"
        }
    }

    fun removeView() {
        LogManager.debug(TAG) {
            "remove:${mView.hashCode()}"
        }
        mView.remove()
        // After this, the forwarder ignores the view's clicks and scroll-ups.
        mClickListener = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun clearWrapper() {
        removeObserver(mActivity?.get())
        // The type argument is erased at runtime, so this cast only satisfies the manager's
        // signature.
        @Suppress("UNCHECKED_CAST")
        FloatingViewManager.clearWrapper(wrapper = this as FloatingViewWrapper<Any>)
    }

    private fun initView() {
        mView.initView()
        mView.bindData(info.data)
        mView.setOnClickListener(object : IFloatingView.OnClickListener {
            override fun onClick() {
                LogManager.debug(TAG) { "onClick remove:${mView.hashCode()}" }
                mClickListener?.onClick()
            }

            override fun onScrollUp() {
                mClickListener?.onScrollUp()
            }

        })
    }

    fun setOnClickListener(listener: IFloatingView.OnClickListener?) {
        this.mClickListener = listener
    }

    private fun addObserver(activity: Activity) {
        // Activities that are not LifecycleOwners never get the ON_DESTROY cleanup, so their
        // wrapper stays in the manager's list until reset.
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(this)
            activity.lifecycle.addObserver(mView)
        }
    }

    private fun removeObserver(activity: Activity?) {
        if (activity is LifecycleOwner) {
            activity.lifecycle.removeObserver(this)
            activity.lifecycle.removeObserver(mView)
        }
    }
}
