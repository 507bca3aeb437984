/*
 * Wraps BaseChatViewModel.onReadOnlyStateChange as a three-argument function object that forwards
 * an Int, a Long and a Boolean to the bound model.
 */
package com.dalveren.foody.driver.im

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReadOnlyStateChangeFunction(model: Any?) :
        FunctionReferenceImpl(3, model, BaseChatViewModel::class.java, "onReadOnlyStateChange",
                "onReadOnlyStateChange(IJZ)V", 0),
        Function3<Int, Long, Boolean, Any?> {
    /**
     * The cast fails unless the bound model is a BaseChatViewModel.
     */
    override fun invoke(p1: Int, p2: Long, p3: Boolean) = (receiver as BaseChatViewModel).onReadOnlyStateChange(p1, p2, p3)
}
