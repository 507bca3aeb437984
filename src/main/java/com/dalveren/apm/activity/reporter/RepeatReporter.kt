/*
 * A repeating scheduled task. Each run drains ActivityCache through batchRecord and reports the
 * batch, and skips report when the cache was empty. Its interval is 60 * 1000 = 60000.
 */
package com.dalveren.apm.activity.reporter

import com.dalveren.apm.activity.monitor.meta.ActivityCache
import com.dalveren.apm.base.task.report
import scheduler.RepeatTask
import scheduler.Task

object RepeatReporter : Task, RepeatTask {

    override suspend fun run() {
        val activityBatch = ActivityCache.batchRecord()
        if (activityBatch != null) {
            report(activityBatch)
        }
    }

    override fun isRepeatable(): Boolean = true

    override fun isSingleRun(): Boolean = false

    override fun getInterval(): Long {
        return 60 * 1000L
    }
}
