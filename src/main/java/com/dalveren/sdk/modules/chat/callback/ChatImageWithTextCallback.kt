package com.dalveren.sdk.modules.chat.callback

import com.dalveren.sdk.modules.chat.ChatItemCallback

/**
 * Callback to provide image
 */
interface ChatImageWithTextCallback: ChatItemCallback {
}
