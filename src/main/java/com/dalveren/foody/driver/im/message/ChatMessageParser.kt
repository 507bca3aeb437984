/*
 * Turns stored DBChatMessage rows into ChatMessage2 objects. parseMessage picks a subclass by the
 * row's type and decodes the content bytes with CoreServer.wire into the matching protocol object.
 * It then copies the row's status, ids, timestamp and options onto the result. A decode failure,
 * an unhandled type or an unlisted notification type falls back to the text message from
 * buildUnsupportedMessage instead of dropping the row. The two ChatImageInfo extensions choose the
 * image and thumbnail URLs from the row's image state.
 */
package com.dalveren.foody.driver.im.message

import com.dalveren.android.log.impl.LogManager
import com.dalveren.app.network.CoreServer
import com.dalveren.foody.driver.im.ChatContext
import com.dalveren.foody.driver.im.business.db.DBChatMessage
import com.dalveren.foody.driver.im.business.network.coreserver.models.ChatCallRecordInfo
import com.dalveren.protocol.action.ChatMessageType
import com.dalveren.protocol.shop.ChatGeneralText
import com.dalveren.protocol.shop.ChatImageInfo
import com.dalveren.protocol.shop.ChatNotificationInfo
import com.dalveren.protocol.shop.ChatNotificationType
import com.dalveren.protocol.shop.ChatTextInfo
import core.AppContextHolder
import chatres.ChatStringRes

object ChatMessageParser {

    // state 0 resolves the URL through the chat image service
    fun ChatImageInfo.resolveImageUrl(state: Int): String {
        // Any state other than 0 returns the stored imageUrl unchanged; for example, states 1, 2
        // and 7 all yield imageUrl.
        return when (state) {
            0 -> ChatContext.chatImageService.getImageUrl(imageUrl)
            1 -> imageUrl
            2 -> imageUrl
            else -> imageUrl
        }
    }

    fun ChatImageInfo.resolveThumbUrl(state: Int): String {
        // Unlike resolveImageUrl, only states 0 and 2 use thumbUrl; state 1 and any unlisted state
        // return the full imageUrl as the thumbnail.
        return when (state) {
            0 -> ChatContext.chatImageService.getImageUrl(thumbUrl)
            1 -> imageUrl
            2 -> thumbUrl
            else -> imageUrl
        }
    }

    /**
     * Builds a text message for content that cannot be shown as its own type. The text comes from
     * unsupportedInfo decoded as ChatGeneralText. A null unsupportedInfo, a decode error, or a
     * null or empty text all give the localized foody_chat_unsupport_msg string instead.
     */
    fun buildUnsupportedMessage(dbMsg: DBChatMessage): ChatTextMessage {
        val msg = ChatTextMessage()
        val unsupportedMsg = AppContextHolder.context.getString(ChatStringRes.foody_chat_unsupport_msg)
        msg.text = dbMsg.unsupportedInfo?.let {
            // Decode failures are logged and turned into null, so the trailing elvis supplies the
            // default string.
            try {
                CoreServer.wire.parseFrom(
                    dbMsg.unsupportedInfo,
                    ChatGeneralText::class.java
                )
            } catch (e: Exception) {
                LogManager.info("ChatMessageParser") { e.toString() }
                null
            }
        }?.let { generalText ->
            if (!generalText.text.isNullOrEmpty()) {
                generalText.text
            } else {
                unsupportedMsg
            }
        } ?: unsupportedMsg
        return msg
    }

