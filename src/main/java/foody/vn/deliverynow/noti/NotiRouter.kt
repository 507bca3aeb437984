/*
 * Routes incoming push messages to registered handlers. Core server notifications go to
 * NotificationHandler queues in a multimap, looked up by task_name and then by noticode. FCM
 * messages go to every handler in a concurrent queue. Handlers register once, and each register
 * call picks the key that onNotification later looks up.
 */
package foody.vn.deliverynow.noti

import app.collections.QueueMultimap
import app.notification2.NotificationHandler
import com.dalveren.android.base.common.gson.serializeToJson
import com.dalveren.android.log.impl.LogManager
import com.dalveren.protocol.action.Notification
import core.AppContextHolder
import foody.vn.deliverynow.coreserver.network.processors.notification.NotificationProcessor
import foody.vn.deliverynow.noti.fcm.FcmNotiMessageHandler
import foody.vn.deliverynow.noti.fcm.OfflinePushData
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * NotiRouter will work as a dispatcher to forward the push notification message to registered
 * processors
 */
internal object NotiRouter : FcmNotiMessageHandler, NotificationProcessor.Listener {
    private val fcmProcessors =
        ConcurrentLinkedQueue<FcmNotiMessageHandler>()
    /**
     * Keys are either a handler's messageId or its priority as a string, matching the task_name
     * and noticode lookups below.
     */
    private var coreServerProcessors =
        QueueMultimap<String, NotificationHandler>()

    // For core server push
    override fun onNotification(notification: Notification) {
        if (AppContextHolder.isDebug()) {
            LogManager.warn(LOG_TAG) { "onCoreServerNotiMessageReceived notiCode: ${notification.noticode} taskName ${notification.task_name}" }
        }

        // An empty or null task_name skips name-based dispatch; the noticode pass below still
        // runs, so a notification with both fields can reach two queues.
        notification.task_name?.takeIf { it.isNotEmpty() }?.let { taskName ->
            LogManager.debug(LOG_TAG) { "CoreServerNotiMessage process based on taskName" }
            coreServerProcessors.getOrCreateQueue(taskName).forEach {
                it.onProcess(notification)
            }
        }
        // noticode 0 means no code, which is why handlers without a messageId must have a non-zero
        // priority.
        if (notification.noticode != 0) {
            LogManager.debug(LOG_TAG) { "CoreServerNotiMessage process based on notiCode" }
            coreServerProcessors.getOrCreateQueue("${notification.noticode}").forEach {
                it.onProcess(notification)
            }
        }
    }


    // For FCM push
    override fun onFcmNotiMessageReceived(offlinePushData: OfflinePushData) {
        if (AppContextHolder.isDebug()) {
            LogManager.debug(LOG_TAG) { "onFcmNotiMessageReceived ${offlinePushData.serializeToJson()}" }
        }
        fcmProcessors.forEach {
            it.onFcmNotiMessageReceived(offlinePushData)
        }
    }

    internal fun registerCoreServerNotiProcessor(processor: NotificationHandler) {
        if (AppContextHolder.isDebug()) {
            LogManager.debug(LOG_TAG) { "registerCoreServerNotiProcessor notiCode: ${processor.priority} taskName: ${processor.messageId}" }
        }
        // Such a handler could never be reached, because dispatch ignores empty task names and
        // noticode 0.
        if (processor.messageId.isNullOrEmpty() && processor.priority == 0) return
        // Example: a handler with no messageId and priority 12 is stored under "12" and receives
        // notifications whose noticode is 12.
        if (processor.messageId.isNullOrEmpty()) {
            coreServerProcessors.addUnique("${processor.priority}", processor)
        } else {
            coreServerProcessors.addUnique("${processor.messageId}", processor)
        }
    }


    internal fun registerFcmNotiProcessor(processor: FcmNotiMessageHandler) {
        if (AppContextHolder.isDebug()) {
            LogManager.debug(LOG_TAG) { "registerFcmNotiProcessor" }
        }
        // The equality check stops the same handler from being added twice, so each message
        // reaches it once.
        if (!fcmProcessors.contains(processor)) {
            fcmProcessors.add(processor)
        }
    }

    private const val LOG_TAG = "[NotiService]NotiRouter"
}
