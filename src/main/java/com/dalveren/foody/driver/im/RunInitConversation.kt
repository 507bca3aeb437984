/*
 * Prepares the conversation unless bizId is 6, then loads its chat messages.
 */
package com.dalveren.foody.driver.im

private suspend fun BaseChatViewModel.runInitConversation(bizId: Int, conversationId: Long) {
    // biz 6 skips the preparation step
    if (bizId != 6) {
        prepareConversation(conversationId, bizId)
    }
    loadChatMessages(conversationId, bizId)
}
