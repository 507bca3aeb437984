/*
 * Sets the chat state to READ_ONLY inside switchToMainThread and logs the conversationId under the
 * orderToConversationId() tag.
 */
package com.dalveren.foody.driver.im

import com.dalveren.foody.driver.im.utils.ChatLogger

internal suspend fun BaseChatViewModel.switchToReadOnlyState() {
    switchToMainThread {
        ChatLogger.log("orderToConversationId() >>> switch chat state to [READ_ONLY], conversationId=$conversationId")
        mutableChatState.value = BaseChatViewModel.ChatState.READ_ONLY
    }
}
