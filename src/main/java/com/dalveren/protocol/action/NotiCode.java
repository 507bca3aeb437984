package com.dalveren.protocol.action;

import com.squareup.wire.ProtoEnum;

/**
 * Protocol enum of the notification codes the app's handlers register under; other codes received
 * stay unknown.
 */
public enum NotiCode implements ProtoEnum {
    ACCOUNT_BAN(11),
    ACCOUNT_DELETE(12),
    ACTION_SYSTEM_MESSAGE(20),
    SCHEDULER_JOB_V2(30),
    BIZ_CHAT_MSG(40),
    BIZ_CHAT_UPDATE(41),
    BIZ_CHAT_CLEARED(42);

    private final int value;

    NotiCode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
