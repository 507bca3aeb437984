/*
 * Sets the view model's orderId from a successful result, or to an empty string otherwise.
 */
package com.dalveren.foody.driver.im

import app.result2.Result2

class TryResolveOrderIdAction(
    private val viewModel: BaseChatViewModel,
    private val orderId: Result2<String>,
) {
    fun run() {
        val success = (orderId as? Result2.Success)?.data
        viewModel.orderId = success ?: ""
    }
}
