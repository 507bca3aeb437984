package com.dalveren.sdk.modules.chat.internal;

/**
 * What a chat session knows about the conversation it shows; message views read it through their
 * session.
 */
public class ChatSessionData {
}
