/*
 * Fixed set of seller compensation states, each bound to the integer used for it in encoded
 * messages; getValue returns that number, which runs from 0 to 8 in declaration order.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum SellerCompensationStatus
        implements ProtoEnum {    COMPENSATION_NOT_APPLICABLE(0),
    COMPENSATION_INITIAL_STAGE(1),
    COMPENSATION_PENDING_REQUEST(2),
    COMPENSATION_NOT_REQUIRED(3),
    COMPENSATION_REQUESTED(4),
    COMPENSATION_APPROVED(5),
    COMPENSATION_REJECTED(6),
    COMPENSATION_CANCELLED(7),
    COMPENSATION_NOT_ELIGIBLE(8);

    /**
     * The wire integer is stored apart from ordinal(), so reordering the constants would not
     * change their encoded values.
     */
    private final int value;

    private SellerCompensationStatus(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
