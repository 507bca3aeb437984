/*
 * Decodes pushed notifications and handles each one on a background coroutine. The listener is
 * told first, then ctime is saved as the last connect time, then an ack carrying the notification
 * id is sent.
 */
package foody.vn.deliverynow.coreserver.network.processors.notification

import android.util.Pair
import com.dalveren.android.log.impl.LogManager
import com.dalveren.app.network.CoreServer
import com.dalveren.app.store.UISettingStore
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.Notification
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import parser.MessageParser
import processor.BaseProcessor
import chat.MsgAckRequest as AckNotificationRequest

class NotificationProcessor : BaseProcessor(), MessageParser<Notification> {
    interface Listener {
        fun onNotification(notification: Notification)
    }

    var listener: Listener? = null

    override fun onProcess(bytes: ByteArray, len: Int) {
        val noti: Notification = CoreServer.wire.parseFrom(bytes, 0, len, Notification::class.java) ?: return
        processLowPriority(noti)
    }

    override fun getCommand(): Int {
        return Command.CMD_NOTIFICATION.value
    }

    /**
     * Pairs the listener's simple class name, or UNKNOWN, with the decoded notification, without
     * dispatching or acking it.
     */
    override fun parse(data: ByteArray?): Pair<String, Notification?> {
        if (data == null) return Pair("UNKNOWN", null)
        val noti: Notification? = CoreServer.wire.parseFrom(data, 0, data.size, Notification::class.java)
        return Pair(listener?.javaClass?.simpleName ?: "UNKNOWN", noti)
    }

    fun processLowPriority(n: Notification) {
        // onProcess returns before this block runs, and GlobalScope ties it to no lifecycle.
        GlobalScope.launch(AppDispatchers.background()) {
            LogManager.debug("NotificationProcessor", {
                "NotificationProcessor: task_name: ${n.task_name} NOTI_CODE: ${n.noticode}"
            })
            listener?.onNotification(n)

            // A missing ctime is stored as 0. The ack below is sent even when there is no
            // listener, but not if the listener throws.
            UISettingStore.setLastConnectTime(n.ctime ?: 0)

            // ack
            AckNotificationRequest(n.id, 0L).send()
        }
    }
}
