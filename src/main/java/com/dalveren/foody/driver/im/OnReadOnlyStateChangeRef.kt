/*
 * A function object that passes its three arguments, in order, to the view model's
 * onReadOnlyStateChange.
 */
package com.dalveren.foody.driver.im

private class OnReadOnlyStateChangeRef(private val model: BaseChatViewModel) : (Int, Long, Boolean) -> Unit {
    override fun invoke(p1: Int, p2: Long, p3: Boolean) {
        model.onReadOnlyStateChange(p1, p2, p3)
    }
}
