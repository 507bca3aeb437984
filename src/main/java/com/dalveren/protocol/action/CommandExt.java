package com.dalveren.protocol.action;

import com.squareup.wire.ProtoEnum;

/**
 * Extended command ids carried under CMD_LONG_CMD; the numbers are those of the extended name
 * table in com.dalveren.app.util.CommandNames.
 */
public enum CommandExt implements ProtoEnum {
    CMD_CLIENT_STATS(3),
    CMD_TOKEN_LOGIN(7);

    private final int value;

    CommandExt(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
