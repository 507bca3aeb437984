package com.dalveren.sdk.modules.chat.internal;

/**
 * Keeps the chat sessions of the chat SDK module.
 */
public class ChatSessionManager {
}
