package com.dalveren.protocol.action;

import com.squareup.wire.ProtoEnum;

/**
 * Core-server service ids; the token login and client stats commands go to the extended service.
 */
public enum ServerID implements ProtoEnum {
    CORE_SERVER_EXT(1);

    private final int value;

    ServerID(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
