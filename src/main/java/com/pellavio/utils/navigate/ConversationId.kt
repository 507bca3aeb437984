/*
 * Pairs a chat type string with a typed payload for Gson, with JSON keys taken from
 * @SerializedName. The companion factories build cart ids with type "cart" and a cartId payload,
 * and order ids with type "delivery" and an orderCode payload. toString returns the Gson
 * serialization from GsonHelper.SPECIAL_FOR_ARRAY. equals and hashCode both use type and data, so
 * two ids match when their type and payload are equal.
 */
package com.pellavio.utils.navigate

import com.pellavio.core.json.GsonHelper
import com.google.gson.annotations.SerializedName

class ConversationId<T>(@SerializedName("type") private val type: String, @SerializedName("data") private val data: T) {
    companion object {
        fun cartConversation(cartId: Int): ConversationId<CartChatData> {
            return ConversationId(ChatType.CART_CHAT_TYPE.value, CartChatData(cartId))
        }

        fun orderConversation(orderCode: String): ConversationId<OrderChatData> {
            return ConversationId(ChatType.ORDER_CHAT_TYPE.value, OrderChatData(orderCode))
        }

        data class OrderChatData(@SerializedName("orderCode") private val data: String)
        data class CartChatData(@SerializedName("cartId") private val cartId: Int)

        enum class ChatType(val value: String) {
            ORDER_CHAT_TYPE("delivery"),
            CART_CHAT_TYPE("cart")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Because T is erased, any ConversationId passes this check; a cart id and an order id
        // then differ through their type strings and payload classes.
        if (other !is ConversationId<*>) return false

        if (type != other.type) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // data may be null when T is nullable, and a null payload hashes as 0.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return GsonHelper.SPECIAL_FOR_ARRAY.toJson(this)
    }
}
