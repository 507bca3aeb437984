/*
 * Forwards the host app's activity, tab and input callbacks to the LCP task registered in
 * TaskManager, and exposes that task's page-loading status and sequence debug data. Every callback
 * first checks the LCP feature flag, fetches the task by its "LCP" key if none is held yet, and
 * then delegates to it. When the flag is off or no task is registered, calls do nothing or return
 * null or -1. taskFactory builds the task provider from the flag and the LCP monitor config, and
 * install adds an "LCP" debug button.
 */
package com.dalveren.luban.module.lcp.business

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import app.context.AppContextHolder
import app.lcp.LcpSequenceDebugOutput
import app.albedor.PageTrackingProvider
import com.dalveren.luban.api.lcp.LcpModuleApi
import com.dalveren.luban.api.ui.UIModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.debugwindow.DebugView
import com.dalveren.luban.module.lcp.business.sequence.toResultData
import com.dalveren.luban.module.lcp.data.LcpInfo
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.toggle.FeatureFlags
import task.factory.TaskFactoryProvider
import ui.debug.ButtonItem

class LcpModule : LcpModuleApi, TaskFactoryProvider {
    /**
     * Cached task reference; while it stays null, each enabled call repeats the TaskManager lookup
     * until a task exists under "LCP".
     */
    private var lcpTask: LcpTask? = null

    override fun getSequenceDebugInfo(actHashCode: Int): LcpSequenceDebugOutput? {
        if (FeatureFlags.isLcpEnabled()) {
            if (lcpTask == null) {
                lcpTask = TaskManager.getTask("LCP") as LcpTask?
            }
            // Converts the sequence found for the activity hash code into result data; yields null
            // if there is no task or no matching sequence.
            return lcpTask?.let { lcpTask ->
                lcpTask.findSequence(actHashCode)?.toResultData()
            }
        } else {
            return null
        }
    }

    companion object {
        private const val TAG = "LCP_Module"
    }

    override fun install() {
        LLog.d(TAG, "LcpModule install")
        // A failure while building the debug button is caught and printed here, so it does not
        // escape install.
        try {
            if (FeatureFlags.isDebugEnabled()) {
                val uiApi: UIModuleApi? = DebugView.api
                if (uiApi != null) {
                    // Tapping the button shows details from the UI cache entry "LCP" read as
                    // LcpInfo, and shows nothing when no app context is available.
                    uiApi.updateButton(ButtonItem("LCP", { view ->
                        val lcpInfo = uiApi.getCache("LCP") as LcpInfo?
                        val ctx = AppContextHolder.getContext()
                        if (ctx != null) {
                            uiApi.showApmDetails(ctx, lcpInfo)
                        }
                    }))
                }
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
    }

    override fun isInPageLoading(): Int {
        if (FeatureFlags.isLcpEnabled()) {
            if (lcpTask == null) {
                lcpTask = TaskManager.getTask("LCP") as LcpTask?
            }
            // Returns -1 when no task is held; otherwise returns the task's own status value.
            return lcpTask?.reportStatus() ?: -1
        } else {
            return -1
        }
    }

    override fun onActivityNewIntent(activity: Activity, intent: Intent?) {
        if (FeatureFlags.isLcpEnabled()) {
            if (lcpTask == null) {
                lcpTask = TaskManager.getTask("LCP") as LcpTask?
            }
            lcpTask?.onActivityNewIntent(activity)
        }
    }

    override fun onActivityRestart(activity: Activity) {
        if (FeatureFlags.isLcpEnabled()) {
            if (lcpTask == null) {
                lcpTask = TaskManager.getTask("LCP") as LcpTask?
            }
            // A restart goes to the same task handler as a new intent.
            lcpTask?.onActivityNewIntent(activity)
        }
    }

    override fun onTabHide(view: View, pageTracking: PageTrackingProvider?) {
        if (FeatureFlags.isLcpEnabled()) {
            if (lcpTask == null) {
                lcpTask = TaskManager.getTask("LCP") as LcpTask?
            }
            // A null page tracker skips the call to the task.
            pageTracking?.let { lcpTask?.onTabHide(view, it) }
        }
    }

    override fun onTabShow(view: View, pageTracking: PageTrackingProvider?, shouldBeLcp: Boolean) {
        if (FeatureFlags.isLcpEnabled()) {
            if (lcpTask == null) {
                lcpTask = TaskManager.getTask("LCP") as LcpTask?
            }
            pageTracking?.let { lcpTask?.onTabShow(view, it, shouldBeLcp) }
        }
    }

    // Key and touch input on the window count as user interaction.
    fun onTouchWindow(activity: Activity) {
        // Key events, touch events and key-down events all arrive here and report the activity to
        // the task through reportAppear.
        if (FeatureFlags.isLcpEnabled()) {
            if (lcpTask == null) {
                lcpTask = TaskManager.getTask("LCP") as LcpTask?
            }
            lcpTask?.reportAppear(activity)
        }
    }

    override fun taskFactory(): TaskHolder {
        // The flag is read once, when the provider is built.
        return LcpTaskProvider(FeatureFlags.isLcpEnabled(), CcmsConfig.lcpMonitor)
    }

    override fun dispatchKeyEvent(activity: Activity, event: KeyEvent) {
        // Only the activity is passed on; the event itself is not inspected.
        onTouchWindow(activity)
    }

    override fun dispatchTouchEvent(activity: Activity, ev: MotionEvent?) {
        onTouchWindow(activity)
    }

    override fun onKeyDown(activity: Activity, keyCode: Int, event: KeyEvent) {
        onTouchWindow(activity)
    }
}
