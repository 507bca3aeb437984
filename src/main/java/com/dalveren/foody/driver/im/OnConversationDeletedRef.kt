/*
 * A function object that passes both arguments unchanged to the view model's
 * onConversationDeleted.
 */
package com.dalveren.foody.driver.im

private class OnConversationDeletedRef(private val model: BaseChatViewModel) : (Int, Long) -> Unit {
    override fun invoke(p1: Int, p2: Long) {
        model.onConversationDeleted(p1, p2)
    }
}
