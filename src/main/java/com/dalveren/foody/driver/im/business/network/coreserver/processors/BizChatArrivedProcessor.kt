/*
 * Handles chat-message pushes from the core server (service 2, command 13). parse decodes the
 * payload and, when it holds a message, hands that message to filerNewArrivedMsg. That method
 * holds a per-instance mutex while it stores the message once, fetching its content first if it is
 * missing. It then updates the conversation, callback and badge, and may mark the message
 * received. onProcess is empty, so all handling starts from parse.
 */
package com.dalveren.foody.driver.im.business.network.coreserver.processors

import android.util.Pair
import com.dalveren.app.network.CoreServer
import com.dalveren.app.network.processors.extended.ResponseProcessor
import com.dalveren.foody.driver.conditiontask.internal.utils.launchTask
import com.dalveren.foody.driver.im.ChatContext
import com.dalveren.foody.driver.im.badge.ChatBadgeStore
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.business.db.ChatMessageMapper
import com.dalveren.foody.driver.im.utils.ChatLogger
import com.dalveren.protocol.action.BizChatRecvData
import com.dalveren.protocol.action.ChatMsg
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.chat2.ChatMsgFetchRequest

class BizChatArrivedProcessor(val callback: ((type: Int, msgData: ChatMsg) -> Unit)? = null) :
    ResponseProcessor<BizChatRecvData>() {

    /**
     * Serializes the check-then-save in filerNewArrivedMsg, so two deliveries of the same msgid on
     * this instance cannot both pass the isMsgInDb check and save twice.
     */
    private val mutex = Mutex()

    override fun getServiceId(): Int {
        return 2
    }

    override fun getCommandType(): Int {
        return 13
    }

    override fun parse(data: ByteArray?): Pair<String, BizChatRecvData>? {
        val bizChatRecvData = CoreServer.getWire().parseFrom(
            data,
            0,
            data?.size ?: 0,
            BizChatRecvData::class.java
        )
        // Only a decoded payload with a chat_msg starts storage; a null result or a missing
        // message just returns the pair.
        bizChatRecvData?.chat_msg?.let {
            ChatLogger.log("ChatArrivedProcessor(), new msg arrived.", "${it.msgid}")
            filerNewArrivedMsg(it)
        }
        // The pair is keyed by an empty string rather than a request id, and its value may be
        // null.
        return Pair("", bizChatRecvData)
    }

    override fun onProcess(requestId: String, data: BizChatRecvData?) {
        // no-op
    }

    /**
     * The work runs through launchTask with the whole body under the mutex, so arrivals are
     * handled one at a time and a msgid already stored is dropped at the first check.
     */
    fun filerNewArrivedMsg(receivedChatMsg: ChatMsg) = launchTask {
        mutex.withLock {
            // if msg already in db, return
            if (ChatRepo.isMsgInDb(receivedChatMsg.msgid)) {
                return@withLock
            }

            // save received msg to db
            val chatMsg = if (receivedChatMsg.content != null) {
                val dbChatMsg = ChatMessageMapper.toDbChatMessage(receivedChatMsg)
                ChatLogger.log(
                    "ChatArrivedProcessor(), new msg with content, save to db.",
                    "${receivedChatMsg.msgid}"
                )
                ChatRepo.saveChatMsg(dbChatMsg)
                receivedChatMsg
            } else {
                // fetch chat msg content and save to db
                fetchAndSaveToDb(receivedChatMsg)
            }

            // update conversation with the new msg
            if (chatMsg.conversation_id != null && chatMsg.msgid != null) {
                ChatLogger.log("ChatArrivedProcessor(), update conversation db.")
                ChatRepo.updateConversationLastMsgId(
                    chatMsg.conversation_id,
                    chatMsg.msgid,
                    chatMsg.biz_id
                )
                // notify listener
                callback?.invoke(getCommandType(), chatMsg)

                // update badge
                ChatBadgeStore.onReceiveMsg(
                    chatMsg.conversation_id,
                    chatMsg.msgid,
                    chatMsg.biz_id
                )
            }

            // Marking as received depends only on ChatContext.isSecure, not on the id check above.
            if (ChatContext.isSecure) {
                // mark msg as received
                ChatRepo.markReceived(
                    chatMsg.conversation_id,
                    chatMsg.msgid,
                    chatMsg.biz_id,
                    chatMsg.from_userid,
                    chatMsg.to_userid
                )
            }
        }
    }

    /**
     * Requests the content for this single msgid and biz_id; when the fetch yields null, the
     * original message is returned unsaved.
     */
    private suspend fun fetchAndSaveToDb(receivedChatMsg: ChatMsg): ChatMsg {
        ChatLogger.log(
            "ChatArrivedProcessor(), new msg no content, fetch it",
            "${receivedChatMsg.msgid}"
        )
        val chatMsgFetchRequest = ChatMsgFetchRequest(
            listOf(receivedChatMsg.msgid),
            receivedChatMsg.biz_id
        )
        val fetchedChatMsg =
            ChatRepo.fetchChatMsgContent(chatMsgFetchRequest) ?: return receivedChatMsg

        // check again if msg is in db
        if (ChatRepo.isMsgInDb(receivedChatMsg.msgid)) {
            return receivedChatMsg
        }

        // Only the first fetched message is used; a null or empty list falls back to the received
        // message, which is then saved as it is.
        val chatMsg = fetchedChatMsg.msg?.getOrNull(0) ?: receivedChatMsg

        ChatLogger.log("ChatArrivedProcessor(), fetch msg success. save to db", "$chatMsg")

        val dbChatMsg = ChatMessageMapper.toDbChatMessage(chatMsg)
        ChatRepo.saveChatMsg(dbChatMsg)

        return chatMsg
    }
}
