/*
 * Counts new events per type and schedules that type's upload only when the pending count reaches
 * the threshold and the interval has passed since the last upload.
 */
package com.dalveren.luban.tracker.base.eventHandler

import app.upload6.UploadConfigs
import java.util.Date

object EventRateLimiter {
    fun recordEvent(type: Int, count: Int = 1) {
        val config = UploadConfigs.configs[type] ?: return
        config.pendingCount += count
        if (config.pendingCount < config.threshold) {
            return
        }
        val now = Date().time
        // interval is in seconds; with 30, a trigger within 30000 ms of the last upload keeps
        // counting.
        if (now - config.lastUploadTime < config.interval * 1000) {
            return
        }
        config.lastUploadTime = now
        config.pendingCount = 0
        EventHandlerScheduler.scheduleHandler(type)
    }
}
