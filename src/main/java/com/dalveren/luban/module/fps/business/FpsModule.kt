/*
 * Bridges the public FPS API to the FPS task and frame monitor. Tab show and hide, scene start and
 * stop, and touch events are ignored while the FPS feature flag is off. Otherwise they go to an
 * FpsTask fetched lazily from TaskManager under the "FPS" key and cached in fpsTask. Scroll tags
 * and scrolling state go straight to FrameManager with no flag check. taskFactory hands the
 * current flag and UI monitor config to FpsTaskFactory, and install adds an FPS button to the
 * debug window.
 */
package com.dalveren.luban.module.fps.business

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import app.context.AppContextHolder
import com.dalveren.luban.api.fps.FpsModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.debugwindow.DebugView
import com.dalveren.luban.module.fps.data.FpsInfo
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.toggle.FeatureFlags
import ui.debug.ButtonItem
import app.fps.monitor.FrameManager
import app.albedor.PageTrackingProvider
import task.factory.TaskFactoryProvider

class FpsModule : FpsModuleApi, TaskFactoryProvider {

    /**
     * Null until TaskManager returns a task. Each entry point retries the lookup while this is
     * null, so calls made before the task exists are dropped rather than queued.
     */
    private var fpsTask: FpsTask? = null

    /* ----------------------------------绑定页面开始统计---------------------- */
    override fun onTabShow(context: Context?, pageTracking: PageTrackingProvider?) {
        // FpsTask's tab methods need an Activity. A null or non-Activity context, like a null
        // pageTracking below, means nothing is forwarded.
        if (FeatureFlags.isFpsEnabled() && context is Activity) {
            if (fpsTask == null) {
                fpsTask = TaskManager.getTask("FPS") as FpsTask?
            }
            pageTracking?.let { fpsTask?.onTabShow(context, it) }
        }
    }
    /* ----------------------------------绑定页面结束统计---------------------- */

    /* ----------------------------------解绑页面停止统计---------------------- */
    override fun onTabHide(context: Context?, pageTracking: PageTrackingProvider?) {
        if (FeatureFlags.isFpsEnabled() && context is Activity) {
            if (fpsTask == null) {
                fpsTask = TaskManager.getTask("FPS") as FpsTask?
            }
            pageTracking?.let { fpsTask?.onTabHide(context, it) }
        }
    }
    /* ----------------------------------解绑页面结束统计---------------------- */

    override fun startScene(scenario: String, disableAutoUpload: Boolean) {
        if (FeatureFlags.isFpsEnabled()) {
            if (fpsTask == null) {
                fpsTask = TaskManager.getTask("FPS") as FpsTask?
            }
            fpsTask?.startScene(scenario, disableAutoUpload)
        }
    }

    override fun stopScene(scenario: String) {
        if (FeatureFlags.isFpsEnabled()) {
            if (fpsTask == null) {
                fpsTask = TaskManager.getTask("FPS") as FpsTask?
            }
            fpsTask?.stopScene(scenario)
        }
    }

    override fun taskFactory(): TaskHolder {
        return FpsTaskFactory(FeatureFlags.isFpsEnabled(), CcmsConfig.uiMonitor)
    }


    override fun addHomeScrollTag(key: String, tag: String) {
        FrameManager.addTag(key, tag)
    }

    /**
     * Forwarded even while the FPS flag is off.
     */
    override fun setScrollingStatus(scrolling: Boolean, state: Int) {
        FrameManager.onPartScrollChanged(scrolling, state)
    }

    override fun install() {
        LLog.logVerbose(TAG, "FpsModule install")

        DebugView.apply {
            // Any exception while setting up the debug button is printed and swallowed, so install
            // itself does not fail.
            runCatching {
                if (FeatureFlags.isDebugWindowEnabled()) {
                    api?.let { uiApi ->
                        uiApi.updateButton(ButtonItem("FPS") {
                            // The cached FpsInfo may be null and is shown as it is; without an app
                            // context the tap does nothing.
                            val fpsCache =
                                uiApi.getCache("FPS") as FpsInfo?
                            val context: Context? =
                                AppContextHolder.getContext()
                            if (context != null) {
                                uiApi.showApmDetails(context, fpsCache)
                            }
                        })
                    }
                }
            }.onFailure { it.printStackTrace() }
        }
    }

    override fun dispatchTouchEvent(activity: Activity, ev: MotionEvent) {
        if (FeatureFlags.isFpsEnabled()) {
            if (fpsTask == null) {
                fpsTask = TaskManager.getTask("FPS") as FpsTask?
            }
            fpsTask?.dispatchTouchEvent(activity, ev)
        }
    }

    companion object {
        private const val TAG = "FPS_Module"
    }
}
