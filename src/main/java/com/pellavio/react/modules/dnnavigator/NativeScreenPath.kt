/*
 * Enum of screen names JS may pass as appRL; getValue joins each name onto a fixed route prefix.
 */
package com.pellavio.react.modules.dnnavigator

enum class NativeScreenPath(private val rnScreenName: String) {
    SHOP_PAGE("SHOP_PAGE"),
    ONGOING_ORDER("ONGOING_ORDER"),
    ORDER_DETAIL("ORDER_DETAIL"),
    MASTER_ROOT("MASTER_ROOT"),
    TABLE_NOW_COLLECTION("TABLE_NOW_COLLECTION");
    fun getValue(): String {
        return "/rn/@shopee-rn/foody/$rnScreenName"
    }
}
