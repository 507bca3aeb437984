/*
 * Protobuf enum of comment options, where each constant carries the wire number that getValue
 * returns.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum CmtOpt implements ProtoEnum {
    CMT_OPT_AUTO_RATE(1),
    CMT_OPT_VALID_ITEM_RATING(2);
    
    private final int value;

    private CmtOpt(int value) {
        this.value = value;
    }

    @Override // com.squareup.wire.ProtoEnum
    public int getValue() {
        return this.value;
    }
}
