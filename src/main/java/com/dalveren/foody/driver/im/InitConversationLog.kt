/*
 * Builds the initConversation log message for a conversation id when invoked.
 */
package com.dalveren.foody.driver.im

private class InitConversationLog(private val conversationId: Long) : Function0<String> {
    override fun invoke(): String {
        return "initConversation() >>> conversationId=$conversationId"
    }
}
