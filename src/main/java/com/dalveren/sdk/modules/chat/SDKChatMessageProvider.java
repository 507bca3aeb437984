/*
 * Generic interface with no methods, its parameter bounded to Wire messages.
 */
package com.dalveren.sdk.modules.chat;

import com.squareup.wire.Message;

public interface SDKChatMessageProvider<T extends Message> {

}
