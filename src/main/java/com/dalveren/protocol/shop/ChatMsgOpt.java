package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

/**
 * Bit flags of a chat message's options (its msg_opt).
 */
public enum ChatMsgOpt implements ProtoEnum {
    MSG_OPT_CENSORED_BLACKLIST(1);

    private final int value;

    ChatMsgOpt(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
