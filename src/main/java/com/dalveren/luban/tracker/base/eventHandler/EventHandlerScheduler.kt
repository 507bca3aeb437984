/*
 * Maps event types to uploaders, here only type 1 to an ActionUploader, and runs their flushEvents
 * either on the caller's thread or on the network executor. An unknown type does nothing, and
 * exceptions from a flush are logged instead of propagated.
 */
package com.dalveren.luban.tracker.base.eventHandler

import app.tracker.safe.RunnableWrapper
import app.network2.Logger2
import app.upload5.ActionUploader
import com.dalveren.luban.tracker.base.manager.ExecutorsManager

object EventHandlerScheduler {
    /**
     * map of event type to handler
     */
    val handlers = mapOf(
        1 to ActionUploader()
    )

    /**
     * synchronous run
     */
    fun runHandler(type: Int) {
        try {
            val handler = handlers[type]
            if (handler != null) {
                handler.flushEvents()
            }
        } catch (e: Exception) {
            Logger2.error(e)
        }
    }

    fun scheduleHandler(type: Int) {
        ExecutorsManager.networkService.execute(RunnableWrapper.wrapRunnable { runHandler(type) })
    }

    /**
     * schedule all handlers
     */
    fun scheduleAll() {
        handlers.keys.forEach {
            scheduleHandler(it)
        }
    }

    fun startHandlers() {
        ExecutorsManager.networkService
        // The purge runs on the calling thread for each registered uploader.
        handlers.values.forEach { h: ActionUploader -> h.purgeDeletedActions() }
    }
}
