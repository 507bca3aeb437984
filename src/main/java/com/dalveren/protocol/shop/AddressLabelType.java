/*
 * Protobuf enum of address labels: OFFICE is wire number 1 and HOME is 2, both returned by
 * getValue.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum AddressLabelType implements ProtoEnum {
    OFFICE(1),
    HOME(2);

    private final int value;

    private AddressLabelType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
