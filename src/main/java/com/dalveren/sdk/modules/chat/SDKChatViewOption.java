/*
 * Holds a nested Builder whose single nullable Integer value starts as null.
 */
package com.dalveren.sdk.modules.chat;

public class SDKChatViewOption {

    public static final class Builder {
        public Integer value = null;

    }
}
