/*
 * Plugs page loading monitoring into the module and task system. install adds a debug-window
 * button when the page loading feature flag is set. taskFactory builds a PageLoadingTaskFactory
 * from the current feature flags and CCMS page monitor config, and that factory supplies the
 * PageLoadingTask.
 */
package com.dalveren.luban.module.pageloading.business

import app.context.AppContextHolder
import com.dalveren.luban.api.pageloading.PageLoadingModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.debugwindow.DebugView
import com.dalveren.luban.module.pageloading.data.PageLoadingInfo
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.toggle.FeatureFlags
import task.factory.TaskFactoryProvider
import ui.debug.ButtonItem

class PageLoadingModule : PageLoadingModuleApi, TaskFactoryProvider {

    companion object {
        private const val TAG = "PAGE_LOADING_Module"
    }

    override fun install() {
        LLog.logVerbose(TAG, "PageLoadingModule install")
        // Any Throwable from the flags or the debug view is printed and swallowed, so install
        // never fails the caller.
        try {
            if (FeatureFlags.isPageLoadingEnabled()) {
                val uiModule = DebugView.api
                uiModule?.apply {
                    // Debug button that shows the cached page loading details
                    updateButton(ButtonItem("PAGE_LOADING") {
                        // The button reads whatever PageLoadingInfo the debug view cached under
                        // "PAGE_LOADING", which may be null. It does nothing when no app context
                        // is available.
                        val pageLoadingInfo = uiModule.getCache("PAGE_LOADING") as PageLoadingInfo?
                        uiModule.showApmDetails(AppContextHolder.getContext() ?: return@ButtonItem, pageLoadingInfo)
                    })
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun taskFactory(): TaskHolder {
        return PageLoadingTaskFactory(
            FeatureFlags.isPageLoadingToggleOn(),
            FeatureFlags.isNewDetectMethodEnabled(),
            CcmsConfig.pageMonitor
        )
    }

    override fun taskFactories(): List<TaskHolder> {
        // Adds nothing and returns the interface's default list.
        return super.taskFactories()
    }
}
