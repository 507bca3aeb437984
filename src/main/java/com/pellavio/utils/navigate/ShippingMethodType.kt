/*
 * Maps shipping methods to the string codes sent in navigation params.
 */
package com.pellavio.utils.navigate

enum class ShippingMethodType(val value: String) {
    DELIVERY("1"),
    PICKUP("3")
}
