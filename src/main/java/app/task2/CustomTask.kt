/*
 * A task that turns the CCMS custom event monitor config into reporter state. It keys each
 * configured rate by event type and applies session sampling when the property asks for it. It
 * then stores the resulting map together with the toggle, which becomes the report-all switch.
 */
package app.task2

import app.task2.CustomEventReporter.CustomEventHelper
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.BaseTask
import com.dalveren.luban.module.task.TaskProperty
import sampling.TaskSampler

class CustomTask(property: TaskProperty) : BaseTask(property) {

    override suspend fun run() {
        LLog.instance.logVerbose("CUSTOM_Task", "CustomTask run $property")
        val customMonitor = property.config as CcmsConfig.CustomEventMonitor
        // toMap keeps the last entry for duplicate event types, because later keys overwrite
        // earlier ones.
        val sampleRates:Map<Int, Int> = customMonitor.sampleRates.map {
            it.eventType to applySessionSample(it.sampleRate, property.sessionSample)
        }.toMap()
        CustomEventHelper.setSampleRates(sampleRates)
        CustomEventHelper.setReportAll(property.isToggleOn)
    }

    // With session sampling the rate becomes all (100) or nothing (0) for this session
    fun applySessionSample(originSampleRate:Int, sessionSample:Boolean):Int{
        var finalSampleRate = originSampleRate
        if(sessionSample){
            // For example, a rate of 30 becomes 100 when TaskSampler.shouldSample(30) returns
            // true, and 0 otherwise.
            finalSampleRate = if(TaskSampler.shouldSample(originSampleRate)) 100 else 0
        }
        return finalSampleRate
    }

    companion object
}
