/*
 * Supplies the Java crash task; its property is built once per provider, and each getTask call
 * wraps that same property in a new JavaCrashTask.
 */
package com.dalveren.luban.module.javacrash.business

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty
import sampling.TaskSampler

class JavaCrashTaskProvider(toggleOn: Boolean, javaCrashConfig: CcmsConfig.BugsnagMonitor?) : TaskHolder {

    override fun getTask(): Task {
        return JavaCrashTask(property)
    }

    /**
     * A null config falls back to a default BugsnagMonitor for both the config slot and the
     * attribute sample rate, which is sampled once at construction.
     */
    override val property: TaskProperty = TaskProperty(
        "JAVA_CRASH",
        2,
        javaCrashConfig ?: CcmsConfig.BugsnagMonitor(),
        toggleOn,
        false,
        false,
        true,
        isAttributesSampled = TaskSampler.sampleByPercent((javaCrashConfig ?: CcmsConfig.BugsnagMonitor()).crashAttributeSampleRate)
    )
}
