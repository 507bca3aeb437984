package com.dalveren.luban.tracker.base.eventHandler

import app.upload6.UploadConfigs
import com.dalveren.luban.tracker.base.manager.ExecutorsManager
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Told by the uploaders how a send ended. After a failed send the events stay in the store, so
 * one retry of all handlers is scheduled once the (backed-off) upload interval has passed; a
 * successful send cancels a pending retry.
 */
object SelectionHost {
    private var retry: ScheduledFuture<*>? = null

    @Synchronized
    fun onSendFailed() {
        retry?.cancel(false)
        // interval is in seconds and has just been doubled by the strategy's backoff.
        val interval = UploadConfigs.configs.values.maxOf { it.interval }
        retry = ExecutorsManager.networkService.schedule(
            { EventHandlerScheduler.scheduleAll() },
            interval.toLong(),
            TimeUnit.SECONDS
        )
    }

    @Synchronized
    fun onSendSucceeded() {
        retry?.cancel(false)
        retry = null
    }
}
