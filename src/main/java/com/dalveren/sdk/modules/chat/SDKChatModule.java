package com.dalveren.sdk.modules.chat;

import com.dalveren.sdk.modules.chat.internal.ChatRegister;
import com.dalveren.sdk.modules.chat.internal.ChatSessionManager;

/**
 * Creates a chat session manager and register in a private constructor, so only this class can
 * make instances.
 */
public class SDKChatModule {
    public ChatSessionManager sessionManager;
    public ChatRegister chatRegister;

    private SDKChatModule() {
        sessionManager = new ChatSessionManager();
        chatRegister = new ChatRegister();
    }
}
