/*
 * Builds the task property for native crash handling once, at construction, and hands out tasks
 * that share it. A null monitor config is replaced by a default BugsnagMonitor, and attribute
 * sampling is decided once from its crash attribute rate. getTask reads the extra reporting flag
 * on every call, so the task type can change while the property stays fixed.
 */
package com.dalveren.luban.module.nativecrash.business

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty
import sampling.TaskSampler

internal class NativeCrashTaskFactory(toggleOn: Boolean, config: CcmsConfig.BugsnagMonitor?) : TaskHolder {

    private val feature: TaskProperty = TaskProperty(
        "NATIVE_CRASH",
        NativeCrashTaskVariant.variant,
        config ?: CcmsConfig.BugsnagMonitor(),
        toggleOn,
        false,
        false,
        true,
        isAttributesSampled = TaskSampler.sampleByPercent(
            (config ?: CcmsConfig.BugsnagMonitor()).crashAttributeSampleRate
        ),
    )

    override val property: TaskProperty
        get() = feature

    override fun getTask(): Task {
            return when {
                // With extra reporting on, NativeCrashTask2 is used; otherwise NativeCrashTask is
                // used.
                NativeCrashConfig.isExtraReportingEnabled -> NativeCrashTask2(feature)
                else -> NativeCrashTask(feature)
            }
        }
}
