package app.order.notification

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every id defaults to zero when absent; taskId is Int while the others are Long.
 */
class OrderTaskParams(
    @c_2("orderid") private val orderId: Long = 0,
    @c_2("checkout_id")private val checkoutId: Long = 0,
    @c_2("refund_id")private val refundId: Long = 0,
    @c_2("return_id") private val returnId: Long = 0,
    @c_2("shop_id")private val shopId: Long = 0,
    @c_2("item_id")private val itemId: Long = 0,
    @c_2("buyer_id")private val buyerId: Long = 0,
    @c_2("task_id")private val taskId: Int = 0,
    @c_2("withdrawal_id")private val withdrawalId: Long = 0,
    @c_2("transaction_id")private val transactionId: Long = 0,
)
