/*
 * Protobuf enum of return flags whose wire numbers 1, 2, 4 and 8 are distinct powers of two, so
 * several getValue results can be OR-ed into one mask.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum ReturnFlag implements ProtoEnum {
    RETURN_IS_OFFICIAL_SHOP(1),
    RETURN_IS_AUTO_RETURN_JUDGING(2),
    RETURN_IS_ELIGIBLE_FOR_SELLER_COMPENSATION_AFTER_RETURN_ACCEPTED(4),
    RETURN_IS_ELIGIBLE_FOR_NEGOTIATION_DURING_RETURN_PROCESSING(8);

    private final int value;

    private ReturnFlag(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
