/*
 * Forwards chat log calls to the bridge held in ChatContext. logLazy passes the message provider
 * unevaluated, and debug logs without a trace id.
 */
package com.dalveren.foody.driver.im.utils

import com.dalveren.foody.driver.im.ChatContext

internal object ChatLogger {
    fun logLazy(traceId: String? = null, msgProvider: () -> String) {
        ChatContext.mChatBridge.logLazy(traceId, msgProvider)
    }

    fun debug(msg: String) {
        ChatContext.mChatBridge.log(null, msg)
    }

    fun log(msg: String, traceId: String? = null) {
        ChatContext.mChatBridge.log(traceId, msg)
    }
}
