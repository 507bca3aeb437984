/*
 * Wraps BaseChatViewModel.onConversationDeleted as a two-argument function object that forwards an
 * Int and a Long to the bound model.
 */
package com.dalveren.foody.driver.im

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ConversationDeletedFunction(model: Any?) :
        FunctionReferenceImpl(2, model, BaseChatViewModel::class.java, "onConversationDeleted",
                "onConversationDeleted(IJ)V", 0),
        Function2<Int, Long, Any?> {
    /**
     * The cast fails unless the bound model is a BaseChatViewModel.
     */
    override fun invoke(p1: Int, p2: Long) {
        (receiver as BaseChatViewModel).onConversationDeleted(p1, p2)
    }
}
