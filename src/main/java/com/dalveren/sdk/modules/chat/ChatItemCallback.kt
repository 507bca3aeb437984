/*
 * Empty base type that chat item callbacks such as ChatImageWithTextCallback extend.
 */
package com.dalveren.sdk.modules.chat

interface ChatItemCallback {
}
