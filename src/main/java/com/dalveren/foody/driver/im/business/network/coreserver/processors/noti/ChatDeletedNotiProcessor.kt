/*
 * Decodes the binary payload of a chat-cleared notification and clears the matching local
 * conversation on a background task. The handler reports the BIZ_CHAT_CLEARED code value as its
 * priority. The listener list can be added to and removed from, but onProcess does not read it.
 */
package com.dalveren.foody.driver.im.business.network.coreserver.processors.noti

import app.notification2.NotificationHandler
import com.dalveren.app.network.CoreServer
import com.dalveren.foody.driver.conditiontask.internal.utils.launchTask
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.utils.ChatLogger
import com.dalveren.protocol.action.NotiCode
import com.dalveren.protocol.action.Notification
import com.dalveren.protocol.shop.chat.inappnoti.BizChatClearedNotification
import java.util.concurrent.CopyOnWriteArrayList

@Deprecated("ChatSS不会发这个消息了")
object ChatDeletedNotiProcessor : NotificationHandler {
    private val listeners =
        CopyOnWriteArrayList<((bizId: Int, conversationId: Long) -> Unit)>()

    override val priority: Int get() = NotiCode.BIZ_CHAT_CLEARED.value

    override fun onProcess(notification: Notification) {
        // If general_bytes is null, the whole chain yields null and nothing is cleared. Otherwise
        // the full byte range, from offset 0 to size, is parsed.
        val deleteNoti = notification.general_bytes?.toByteArray()?.let {
            CoreServer.wire.parseFrom(it, 0, it.size, BizChatClearedNotification::class.java)
        }
        if (deleteNoti != null) {
            ChatLogger.debug("ChatDeletedNotiProcessor(), conversationId: ${deleteNoti.conversation_id}}")
            // The clearing runs inside launchTask, so onProcess returns without waiting for the
            // local data to be removed.
            launchTask {
                ChatRepo.clearLocalConversion(deleteNoti.conversation_id)
            }
        }
    }

    fun addListener(listener: (bizId: Int, conversationId: Long) -> Unit) {
        // Adding the same function object twice keeps a single entry, and removeListener must be
        // given that same object.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: (bizId: Int, conversationId: Long) -> Unit) {
        listeners.remove(listener)
    }
}
