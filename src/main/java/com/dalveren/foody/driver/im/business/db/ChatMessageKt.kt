/*
 * Helpers on stored messages: type checks against protocol message types, and decoding of the
 * stored send-option blob.
 */
package com.dalveren.foody.driver.im.business.db

import com.dalveren.app.network.CoreServer
import com.dalveren.protocol.action.ChatMessageType
import com.dalveren.protocol.action.ChatSendOption

fun DBChatMessage.isImageMessage(): Boolean {
    return this.type == ChatMessageType.MSG_TYPE_IMAGE.value
}

fun DBChatMessage.isTextMessage(): Boolean {
    return this.type == ChatMessageType.MSG_TYPE_TEXT.value
}

/**
 * A null blob or any parse exception yields a default option with both cancel-order warning flags
 * false, so callers never get null.
 */
fun DBChatMessage.toChatSendOption(): ChatSendOption {
    return try {
        val sendOpt: ByteArray = chatSendOption ?: throw IllegalArgumentException("sendOpt is null")
        CoreServer.getWire().parseFrom(sendOpt, 0, sendOpt.size, ChatSendOption::class.java)
    } catch (e: Exception) {
        ChatSendOption.Builder()
            .force_send_cancelorder_warning(false)
            .comply_cancelorder_warning(false)
            .build()
    }
}
