/*
 * Chat message with a type code defaulting to 3 and a timestamp.
 */
package com.dalveren.sdk.modules.chat;

public class SDKChatMessage {
    public int messageType = 3;
    public long timestamp;
    public long getTimestamp() {
        return timestamp;
    }
}
