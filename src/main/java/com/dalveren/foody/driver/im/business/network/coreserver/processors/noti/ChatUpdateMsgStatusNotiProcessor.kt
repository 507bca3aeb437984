/*
 * Handles notifications whose message id is "chat_update_msg_status". Each one carries the other
 * side's latest delivered and read message ids for a conversation. It parses the JSON custom_data,
 * then runs a coroutine on the computation dispatcher. That coroutine first hands the values to
 * ChatRepo.updateMsgStatus, and only after that call returns does it pass the same four values to
 * each registered listener. Listeners are kept in a copy-on-write list: registering the same
 * function object twice keeps one entry, and iteration walks a snapshot.
 */
package com.dalveren.foody.driver.im.business.network.coreserver.processors.noti

import app.notification2.NotificationHandler
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.safelyFromJson
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.utils.ChatLogger
import com.dalveren.protocol.action.Notification
import com.dalveren.protocol.shop.chat.inappnoti.ChatUpdateMsgStatusNotification
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import com.google.gson.reflect.TypeToken

object ChatUpdateMsgStatusNotiProcessor : NotificationHandler {
    private val listeners =
        CopyOnWriteArrayList<((bizId: Int, conversationId: Long, deliverMsgId: Long, readMsgId: Long) -> Unit)>()

    /**
     * The subclass preserves the generic type at runtime, so Gson can resolve the notification
     * class.
     */
    class MsgStatusTypeToken : TypeToken<ChatUpdateMsgStatusNotification>()

    private val type = "chat_update_msg_status"

    override val messageId: String get() {
        return type
    }

    override fun onProcess(notification: Notification) {
        // If the custom_data cannot be turned into a notification object, the method returns
        // before logging or updating anything.
        val ntfData = Gsons.defaultGson.safelyFromJson<ChatUpdateMsgStatusNotification>(
            notification.custom_data,
            MsgStatusTypeToken().type
        ) ?: return
        ChatLogger.debug("on receive msg status changed push. conversation_id=${ntfData.conversation_id}, biz_id=${ntfData.biz_id}, opposite_last_deliver_msg_id=${ntfData.opposite_last_deliver_msg_id}, opposite_last_read_msg_id=${ntfData.opposite_last_read_msg_id}")
        GlobalScope.launch(AppDispatchers.computation()) {
            // The repository takes the conversation id first and the biz id second, while the
            // listeners take the biz id first. For example, conversation 42, biz 7, delivered 100
            // and read 98 reach the repo as (42, 7, 100, 98) and the listeners as (7, 42, 100,
            // 98).
            ChatRepo.updateMsgStatus(
                ntfData.conversation_id.toLong(),
                ntfData.biz_id.toInt(),
                ntfData.opposite_last_deliver_msg_id.toLong(),
                ntfData.opposite_last_read_msg_id.toLong()
            )
            // Listeners are called in the order they were registered, after the repository update
            // has returned.
            listeners.forEach {
                it.invoke(
                    ntfData.biz_id,
                    ntfData.conversation_id,
                    ntfData.opposite_last_deliver_msg_id,
                    ntfData.opposite_last_read_msg_id
                )
            }
        }
    }

    fun addListener(listener: (bizId: Int, conversationId: Long, deliverMsgId: Long, readMsgId: Long) -> Unit) {
        listeners.addIfAbsent(listener)
    }


    /**
     * Removal matches by equality, so the caller must pass the same function object it registered.
     */
    fun removeListener(listener: (bizId: Int, conversationId: Long, deliverMsgId: Long, readMsgId: Long) -> Unit) {
        listeners.remove(listener)
    }
}
