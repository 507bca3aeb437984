package com.dalveren.sdk.modules.chat

import com.squareup.wire.Message

/**
 * Provider interface for custom bubble
 */
public interface SDKChatCustomBubbleProvider<T: Message> {
}
