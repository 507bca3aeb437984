/*
 * Defines the contract for looper business monitors: each can be started. By default, fat-message
 * reports go to the first MessageMonitor held by the LOOPER task, and nothing happens when that
 * task or monitor is absent.
 */
package com.dalveren.luban.module.looper.business.monitor

import com.dalveren.luban.module.looper.business.LooperTask
import com.dalveren.luban.module.manager.TaskManager

interface BusinessMonitor {
    fun startMonitor()

    fun addFatMessage(type: String,
                      stackTrace: String?,
                      startTime: Long,
                      endTime: Long,
                      cpuCost: Long
    ) {
        (TaskManager.getTask("LOOPER") as LooperTask?)
            ?.monitors
            ?.filterIsInstance<MessageMonitor>()
            ?.getOrNull(0)
            ?.addFatMessage(type, stackTrace, startTime, endTime, cpuCost)
    }
}
