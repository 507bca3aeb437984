/*
 * Protobuf enum listing three rules for who bears a reverse shipping fee, each paired with a wire
 * number from 1 to 3 that getValue returns.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum ReverseShippingFeeRule implements ProtoEnum {
    REVERSE_SHIPPING_FEE_RULE_SHOPEE(1),
    REVERSE_SHIPPING_FEE_RULE_SELLER(2),
    REVERSE_SHIPPING_FEE_RULE_OFFLINE_SETTLEMENT(3);

    private final int value;

    private ReverseShippingFeeRule(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
