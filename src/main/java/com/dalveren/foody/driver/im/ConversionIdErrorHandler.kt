/*
 * Turns a failed conversation-id lookup into a chat state and a published error: server errors are
 * split by their code, and any other exception is wrapped first.
 */
package com.dalveren.foody.driver.im

import com.dalveren.foody.driver.im.BaseChatViewModel.ChatState
import com.dalveren.foody.driver.im.business.network.error.ServerException
import com.dalveren.foody.driver.im.business.network.error.UnknownException
import com.dalveren.foody.driver.im.utils.ChatLogger

internal fun BaseChatViewModel.handleConversionIdError(exception: Exception) {
    // A ServerException is published as it is, while any other exception is wrapped in
    // UnknownException before being set as the error.
    if (exception is ServerException) {
        // 15506000: the conversation does not exist on the server
        if (exception.code == 15506000) {
            ChatLogger.log("orderToConversationId() >>> switch chat state to [DELETED] due to ERROR_CONVERSATION_NOT_EXISTS")
            mutableChatState.value = ChatState.DELETED
        } else {
            ChatLogger.log("orderToConversationId() >>> switch chat state to [DELETED] due to code=${exception.code}, msg=${exception.message}")
            // Any other server code means initialization failed, not that the conversation was
            // deleted.
            mutableChatState.value = ChatState.INIT_FAILED
        }
        mutableError.postValue(exception)
    } else {
        ChatLogger.log("orderToConversationId() >>> switch chat state to [DELETED] due to ex: ${exception.message}")
        mutableChatState.value = ChatState.INIT_FAILED
        mutableError.value = UnknownException(exception)
    }
}
