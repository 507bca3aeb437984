package com.dalveren.protocol.action;

import com.squareup.wire.ProtoEnum;

/**
 * Core-server error codes the app's processors compare against; OK is the proto default 0.
 */
public enum Errcode implements ProtoEnum {
    OK(0),
    UNKNOWN(1),
    NOT_LOGIN(2);

    private final int value;

    Errcode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
