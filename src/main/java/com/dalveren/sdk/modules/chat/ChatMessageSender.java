/*
 * Interface with no methods; it serves only as a type.
 */
package com.dalveren.sdk.modules.chat;

public interface ChatMessageSender {
}
