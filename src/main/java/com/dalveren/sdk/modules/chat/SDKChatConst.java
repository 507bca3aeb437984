/*
 * Namespace class holding two nested interfaces that declare no members.
 */
package com.dalveren.sdk.modules.chat;

public class SDKChatConst {
    public interface MSG_STATUS {
    }

    public interface MSG_OPTION_MASK {
    }
}
