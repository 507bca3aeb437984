package com.dalveren.sdk.modules.chat

import com.squareup.wire.Message

/**
 * Callback to provide quotation of message
 */
public interface SDKChatReplyProvider<T: Message> {
}
