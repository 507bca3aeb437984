/*
 * Builds the conversationId log line only when invoked, as a zero-argument function returning a
 * String.
 */
package com.dalveren.foody.driver.im

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ConversionIdLogMessage(private val conversationId: Long) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "orderToConversationId() >>> conversationId=$conversationId"
    }
}
