/*
 * Sends chat text and image messages in two steps: it first saves a pending row to the local chat
 * database, then hands a request keyed by a new request id to the inherited dispatcher. Both send
 * methods build the row with buildMessage, fill in type-specific content, save, dispatch, and
 * return the saved row. They return null instead when the dispatcher already holds a request with
 * that key.
 */
package com.dalveren.foody.driver.im.business.conditiontask

import app.imageconfig.ImageSizeConfig
import com.dalveren.app.network.RequestId
import com.dalveren.foody.driver.conditiontask.internal.RequestDispatcher
import com.dalveren.foody.driver.im.ChatContext
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.business.db.DBChatMessage
import com.dalveren.foody.driver.im.utils.ChatLogger
import com.dalveren.protocol.action.ChatMessageType
import com.dalveren.protocol.action.ResponseCommon
import com.dalveren.protocol.shop.ChatImageInfo
import com.dalveren.protocol.shop.ChatTextInfo

class IMConditionTaskService(mAdapter: IMRequestAdapter) :
    RequestDispatcher<IMServiceSendChatReq, ResponseCommon>(mAdapter) {

    suspend fun sendImageMsg(
        localPath: String,
        conversationID: Long,
        bizId: Int
    ): DBChatMessage? {
        // A fresh RequestId's description keys both the dispatcher request and the saved row,
        // which links the queued request to its message.
        val requestId = RequestId()
        val req = IMServiceSendChatReq(requestId.buildDescription())
        // A duplicate key means the request is already held, so nothing is saved and null tells
        // the caller that no message was created.
        if (hasRequest(req)) {
            ChatLogger.log("Send img msg, discard.", requestId.buildDescription())
            return null
        } else {
            val message = buildMessage(conversationID, requestId, bizId)
            message.type = ChatMessageType.MSG_TYPE_IMAGE.value
            message.imageState = 1
            // Image and thumbnail URLs point at the local file before any upload; for example,
            // /a.jpg gets the thumbnail path /a.jpg_tn.
            message.content =
                ChatImageInfo.Builder()
                    .imageUrl(localPath)
                    .thumbUrl("${localPath}_tn")
                    .thumbWidth(ImageSizeConfig.chatConfig.thumbWidth)
                    .thumbHeight(ImageSizeConfig.chatConfig.thumbHeight)
                    .build()
                    .toByteArray()
            ChatLogger.log("Send img msg, save to local db.", requestId.buildDescription())
            // The row is saved before dispatchRequest, so it exists by the time the request is
            // handed over.
            ChatRepo.saveChatMsg(message)
            dispatchRequest(req, true)
            return message
        }
    }

    suspend fun sendTextMsg(
        text: String,
        conversationID: Long,
        bizId: Int
    ): DBChatMessage? {
        val requestId = RequestId()
        val req = IMServiceSendChatReq(requestId.buildDescription())
        if (hasRequest(req)) {
            ChatLogger.log("Send text msg, discard.", requestId.buildDescription())
            return null
        } else {
            val message = buildMessage(conversationID, requestId, bizId)
            message.type = ChatMessageType.MSG_TYPE_TEXT.value
            message.content = ChatTextInfo.Builder().text(text).build().toByteArray()
            // textContent keeps the plain text alongside the encoded content bytes.
            message.textContent = text
            ChatLogger.log("Send text msg, save to local db, timestamp: ${message.timestamp}", requestId.buildDescription())
            ChatRepo.saveChatMsg(message)
            dispatchRequest(req, true)
            return message
        }
    }

    fun buildMessage(
        conversationID: Long,
        requestId: RequestId,
        bizId: Int
    ): DBChatMessage {
        val msg = DBChatMessage()
        msg.fromUser = currentUid().toLong()
        msg.status = 1
        msg.conversationID = conversationID
        msg.bizId = bizId
        // The provider value, converted to Long, becomes both timestamp and messageId; for
        // example, 5000 gives both fields 5000.
        msg.timestamp = ChatContext.utcProvider.invoke().toLong()
        msg.messageId = msg.timestamp
        msg.requestId = requestId.buildDescription()
        return msg
    }

    fun currentUid(): String {
        // Normalizes the uid through toLong, the same conversion buildMessage applies when setting
        // fromUser.
        return ChatContext.currentUidProvider.invoke().toLong().toString()
    }
}
