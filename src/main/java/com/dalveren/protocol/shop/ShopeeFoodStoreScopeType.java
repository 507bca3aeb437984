/*
 * Protobuf enum of four store scope kinds numbered 1 to 4. Unlike the sibling enums, it has no 0
 * constant. getValue returns the wire number.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum ShopeeFoodStoreScopeType implements ProtoEnum {
    SHOPEE_FOOD_STORE_SCOPE_ALL(1),
    SHOPEE_FOOD_STORE_SCOPE_BY_STORE_IDS(2),
    SHOPEE_FOOD_STORE_SCOPE_BY_COMPOSITE_CONDITION(3),
    SHOPEE_FOOD_STORE_SCOPE_BY_STORE_TAG_IDS(4);

    private final int value;

    private ShopeeFoodStoreScopeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
