package com.dalveren.protocol.coreserver.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Kind of a framed core-server message, carried in MessageHeader.message_type.
 */
public enum MessageType implements ProtoEnum {
    MESSAGE_TYPE_REQUEST(0);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
