/*
 * Maps the integer action type carried in a push payload to an enum constant, falling back to
 * UNKNOWN.
 */
package com.pellavio.deliverynow.notification

enum class EnumPayloadActionType(val value: Int) {
    ORDER_UPDATE(1),
    ORDER_CHAT(2),
    CART_UPDATE(3),
    CART_CHAT(4),
    GROUP_INVITE(5),
    VOUCHER_WALLET(6),
    MERCHANT_REPLY(7),
    TABLE_ORDER_UPDATE(8),
    MAID_ORDER_UPDATE(9),
    EXPRESS_ORDER_UPDATE(10),
    EXPRESS_ORDER_CHAT(11),
    UNKNOWN(-1);

    companion object {
        private val map = values().associateBy(EnumPayloadActionType::value)
        /**
         * Example: fromValue(7) gives MERCHANT_REPLY, while fromValue(null) or fromValue(42) gives
         * UNKNOWN.
         */
        fun fromValue(type: Int?) = map[type] ?: UNKNOWN
    }
}
