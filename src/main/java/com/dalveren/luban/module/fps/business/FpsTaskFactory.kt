/*
 * Builds the TaskProperty for the FPS task, substituting a default UiMonitor when no config is
 * given, and creates FpsTask instances from it.
 */
package com.dalveren.luban.module.fps.business

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty

class FpsTaskFactory(toggleOn: Boolean, config: CcmsConfig.UiMonitor?) : TaskHolder {
    override val property: TaskProperty = TaskProperty(
        "FPS",
        2,
        config ?: CcmsConfig.UiMonitor(),
        toggleOn,
        false
    )

    override fun getTask(): Task = FpsTask(property)

}
