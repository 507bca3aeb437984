package com.dalveren.protocol.search.action;

import com.squareup.wire.ProtoEnum;

/**
 * Protocol enum; holds the one value the messages name, other values received stay unknown.
 */
public enum CensoringType implements ProtoEnum {
    CENSORING_FULL_KEYWORD(0);

    private final int value;

    CensoringType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
