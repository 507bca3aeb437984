/*
 * Lists the lock kinds with their wire numbers, which getValue returns: 0 for none and 1 for
 * exclusive.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum LockType implements ProtoEnum {

    LOCK_TYPE_NONE(0),
    LOCK_TYPE_EXCLUSIVE(1);

    private final int value;

    private LockType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

}
