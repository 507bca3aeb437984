/*
 * Supplies the IO task: holds a TaskProperty named IO built from the toggle and config, using a
 * default IOMonitor when config is null, and creates a new IOTask sharing that property on each
 * getTask call.
 */
package com.dalveren.luban.module.io.business

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty

class IOTaskProvider(
    toggleOn: Boolean,
    config: CcmsConfig.IOMonitor?
) : TaskHolder {

    override val property =
        TaskProperty(
            "IO",
            1,
            config ?: CcmsConfig.IOMonitor(),
            toggleOn,
            false
        )

    override fun getTask(): Task = IOTask(property)
}
