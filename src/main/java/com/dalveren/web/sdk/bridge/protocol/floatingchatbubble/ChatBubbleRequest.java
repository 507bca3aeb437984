package com.dalveren.web.sdk.bridge.protocol.floatingchatbubble;

/**
 * The page's sendDataToFloatingChatBubble call: the chat data handed on to the floating chat
 * bubble.
 */
public class ChatBubbleRequest {
    private String chatData;

    public String getChatData() {
        return chatData;
    }
}
