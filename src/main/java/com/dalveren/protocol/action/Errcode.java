package com.dalveren.protocol.action;

import com.squareup.wire.ProtoEnum;

/**
 * Core-server error codes the app's processors compare against; OK is the proto default 0.
 */
public enum Errcode implements ProtoEnum {
    OK(0),
    UNKNOWN(1),
    NOT_LOGIN(2),
    // Numbers implied by no file: written so the login flow's unrecoverable-error check runs.
    PERM(3),
    NOTFOUND(4),
    EXPIRE(5),
    LOGIN_DEVICE_LIMIT(6),
    // Number implied by no file: written so a chat send refused with the cancel-order warning can
    // be told from other server errors.
    CHAT_CANCELORDER_WARNING(7);

    private final int value;

    Errcode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
