package com.dalveren.protocol.action;

import com.squareup.wire.ProtoEnum;

/**
 * Client application type; the config provider's default is APP_TYPE_NA.
 */
public enum AppType implements ProtoEnum {
    APP_TYPE_NA(0);

    private final int value;

    AppType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
