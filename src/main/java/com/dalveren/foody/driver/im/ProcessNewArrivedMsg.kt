/*
 * Handles a new message for the open conversation. It raises the cursor quota by one, adds the
 * message on the main thread, and then either reads the local database or syncs. It marks the
 * conversation read only while the owner is visible.
 */
package com.dalveren.foody.driver.im

import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.business.db.ChatMessageMapper
import com.dalveren.foody.driver.im.utils.ChatLogger
import com.dalveren.protocol.action.ChatMsg

private suspend fun BaseChatViewModel.processNewArrivedMsg(chatMsg: ChatMsg) {
    ChatLogger.logLazy(chatMsg.requestid, { "Chat arrived, msg: $chatMsg" })
    val msgConversationId = chatMsg.conversation_id
    // A message with no conversation id, or with a different one, is logged and dropped before any
    // state changes.
    if (msgConversationId == null || msgConversationId != conversationId) {
        ChatLogger.log("Not the same conversation, this: ${chatMsg.conversation_id}, current: $conversationId")
        return
    }
    chatCursor.increaseQuota(1)
    val dbMsg = ChatMessageMapper.toDbChatMessage(chatMsg)
    switchToMainThread { addDbMessage(dbMsg) }
    if (hasContent(chatMsg)) {
        readLocalDbMsg()
    } else {
        syncMessage(chatCursor.fetchQuota.get())
    }
    if (isOwnerVisible) {
        ChatRepo.markRead(conversationId)
    } else {
        isLoadingMore = true
    }
}
