/*
 * Runs as a repeating, never one-shot task: every 60 × 1000 ms it drains the FPS cache and reports
 * the aggregate, skipping the report when nothing was recorded since the last drain.
 */
package com.dalveren.apm.fps.repeat

import com.dalveren.apm.base.task.report
import com.dalveren.apm.fps.monitors.meta.FpsCache
import m00.RepeatSchedule
import m00.RepeatTask

/**
 * 1分钟, 上报
 */
object RepeatReporter: RepeatTask, RepeatSchedule {
    override val isEnabled: Boolean
        get() = true

    override val isOneShot: Boolean
        get() = false

    override val intervalMillis: Long
        get() = 60 * 1000

    override suspend fun run() {
        val aggregate = FpsCache.drainRecords()
        if (aggregate != null) {
            report(aggregate)
        }
    }

}
