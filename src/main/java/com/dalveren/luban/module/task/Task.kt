/*
 * Joins the property, hook and suspend contracts. The default run only signals a monitor start
 * keyed by property.name.
 */
package com.dalveren.luban.module.task

import com.dalveren.luban.common.model.MonitorEventType
import com.dalveren.luban.common.observer.ApmMonitorEventObserver
import com.dalveren.luban.threads.SuspendTask

/**
 * 任务抽象
 */
interface Task : PropertyHolder, LifecycleHooks, SuspendTask {
    override suspend fun run() {
        ApmMonitorEventObserver.onMonitorStart(MonitorEventType.fromName(property.name))
    }
}
