/*
 * Keeps track of floating views shown over activities: attachView builds a wrapper through the
 * factory, attaches it to the activity and records it, while reset removes every recorded view
 * from the screen. The list holds the wrappers strongly and the current one only weakly, so a
 * wrapper that clearWrapper drops from the list can be collected, after which activity switches no
 * longer re-show it.
 */
package com.dalveren.inappcall.ui.callfloatingbar.base

import android.app.Activity
import android.app.Application
import core.AppContextHolder
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.ui.AppLifecycleCallback
import com.dalveren.inappcall.ui.callfloatingbar.FloatViewFactory
import com.dalveren.inappcall.utils.Utils
import java.lang.ref.WeakReference
import java.util.LinkedList

object FloatingViewManager {

    private const val TAG = "FloatingViewManager"

    /**
     * Each wrapper stays here until clearWrapper or reset; only reset also removes its view.
     */
    private val mWrapperList: LinkedList<FloatingViewWrapper<Any>> by lazy { LinkedList() }
    private var mCurrentFloatingViewWrapper: WeakReference<FloatingViewWrapper<Any>>? = null

    fun init() {
        (AppContextHolder.getContext() as? Application)?.registerActivityLifecycleCallbacks(
            AppLifecycleCallback()
        )
    }

    fun attachView(activity: Activity, viewInfo: FloatingViewInfo<Any>) {
        LogManager.debug(TAG) { "attachView" }
        // Calling pages never get a floating view.
        if (with(Utils) { activity.isCallingPage }) return
        FloatViewFactory.createViewWrapper(activity, viewInfo)?.apply {
            setOnClickListener(viewInfo.onClickListener)
            attach(activity)
            registeredView(wrapper = this)
        }
    }

    /**
     * Re-shows the current wrapper's info on another activity by building a fresh wrapper, and
     * does nothing once the current wrapper is gone.
     */
    internal fun attachView(activity: Activity) {
        if (!isHasFloatingView()) return
        LogManager.debug(TAG) { "activity switch attachView" }
        mCurrentFloatingViewWrapper?.get()
            ?.apply {
                viewInfo?.let { attachView(activity, it) }
            }
    }

    fun clearWrapper(wrapper: FloatingViewWrapper<Any>) {
        LogManager.warn(TAG) { "clearWrapper" }
        mWrapperList.remove(wrapper)
    }

    fun removeView() {
        LogManager.debug(TAG) { "removeView" }
        reset()
    }

    private fun isHasFloatingView(): Boolean {
        return mCurrentFloatingViewWrapper?.get() != null
    }

    private fun registeredView(wrapper: FloatingViewWrapper<Any>) {
        // A new view on the same parent replaces all views shown so far
        if (mCurrentFloatingViewWrapper?.get()?.viewParent == wrapper.viewParent) {
            removeView()
        }
        mCurrentFloatingViewWrapper = WeakReference(wrapper)
        mWrapperList.add(wrapper)
    }

    private fun reset() {
        mCurrentFloatingViewWrapper?.clear()
        mCurrentFloatingViewWrapper = null
        // Each view is removed before the list is cleared, so it leaves the screen instead of only
        // being forgotten.
        mWrapperList.forEach {
            it.removeView()
        }
        mWrapperList.clear()
    }
}
