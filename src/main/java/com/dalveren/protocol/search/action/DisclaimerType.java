package com.dalveren.protocol.search.action;

import com.squareup.wire.ProtoEnum;

/**
 * Protocol enum; holds the one value the messages name, other values received stay unknown.
 */
public enum DisclaimerType implements ProtoEnum {
    VN_ADVERTISE(0);

    private final int value;

    DisclaimerType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
