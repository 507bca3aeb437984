/*
 * Protobuf enum of three shipping-method constants numbered 0 to 2, with ALL taking 0. getValue
 * returns the constant's wire number.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum ShopeeFoodShippingMethod implements ProtoEnum {
    SHOPEE_FOOD_SHIPPING_METHOD_ALL(0),
    SHOPEE_FOOD_SHIPPING_METHOD_STANDARD_SHIPPING(1),
    SHOPEE_FOOD_SHIPPING_METHOD_PICKUP(2);

    private final int value;

    private ShopeeFoodShippingMethod(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
