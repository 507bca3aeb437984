/*
 * Maps snake_case JSON keys such as "orderid" and "shop_id" onto order, checkout, refund, return,
 * shop, item, buyer, task, withdrawal and transaction IDs. Every parameter defaults to zero, so
 * callers pass only the IDs that apply.
 */
package app.order.notification

import com.google.gson.annotations.SerializedName

class OrderTaskParams(
    @SerializedName("orderid") private val orderId: Long = 0,
    @SerializedName("checkout_id")private val checkoutId: Long = 0,
    @SerializedName("refund_id")private val refundId: Long = 0,
    @SerializedName("return_id") private val returnId: Long = 0,
    @SerializedName("shop_id")private val shopId: Long = 0,
    @SerializedName("item_id")private val itemId: Long = 0,
    @SerializedName("buyer_id")private val buyerId: Long = 0,
    @SerializedName("task_id")private val taskId: Int = 0,
    @SerializedName("withdrawal_id")private val withdrawalId: Long = 0,
    @SerializedName("transaction_id")private val transactionId: Long = 0,
)
