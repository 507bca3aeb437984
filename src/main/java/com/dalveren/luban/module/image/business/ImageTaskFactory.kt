/*
 * Builds the "IMAGE" task property from the feature flag and the remote ImageMonitor config, using
 * a default ImageMonitor when the config is null. Each getTask call creates a new ImageTask that
 * shares this property.
 */
package com.dalveren.luban.module.image.business

import com.dalveren.luban.ccms.CcmsConfig.ImageMonitor
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty

class ImageTaskFactory(
    toggleOn: Boolean,
    config: ImageMonitor?
) : TaskHolder {
    override val property = TaskProperty(
        name = "IMAGE",
        dispatchThreadTag = 1,
        config = config ?: ImageMonitor(),
        toggleOn = toggleOn,
        autoFinish = true
    )

    override fun getTask(): Task {
        return ImageTask(property)
    }
}
