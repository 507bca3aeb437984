/*
 * Looks up the conversation id for the order, tag and biz ids and stores it. It then refreshes the
 * conversation on the main thread and loads its messages; a failed lookup goes to the error
 * handler.
 */
package com.dalveren.foody.driver.im

import app.result2.Result2
import com.dalveren.android.base.common.toLongSafely
import com.dalveren.foody.driver.im.business.ConversationIdAdapter
import com.dalveren.foody.driver.im.utils.ChatLogger

private suspend fun BaseChatViewModel.fetchConversationId() {
    // The fetch ends silently if the tag cannot be turned into a Long.
    val tagId = conversationTag.toLongSafely() ?: return
    val result = ConversationIdAdapter.getConversationId2(orderId, tagId, bizId)
    when (result) {
        is Result2.Failure -> switchToMainThread { handleConversionIdError(result.exception) }

        is Result2.Success -> {
            val newId = result.data.toLong()
            ChatLogger.logLazy { conversationIdLogMessage(newId) }
            setConversationId(newId)
            switchToMainThread { refreshConversation() }
            loadChatMessages(conversationId, bizId)
        }
    }
}
