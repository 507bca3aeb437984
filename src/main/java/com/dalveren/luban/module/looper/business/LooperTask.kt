/*
 * A runnable task for looper monitoring. At construction it picks monitors from the LooperMonitor
 * config. When run, it applies the config to LooperConfig and registers DataCollector when the app
 * context allows. Then, if the task is sampled, it starts each chosen monitor on an IO thread.
 */
package com.dalveren.luban.module.looper.business

import app.context.AppContextHolder
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.looper.business.monitor.BusinessMonitor
import com.dalveren.luban.module.looper.business.monitor.IdleHandlerMonitor
import com.dalveren.luban.module.looper.business.monitor.MessageMonitor
import com.dalveren.luban.module.looper.business.monitor.TouchEventMonitor
import com.dalveren.luban.module.task.BaseTask
import com.dalveren.luban.module.task.TaskProperty
import com.dalveren.luban.threads.ThreadPoolUtils
import c20.LooperMonitorDispatcher
import sampling.TaskSampler

class LooperTask(property: TaskProperty) : BaseTask(property) {

    companion object {
        private const val TAG = "LOOPER_Task"
    }

    /**
     * Built once per task instance, so the message monitor's sampling choice is fixed for that
     * task.
     */
    val monitors: List<BusinessMonitor> = mutableListOf<BusinessMonitor>().apply {
        // The cast needs property.config to be a LooperMonitor. LooperTaskFactory always supplies
        // one, using a default if needed.
        val config = property.config as CcmsConfig.LooperMonitor
        if (config.messageOn && TaskSampler.shouldSample(config.messageSampleRate)) {
            add(MessageMonitor(LooperMonitorDispatcher))
        }
        if (config.idleHandlerOn) {
            add(IdleHandlerMonitor(LooperMonitorDispatcher))
        }
        if (config.touchEventOn) {
            // TouchEventMonitor is a single shared object, so setting callback here changes it for
            // every holder.
            TouchEventMonitor.apply {
                callback = LooperMonitorDispatcher
                add(this)
            }
        }
    }

    override suspend fun run() {
        LLog.v(TAG, "LooperTask run: $property")

        LooperConfig.applyConfig(property.config as CcmsConfig.LooperMonitor)
        if (AppContextHolder.initialized || AppContextHolder.defaultEnabled) {
            DataCollector.register()
        }

        // A second sampling gate that uses the task's sampleRate. If it fails, no monitor starts,
        // though DataCollector may already be registered.
        if (TaskSampler.shouldSample(sampleRate)) {
            ThreadPoolUtils.dispatchIO {
                for (m in monitors) {
                    m.startMonitor()
                }
            }
        }
    }
}
