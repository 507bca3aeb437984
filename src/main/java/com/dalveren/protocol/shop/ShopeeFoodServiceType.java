/*
 * Protobuf enum of three service constants numbered 0 to 2, with ALL taking 0. getValue returns
 * the number written on the wire.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum ShopeeFoodServiceType implements ProtoEnum {
    SHOPEE_FOOD_SERVICE_TYPE_ALL(0),
    SHOPEE_FOOD_SERVICE_TYPE_FOOD(1),
    SHOPEE_FOOD_SERVICE_TYPE_MART(2);

    private final int value;

    private ShopeeFoodServiceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
