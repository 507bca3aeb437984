/*
 * Mutable chatbot user message; text, orderId and shopId may be null, but fromMessageId may not.
 */
package com.dalveren.sdk.modules.chat.models

data class ChatbotUserMessage(
    var interactionType: Int,
    var messageType: String,
    var text: String?,
    var orderId: Long?,
    var shopId: Long?,
    var fromMessageId: Long
)
