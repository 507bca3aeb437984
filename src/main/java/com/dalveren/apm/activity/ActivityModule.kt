/*
 * Entry point of the activity module. install registers this module through ModuleLifecycle, and
 * beginRegister adds AsmLifecycle to the given registry so that activity callbacks get recorded.
 * The customized methods pass business-defined timing marks straight to ActivityLoadingMonitor.
 */
package com.dalveren.apm.activity

import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.activity.monitor.ActivityLoadingMonitor
import com.dalveren.apm.activity.monitor.lifecycle.AsmLifecycle
import com.dalveren.apm.base.api.activity.ActivityApi
import apmmodule.ModuleLifecycle
import apmmodule.TaskFactory
import activitytask.ActivityTaskFactory
import registry.LifecycleRegistry

@SpearImpl
class ActivityModule : ActivityApi, ModuleLifecycle {
    /**
     * Builds a new ActivityTaskFactory on each call.
     */
    override fun taskFactory(): TaskFactory {
        return ActivityTaskFactory()
    }

    override fun beginRegister(manager: LifecycleRegistry) {
        manager.register(AsmLifecycle)
    }

    override fun install() {
        //注册生命周期监听
        ModuleLifecycle.register(this)
    }

    override fun customizedBegin(msg: String) {
        ActivityLoadingMonitor.beginCustomized(msg)
    }

    override fun customizedEnd(msg: String) {
        ActivityLoadingMonitor.endCustomized(msg)
    }

    override fun customizedActivityEnd() {
        ActivityLoadingMonitor.endActivityLoading()
    }
}
