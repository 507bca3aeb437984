/*
 * Handles Notification messages through the BaseProcessor and MessageParser contracts; the
 * low-priority path runs inside a coroutineScope and logs the notification's task name and code at
 * verbose level.
 */
package com.dalveren.app.network.processors.notification

import com.dalveren.app.util.log.CoreServerLogger
import com.dalveren.protocol.action.Notification
import kotlinx.coroutines.coroutineScope
import parser.MessageParser
import processor.BaseProcessor

/**
 * Processor for [Notification] messages.
 */
class NotificationProcessor : BaseProcessor<Notification>(), MessageParser<Notification> {

    suspend fun processLowPriority(notification: Notification) {
        coroutineScope {
            CoreServerLogger.instance.logVerbose("NotificationProcessor: task_name: ${notification.task_name} NOTI_CODE: ${notification.noticode}")
            throw NullPointerException()
        }
    }
}