    /**
     * Maps one row to a message. Each type's decode runs in its own try, and each catch logs the
     * error and returns the unsupported message rather than rethrowing.
     */
    fun parseMessage(dbMsg: DBChatMessage): ChatMessage2 {
        val msg = when (dbMsg.type) {
            ChatMessageType.MSG_TYPE_TEXT.value -> {
                try {
                    // A null content array is given a length of 0 through the elvis; any exception
                    // from the decode lands in the catch below.
                    CoreServer.wire.parseFrom(
                        dbMsg.content,
                        0,
                        dbMsg.content?.size ?: 0,
                        ChatTextInfo::class.java
                    ).let {
                        val txtMsg = ChatTextMessage()
                        txtMsg.text = it.text
                        txtMsg
                    }
                } catch (e: Exception) {
                    LogManager.info("ChatMessageParser") { e.toString() }
                    buildUnsupportedMessage(dbMsg)
                }
            }
            ChatMessageType.MSG_TYPE_IMAGE.value -> {
                try {
                    CoreServer.wire.parseFrom(
                        dbMsg.content,
                        0,
                        dbMsg.content?.size ?: 0,
                        ChatImageInfo::class.java
                    ).let {
                        val imgMsg = ChatImageMessage()
                        // Both URLs depend on imageState, and state 0 sends them through the image
                        // service; outgoing below is true for any nonzero state, such as 1 or 2.
                        imgMsg.imageUrl = it.resolveImageUrl(dbMsg.imageState)
                        imgMsg.thumbUrl = it.resolveThumbUrl(dbMsg.imageState)
                        imgMsg.thumbWidth = it.thumbWidth.toInt()
                        imgMsg.thumbHeight = it.thumbHeight.toInt()
                        imgMsg.outgoing = dbMsg.imageState != 0
                        imgMsg
                    }
                } catch (e: Exception) {
                    LogManager.info("ChatMessageParser") { e.toString() }
                    buildUnsupportedMessage(dbMsg)
                }
            }
            ChatMessageType.MSG_TYPE_NOTIFICATION.value -> {
                try {
                    val chatNotificationInfo = CoreServer.wire.parseFrom(
                        dbMsg.content,
                        0,
                        dbMsg.content?.size ?: 0,
                        ChatNotificationInfo::class.java
                    )
                    // Only these four notification types become a ChatNotificationMessage; any
                    // other type falls through to buildUnsupportedMessage.
                    if (listOf(
                            ChatNotificationType.NOTI_TYPE_ORDER_DELIVERED,
                            ChatNotificationType.NOTI_TYPE_ORDER_CANCELED,
                            ChatNotificationType.NOTI_TYPE_CHAT_ENDED,
                            ChatNotificationType.NOTI_TYPE_REMINDER
                        ).contains(chatNotificationInfo.notification_type)
                    ) {

                        val notificationMsg = ChatNotificationMessage()
                        notificationMsg.notifyType = chatNotificationInfo.notification_type.value
                        notificationMsg.title = chatNotificationInfo.notification_for_sender
                        notificationMsg.detail = chatNotificationInfo.notification_for_receiver
                        notificationMsg.actionUrl = chatNotificationInfo.notification_for_sender_formatted
                        notificationMsg.extraJson = chatNotificationInfo.notification_for_receiver_formatted
                        notificationMsg
                    } else {
                        buildUnsupportedMessage(dbMsg)
                    }
                } catch (e: Exception) {
                    LogManager.info("ChatMessageParser") { e.toString() }
                    buildUnsupportedMessage(dbMsg)
                }
            }
            ChatMessageType.MSG_TYPE_CALL_RECORD.value -> {
                try {
                    val chatMessageInfo = CoreServer.wire.parseFrom(
                        dbMsg.content,
                        0,
                        dbMsg.content?.size ?: 0,
                        ChatCallRecordInfo::class.java,
                    )
                    // The decoded record is stored as is, and ChatCallRecordMessage sets its own
                    // message type.
                    ChatCallRecordMessage(chatMessageInfo)
                } catch (e: Exception) {
                    LogManager.info("ChatMessageParser") { e.toString() }
                    buildUnsupportedMessage(dbMsg)
                }
            }
            else -> {
                // Any type value without a branch above gets the unsupported text.
                buildUnsupportedMessage(dbMsg)
            }
        }
        // Shared fields are set after the branch, so decoded and fallback messages alike carry the
        // row's status, ids and timestamp; the row id is stored in content as a string.
        msg.sendStatus = dbMsg.status
        msg.content = dbMsg.id.toString()
        // isRead is true exactly when the row's sender equals the uid from currentUidProvider, so
        // rows sent by that uid count as read.
        msg.isRead = dbMsg.fromUser == ChatContext.currentUidProvider.invoke()
        msg.timestamp = dbMsg.timestamp
        msg.extra = dbMsg.requestId
        msg.msgOpt = dbMsg.opt
        msg.msgSeq = dbMsg.messageId
        msg.revision = dbMsg.bizId
        msg.serverTime = dbMsg.conversationID
        return msg
    }

    /**
     * Converts rows in order, one message per row, so each output index matches its input index.
     */
    fun parseMessages(dbMsg: List<DBChatMessage>): List<ChatMessage2> {
        return dbMsg.map {
            parseMessage(it)
        }
    }
}
