package com.dalveren.luban.module.javacrash.business

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty
import sampling.TaskSampler

class JavaCrashTaskProvider(toggleOn: Boolean, javaCrashConfig: CcmsConfig.TaskConfig?) : TaskHolder {

    override fun getTask(): Task {
        return JavaCrashTask(property)
    }

    /**
     * A missing remote config falls back to a default TaskConfig, both for the property and for
     * the sample rate.
     */
    override val property: TaskProperty = TaskProperty(
        "JAVA_CRASH",
        2,
        javaCrashConfig ?: CcmsConfig.TaskConfig(),
        toggleOn,
        false,
        false,
        true,
        sampler = TaskSampler.create((javaCrashConfig ?: CcmsConfig.TaskConfig()).sampleRate())
    )
}
