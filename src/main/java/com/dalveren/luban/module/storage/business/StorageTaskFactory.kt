/*
 * Builds the STORAGE task property, with a default StorageMonitor when config is null. Each
 * getTask call makes a new StorageTask that shares this property.
 */
package com.dalveren.luban.module.storage.business

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty

class StorageTaskFactory(
    toggleOn: Boolean,
    config: CcmsConfig.StorageMonitor?
) : TaskHolder {
    override val property =
        TaskProperty(
            name = "STORAGE",
            dispatchThreadTag = 1,
            config = config ?: CcmsConfig.StorageMonitor(),
            toggleOn = toggleOn
        )

    override fun getTask(): Task = StorageTask(property)

}
