/*
 * A function object that passes its four arguments, in order, to the view model's
 * onMsgStatusChanged.
 */
package com.dalveren.foody.driver.im

private class OnMsgStatusChangedRef(private val model: BaseChatViewModel) : (Int, Long, Long, Long) -> Unit {
    override fun invoke(p1: Int, p2: Long, p3: Long, p4: Long) {
        model.onMsgStatusChanged(p1, p2, p3, p4)
    }
}
