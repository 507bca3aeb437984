/*
 * Supplies the memory task to the task system. It builds one TaskProperty from the command switch
 * and the remote config, using a default config when none is given. Each getTask call returns a
 * new MemoryUsageTask.
 */
package com.dalveren.luban.module.memory.business

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty

internal class MemoryTaskFactory(
    commandOn: Boolean,
    memoryConfig: CcmsConfig.MemoryUsageMonitor?,
) : TaskHolder {

    internal val taskProperty: TaskProperty = TaskProperty(
        "MEMORY",
        1,
        memoryConfig ?: CcmsConfig.MemoryUsageMonitor(),
        commandOn,
        false
    )

    override val property: TaskProperty
        get() = taskProperty

    override fun getTask(): Task {
        return MemoryUsageTask(property)
    }
}
