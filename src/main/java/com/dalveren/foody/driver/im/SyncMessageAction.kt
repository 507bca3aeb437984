/*
 * Syncs one page of a conversation's messages. It fetches the message ids after cursor and records
 * that page with the view model's cursor manager. It then fetches content only for the ids the
 * view model reports as new, saves them to the database and calls afterSync. run is a suspend
 * function, so it must be called from a coroutine.
 */
package com.dalveren.foody.driver.im

import app.chat2.ChatMsgFetchRequest
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.business.db.ChatMessageMapper
import com.dalveren.foody.driver.im.business.network.coreserver.models.GetChatMessageIdsRequest
import com.dalveren.foody.driver.im.utils.ChatLogger

class SyncMessageAction(
    private val limit: Int,
    private val cursor: Long,
    private val viewModel: BaseChatViewModel
) {

    suspend fun run() {
        ChatLogger.log("Sync message, limit:$limit, cursor: $cursor, convId: ${viewModel.conversationId}")
        val request = GetChatMessageIdsRequest(
            receiver = viewModel.conversationId,
            cursor = cursor,
            limit = limit,
            false,
            bizId = viewModel.getBizId()
        )

        val cursorManager = viewModel.chatCursor
        // Registers the request id before the network call. A null id response removes it again.
        // On success, the same request is passed to onReceivedSyncMessageIdData.
        cursorManager.addValidRequestId(request.id.toString())

        // 1. 调用接口，获取msgId
        val response = ChatRepo.fetchChatMsgIds2(request) ?: run {
            cursorManager.removeValidRequestId(request.id.toString())
            return
        }

        // Only the first page (cursor 0) updates the conversation's last message id, and it uses
        // the first id returned. An empty id list leaves it unchanged.
        if (cursor == 0L) {
            response.msgid.getOrNull(0)?.let {
                ChatLogger.log("cursor == 0, update the lastMsgId:$it")
                ChatRepo.updateConversationLastMsgId2(
                    viewModel.conversationId,
                    it,
                    viewModel.getBizId()
                )
            }
        }

        cursorManager.onReceivedSyncMessageIdData(request, response)

        // 2. 筛选需要fetch的msgId
        val needFetchMsgIds = viewModel.getNewMsgIds(response)

        if (needFetchMsgIds.isEmpty()) {
            ChatLogger.log("No new msg need to fetch.")
            return
        } else {
            ChatLogger.log("Msg need to fetch: $needFetchMsgIds.")
        }

        // 3. 根据msgId获取消息内容
        val fetchMsgContentRequest = ChatMsgFetchRequest(needFetchMsgIds, viewModel.getBizId())
        // A null content response ends the sync without saving or calling afterSync, and the
        // request id stays registered.
        val allRawMessageList =
            ChatRepo.fetchChatMsgContent2(fetchMsgContentRequest)
                ?: return

        ChatLogger.log("Fetch msg list success. size is ${allRawMessageList.msg.size}.")

        val savedDbChatMessageList = allRawMessageList.msg.map {
            ChatMessageMapper.toDbChatMessage(it)
        }
        ChatRepo.saveMsgsToDb(savedDbChatMessageList)

        ChatLogger.log("Save new fetched msg to db success.")
        viewModel.afterSync()
    }

}
