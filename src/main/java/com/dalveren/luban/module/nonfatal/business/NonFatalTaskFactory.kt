/*
 * Builds the non-fatal task's property once per factory and draws its attribute-sampled flag at
 * construction. A null config is replaced by a default BugsnagMonitor, whose attribute rate also
 * serves as the fallback.
 */
package com.dalveren.luban.module.nonfatal.business

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty
import sampling.TaskSampler

internal class NonFatalTaskFactory(toggleOn: Boolean, config: CcmsConfig.BugsnagMonitor?) : TaskHolder {

    override val property = TaskProperty(
        "NON_FATAL",
        1,
        config ?: CcmsConfig.BugsnagMonitor(),
        toggleOn,
        false,
        isAttributesSampled = TaskSampler.sampleByPercent(config?.nonFatalAttributeSampleRate ?: CcmsConfig.BugsnagMonitor().nonFatalAttributeSampleRate)
    )

    /**
     * Each call makes a new task that shares the same property.
     */
    override fun getTask(): Task = NonFatalTask(property)
}
