package com.dalveren.sdk.modules.chat

/**
 * Data for custom quotation of message
 */
public class SDKChatReplyData {
}
