/*
 * Supplies the ANR task to the task framework: getTask picks AnrTask2 or AnrTask by
 * AnrConfig.isAnrToggle5, and both are built from the same TaskProperty.
 */
package com.dalveren.luban.module.anr.business

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty
import sampling.TaskSampler

class AnrTaskProvider(toggleOn: Boolean, config: CcmsConfig.BugsnagMonitor?) : TaskHolder {

    override fun getTask(): Task = if (AnrConfig.isAnrToggle5()) AnrTask2(property) else AnrTask(property)

    /**
     * Built once per provider; a null config falls back to a default BugsnagMonitor, and attribute
     * sampling is decided once here by a percent roll on anrAttributeSampleRate.
     */
    override val property: TaskProperty =
        TaskProperty(
            "ANR",
            AnrTaskConfig.mode,
            config ?: CcmsConfig.BugsnagMonitor(),
            toggleOn,
            false,
            false,
            true,
            isAttributesSampled = TaskSampler.sampleByPercent(config?.anrAttributeSampleRate ?: CcmsConfig.BugsnagMonitor().anrAttributeSampleRate)
        )

}
