package com.dalveren.protocol.action;

import com.squareup.wire.ProtoEnum;

/**
 * Core-server command ids the app sends and handles; the numbers are those of the command name
 * table in com.dalveren.app.util.CommandNames.
 */
public enum Command implements ProtoEnum {
    CMD_NOTIFICATION(24),
    CMD_GET_MIN_APPVERSION(27),
    CMD_SET_CHAT_LAST_READ(35),
    CMD_CHAT_MSG(59),
    CMD_MSG_ACK(61),
    CMD_GET_USER_INFO(63),
    CMD_SET_USER_INFO(67),
    CMD_GET_CHATMSGID(72),
    CMD_GET_CHATMSG(73),
    CMD_CHAT_READY(74),
    CMD_REGISTER_DEVICE(158),
    CMD_CLEAR_CHAT_MSG(210),
    CMD_LONG_CMD(255);

    private final int value;

    Command(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
