package com.dalveren.luban.module.looper.business

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty

class LooperTaskFactory(toggleOn: Boolean, config: CcmsConfig.LooperMonitor2?) : TaskHolder {

    override val property: TaskProperty = TaskProperty(
        taskName = "LOOPER",
        samplingRate = 2,
        config = config ?: CcmsConfig.LooperMonitor2(),
        on = toggleOn,
        recordPeriod = false
    )

    override fun getTask(): Task = LooperTask(property)
}
