/*
 * Handles incoming chat-update notifications. onProcess decodes the notification's general_bytes
 * into a BizChatUpdateNotification. When it carries a message id, the conversation id, message id
 * and business id go to two consumers: ChatRepo records the new last message id for the
 * conversation inside launchTask, and ChatBadgeStore marks that message as seen on the server. The
 * priority getter ties the handler to the BIZ_CHAT_UPDATE code.
 */
package com.dalveren.foody.driver.im.business.network.coreserver.processors.noti

import com.dalveren.app.network.CoreServer
import com.dalveren.foody.driver.conditiontask.internal.utils.launchTask
import com.dalveren.foody.driver.im.badge.ChatBadgeStore
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.utils.ChatLogger
import com.dalveren.protocol.action.NotiCode
import com.dalveren.protocol.action.Notification
import com.dalveren.protocol.shop.chat.inappnoti.BizChatUpdateNotification
import app.notification2.NotificationHandler

class ChatUpdateNotiProcessor:NotificationHandler {

    override fun onProcess(notification: Notification) {
        // Each step is a null-safe let, so missing bytes, a null parse result or a null msg_id
        // ends processing without touching the repository or the badge store.
        notification.let {noti ->
            noti.general_bytes?.toByteArray()?.let { bytes ->
                CoreServer.wire.parseFrom(
                    bytes,
                    0,
                    bytes.size,
                    BizChatUpdateNotification::class.java
                )?.let { notiObj ->
                    notiObj.msg_id?.let { msgId ->
                        ChatLogger.debug("ChatUpdateNotiProcessor(), messageId: ${msgId}, conversationId: ${notiObj.conversation_id}, bizId: ${notiObj.biz_id}")
                        launchTask {
                            ChatRepo.updateConversationLastMsgId(
                                notiObj.conversation_id,
                                msgId,
                                notiObj.biz_id)
                        }

                        // The badge store call sits outside the launchTask block and is made
                        // directly from onProcess.
                        ChatBadgeStore.setServerSeen(notiObj.conversation_id, notiObj.biz_id, msgId)
                    }
                }
            }
        }
    }

    override val priority: Int get() {
        return NotiCode.BIZ_CHAT_UPDATE.value
    }
}
