package com.dalveren.sdk.modules.chat.internal;

/**
 * Where the chat SDK module's hosts register their message kinds.
 */
public class ChatRegister {
}
