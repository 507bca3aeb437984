/*
 * Runs the non-fatal task by copying its configured sample rate and attribute-sampled flag into
 * companion fields that NonFatalModule reads when gating default-type reports. Uploading cached
 * data is handed back to the registered NonFatalModuleApi. moduleSampled combines the task toggle
 * with the module's session flags.
 */
package com.dalveren.luban.module.nonfatal.business

import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.attribute.AttributeValueType
import com.dalveren.luban.module.portal.BasePortalTask
import com.dalveren.luban.module.task.TaskProperty

class NonFatalTask(property: TaskProperty) : BasePortalTask(property) {
    companion object {
        // values from the last task run, read by NonFatalModule when sampling reports
        var sampleRate = 0
        var sampled: Boolean = true
    }

    override suspend fun reportAllExistsData(scene: String) {
        SpearRegistry.getService<NonFatalModuleApi>()?.reportExistsData()
    }

    override suspend fun run() {
        LLog.json("NON_FATAL_Task", property, "NonFatalTask run:")
        // this.sampleRate is the task's own member; the companion field is written through the
        // class name to tell the two apart.
        NonFatalTask.sampleRate = this.sampleRate
        sampled = property.isAttributesSampled
    }

    override val moduleSampled: Int
        get() = if (property.isToggleOn && NonFatalModule.needReportNonfatalCritical && NonFatalModule.isCriticalAttributeSampled) {
            AttributeValueType.ISATTRIBUTE.value
        } else if (property.isToggleOn && NonFatalModule.needReportNonfatalCritical) {
            AttributeValueType.NOTATTRIBUTE.value
        } else {
            AttributeValueType.NOTRUNNING.value
        }
}
