/*
 * Holds two on/off flags, both false by default, and string() prints them as one labelled line.
 */
package com.dalveren.cronet.config

import androidx.annotation.Keep

@Keep
data class ABTestConfig(val memoryUse: Boolean = false,
                        val retryUnsendRequest: Boolean = false) {
    fun string(): String {
        return "memoryUse:$memoryUse retryUnsendRequest:$retryUnsendRequest"
    }
}
