/*
 * When the task framework runs it, this task copies the property's toggle and BaseTask's sample
 * rate into ImageReporter; reports made before that use the defaults.
 */
package com.dalveren.luban.module.image.business

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.module.task.BaseTask
import com.dalveren.luban.module.task.TaskProperty

class ImageTask(property: TaskProperty) : BaseTask(property) {
    public override suspend fun run() {
        LLog.vv(TAG, "ImageTask run $property")
        ImageReporter.setEnabled(property.isToggleOn)
        ImageReporter.setSampleRate(sampleRate)
    }

    companion object {
        private const val TAG = "IMAGE_Task"
    }
}
