/*
 * Describes the looper task as a TaskProperty with autoFinish off. If the config is null, a
 * default LooperMonitor takes its place. Each getTask call returns a new LooperTask that shares
 * this one property.
 */
package com.dalveren.luban.module.looper.business

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty

class LooperTaskFactory(toggleOn: Boolean, config: CcmsConfig.LooperMonitor?) : TaskHolder {

    override val property: TaskProperty = TaskProperty(
        name = "LOOPER",
        dispatchThreadTag = 2,
        config = config ?: CcmsConfig.LooperMonitor(),
        toggleOn = toggleOn,
        autoFinish = false
    )

    override fun getTask(): Task = LooperTask(property)
}
