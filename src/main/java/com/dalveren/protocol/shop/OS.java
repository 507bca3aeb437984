/*
 * Lists operating systems as a Wire protocol enum; each constant carries a fixed wire number from
 * 0 to 6, which getValue returns.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum OS implements ProtoEnum {
    OS_UNKNOWN(0),
    OS_IOS(1),
    OS_ANDROID(2),
    OS_WINDOWS(3),
    OS_MACOS(4),
    OS_LINUX(5),
    OS_HMS(6);
    
    private final int value;

    OS(int value) {
        this.value = value;
    }

    @Override // com.squareup.wire.ProtoEnum
    public int getValue() {
        return this.value;
    }
}
