/*
 * Connects startup monitoring to the APM module system. The four Application attach and create
 * hooks forward to ApplicationLifecycle for timestamping, beginRegister adds AsmLifecycle to the
 * registry, and taskFactory passes this module to StartupTaskFactory. install adds a "startup
 * report" debug button only when debug mode is enabled, and the button's listener shows the cached
 * StartupInfo formatted as text.
 */
package com.dalveren.apm.startup

import android.view.View
import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.api.startup.ActivityType
import com.dalveren.apm.base.api.ui.IDebugViewApi
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.startup.monitor.StartupLoadingMonitor
import com.dalveren.apm.startup.monitor.lifecycle.ApplicationLifecycle
import com.dalveren.apm.startup.monitor.lifecycle.AsmLifecycle
import cacheformat.CacheFormatter
import apmmodule.ModuleLifecycle
import apmmodule.TaskFactory
import startup.StartupApi
import model.StartupInfo
import apmconfig.ApmConfig
import registry.LifecycleRegistry
import debugbutton.DebugButton
import startuptask.StartupTaskFactory

@SpearImpl
class StartupModule : StartupApi, ModuleLifecycle {

    override fun onAttachBegin() {
        ApplicationLifecycle.onAttachBegin()
    }

    override fun onAttachEnd() {
        ApplicationLifecycle.onAttachEnd()
    }

    override fun onAppCreateBegin() {
        ApplicationLifecycle.onAppCreateBegin()
    }

    override fun onAppCreateEnd() {
        ApplicationLifecycle.onAppCreateEnd()
    }

    override fun taskFactory(): TaskFactory {
        return StartupTaskFactory(this)
    }

    override fun install() {
        val debugViewContainer = DebugView
        // Returns before touching the debug API, so outside debug mode no button is added.
        if (!ApmConfig.isDebugEnabled) return
        val api = debugViewContainer.getApi()
        api.updateButton(DebugButton("startup report", StartupDetailsClickListener(api)))
    }

    override fun beginRegister(manager: LifecycleRegistry) {
        manager.register(AsmLifecycle)
    }

    /** 主动打点Activity */
    fun markActivity(activityName: Class<Any>, type: ActivityType) {
        // Splash marks accumulate, while a main mark replaces the previous one.
        StartupLoadingMonitor.markActivity(activityName, type)
    }

    /** 自定义启动结束 */
    fun customizedStartupEnd() {
        // Only the first call records an end time.
        StartupLoadingMonitor.customizedStartupEnd()
    }

    class StartupDetailsClickListener(private val api: IDebugViewApi) : View.OnClickListener {
        override fun onClick(v: View) {
            // A missing cache shows an empty string; a cached value of another type makes this
            // cast throw ClassCastException.
            val cache = api.getCache("startup") as StartupInfo?
            api.showApmDetails(
                ApmConfig.context(),
                cache?.let {
                    CacheFormatter.format(it)
                }.orEmpty()
            )
        }
    }
}
