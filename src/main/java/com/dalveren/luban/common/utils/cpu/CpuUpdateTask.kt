/*
 * Wraps CpuTracker.update as a repeatable suspend task: each run logs the current time at verbose
 * level and then calls update, and the task reports the tracker's update interval as its delay.
 */
package com.dalveren.luban.common.utils.cpu

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.threads.RepeatableTask
import com.dalveren.luban.threads.SuspendTask

internal class CpuUpdateTask : RepeatableTask, SuspendTask {
    override suspend fun run() {
        LLog.logVerbose(
            "CpuTracker",
            "update cpu at " + System.currentTimeMillis()
        )
        CpuTracker.update()
    }

    override fun isRunOnce() = true

    override fun hasDelay() = true

    override fun getDelayMs() = CpuTracker.getUpdateIntervalMs()
}
