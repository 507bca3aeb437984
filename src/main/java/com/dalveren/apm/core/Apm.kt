package com.dalveren.apm.core

import com.dalveren.apm.base.api.activity.ActivityApi
import com.dalveren.apm.core.workflow.ApmSpearCollector
import startup.StartupApi

/**
 * The monitors that register lifecycle listeners on ActivityLifecycleManager: the activity (page
 * loading) monitor and the app (startup) monitor, as the spear collector resolves them.
 */
object Apm {
    fun activityLifecycleRegistrar(): ActivityApi = ApmSpearCollector.activityApi

    fun appLifecycleRegistrar(): StartupApi = ApmSpearCollector.startupApi
}
