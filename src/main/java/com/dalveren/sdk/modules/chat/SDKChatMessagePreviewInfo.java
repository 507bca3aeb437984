/*
 * Class with no fields or methods; it provides only a type.
 */
package com.dalveren.sdk.modules.chat;

public class SDKChatMessagePreviewInfo {
}
