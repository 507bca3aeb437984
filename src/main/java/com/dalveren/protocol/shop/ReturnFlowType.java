/*
 * Protobuf enum naming two return flow types; getValue returns the wire number, 1 or 2, used when
 * the enum is encoded.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum ReturnFlowType implements ProtoEnum {
    RETURN_FLOW_TYPE_DEFAULT(1),
    RETURN_FLOW_TYPE_NEW_RR(2);

    private final int value;

    private ReturnFlowType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
