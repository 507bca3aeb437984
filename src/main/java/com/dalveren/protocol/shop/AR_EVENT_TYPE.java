/*
 * Wire protobuf enum of five action kinds, each tied to a fixed wire number from 1 to 5.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum AR_EVENT_TYPE implements ProtoEnum {
    CREATE_ACTION(1),
    DELETE_ACTION(2),
    UPDATE_ACTION(3),
    READ_ACTION(4),
    READ_ACTION_CATE(5);

    private final int value;

    private AR_EVENT_TYPE(int value) {
        this.value = value;
    }

    /**
     * Returns the wire number, for example 5 for READ_ACTION_CATE.
     */
    public int getValue() {
        return value;
    }
}
