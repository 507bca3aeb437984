/*
 * Records the outcome of each IMServiceSendChatReq on the stored chat message found by the
 * request's requestID. Every callback does its work inside launchTask and does nothing if no
 * message is stored. A success finishes a text message at once, while an image message moves
 * through its imageState and has its request cancelled until the final send succeeds. Dispatch
 * resets the status to pending, and failure or timeout marks the message failed; each change is
 * saved with ChatRepo.insertMsg.
 */
package com.dalveren.foody.driver.im.business.conditiontask

import com.dalveren.foody.driver.conditiontask.internal.utils.launchTask
import com.dalveren.foody.driver.im.ChatContext
import com.dalveren.foody.driver.im.badge.ChatBadgeStore
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.business.db.DBChatMessage
import com.dalveren.foody.driver.im.business.db.isImageMessage
import com.dalveren.foody.driver.im.business.db.isTextMessage
import com.dalveren.foody.driver.im.business.network.error.ServerException
import com.dalveren.foody.driver.im.utils.ChatLogger
import com.dalveren.protocol.action.Errcode
import com.dalveren.protocol.action.ResponseCommon
import event.callback.Callback2
import res.ChatStringRes
import kotlin.math.abs

class ImTaskCallback : Callback2<IMServiceSendChatReq, ResponseCommon> {
    override fun onSuccess(
        req: IMServiceSendChatReq,
        resp: ResponseCommon
    ) { launchTask {
        ChatRepo.getMsgByRequestId(req.requestID)?.run {
            when {
                isImageMessage() -> {
                    // Image state: 0 = ready to send, 1 = converting, 2 = uploading
                    when (imageState) {
                        // State 0 means this success is for the real send, so the message is
                        // finished the same way as text.
                        0 -> {
                            ChatLogger.log("Img sent success, update status.", requestId)
                            markSuccess(this, resp)
                        }
                        // Conversion is done, so the state moves to uploading and is saved before
                        // the request is cancelled; the stored state then already shows the
                        // finished step.
                        1 -> {
                            imageState = 2
                            ChatRepo.insertMsg(this)
                            ChatLogger.log("Img convert success, reRun task.", requestId)
                            ConditionServices.imService.cancelRequest(requestId)
                        }
                        // Upload is done, so the state returns to 0 and the next success for this
                        // requestID is handled as the real send.
                        2 -> {
                            imageState = 0
                            ChatRepo.insertMsg(this)
                            ChatLogger.log("Img upload success, reRun task.", requestId)
                            ConditionServices.imService.cancelRequest(requestId)
                        }
                    }

                }
                // The when has no else, so a message that is neither image nor text is left
                // unchanged on success.
                isTextMessage() -> {
                    ChatLogger.log("Text sent success, update status.", requestId)
                    markSuccess(this, resp)
                }
            }
        }
    } }


    override fun onDispatched(req: IMServiceSendChatReq) { launchTask {
        val logTag = req.requestID

        val msg = ChatRepo.getMsgByRequestId(logTag) ?: return@launchTask

        msg.apply {
            ChatLogger.logLazy(requestId) { "IMServiceSendChatReq ${req.requestID} has been dispatched." }
            // Status 1 = pending
            if (status != 1) {
                ChatLogger.logLazy(requestId) { "Reset msg status from $status to PENDING." }
                timestamp = ChatContext.utcProvider()
                markPending(msg)
            }
        }
    } }

    override fun onFailed(
        req: IMServiceSendChatReq,
        error: Exception
    ) { launchTask {
        ChatRepo.getMsgByRequestId(req.requestID)?.run {

            // Status 0 = success
            if (status == 0) {
                ChatLogger.logLazy { "Msg status is success, skip mark failed option." }
                return@launchTask
            }

            ChatLogger.log("Msg sent failed, update status.", requestId)

            markFailed(this, error)
        }
    } }

    /**
     * No error is passed, so markFailed takes its non-server branch and sets status 2.
     */
    override fun onTimeout(req: IMServiceSendChatReq) {
        launchTask {
            ChatRepo.getMsgByRequestId(req.requestID)?.run {
                ChatLogger.log("Msg send timeout, update status.", requestId)
                markFailed(this)
            }
        }
    }

    /**
     * sTime is in seconds. With a local 200_000 ms and a server 100 s, the margin is 100_000 ms,
     * so 100_000 is adopted; with a server 150 s the margin is 50_000 and the local time stays.
     */
    private fun DBChatMessage.applyServerTimestamp(resp: ResponseCommon) = apply {
        resp.timestamp?.let { sTime ->
            val margin = abs(timestamp - (sTime * 1000L))
            ChatLogger.debug("Local db timestamp: $timestamp, server timestamp: ${sTime * 1000L}, margin: $margin")
            // Adopt the server time when the local clock is off by more than a minute
            if (margin > 60_000L) {
                timestamp = sTime * 1000L
            }
        }
    }

    private suspend fun markFailed(message: DBChatMessage, error: Exception? = null) {

        if (error is ServerException) {
            // 5 for cancel-order warnings, 4 for other server errors
            message.status =
                if (error.code == Errcode.CHAT_CANCELORDER_WARNING.value) {
                    5
                } else {
                    4
                }

            val errorContent = error.message
            // A non-blank message replaces errorContent and null uses the default string; an empty
            // or whitespace-only message leaves any earlier errorContent as it was.
            if (errorContent != null && errorContent.isNotEmpty() && !errorContent.isBlank()) {
                message.errorContent = errorContent
            }
            if (errorContent == null) {
                message.errorContent =
                    ChatContext.context.getString(ChatStringRes.foody_chat_send_fail_error)
            }
        } else {
            // 2 = send failed
            message.status = 2
        }

        // The save comes before the failed count is read, so the count is taken after this
        // message's new status is stored.
        ChatRepo.insertMsg(message)

        updateFailedCount(message)
    }

    private suspend fun markPending(
        dbMessage: DBChatMessage
    ) {

        dbMessage.apply {
            status = 1
        }

        ChatRepo.insertMsg(dbMessage)
    }

    private suspend fun markSuccess(
        dbMessage: DBChatMessage,
        resp: ResponseCommon
    ) {

        // messageId and opt keep their stored values when the response leaves them null.
        dbMessage.apply {
            status = 0
            applyServerTimestamp(resp)
            resp.msgid?.let {
                messageId = it
            }
            resp.msg_opt?.let {
                opt = it
            }
        }

        ChatLogger.logLazy(dbMessage.requestId) { "Send text msg success" }

        ChatRepo.insertMsg(dbMessage)

        // Runs after the apply, so the conversation's last message id is the messageId taken from
        // the response.
        persistMessage(dbMessage)

        // Also runs on success, so a message that leaves the failed state refreshes the badge
        // count.
        updateFailedCount(dbMessage)

        // Only a final send completes the request; the intermediate image steps cancel it instead.
        ConditionServices.imService.completeRequest(dbMessage.requestId)

    }

    private suspend fun persistMessage(dbMessage: DBChatMessage) {
        ChatRepo.updateConversationLastMsgId(
            dbMessage.conversationID,
            dbMessage.messageId,
            dbMessage.bizId
        )
    }

    private suspend fun updateFailedCount(message: DBChatMessage) {
        // When no count is returned, the badge is not touched.
        ChatRepo.getFailedMsgCount(message.conversationID)?.let {
            ChatBadgeStore.onSendFail(message.conversationID, message.bizId, it)
        }
    }

    companion object
}
