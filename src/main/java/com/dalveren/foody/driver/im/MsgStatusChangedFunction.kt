/*
 * Wraps BaseChatViewModel.onMsgStatusChanged as a four-argument function object that forwards an
 * Int and three Longs to the bound model.
 */
package com.dalveren.foody.driver.im

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MsgStatusChangedFunction(model: Any?) : FunctionReferenceImpl(4, model,
        BaseChatViewModel::class.java, "onMsgStatusChanged", "onMsgStatusChanged(IJJJ)V", 0),
        Function4<Int, Long, Long, Long, Any?> {
    /**
     * The cast fails unless the bound model is a BaseChatViewModel.
     */
    override fun invoke(p1: Int, p2: Long, p3: Long, p4: Long) {
        (receiver as BaseChatViewModel).onMsgStatusChanged(p1, p2, p3, p4)
    }
}
