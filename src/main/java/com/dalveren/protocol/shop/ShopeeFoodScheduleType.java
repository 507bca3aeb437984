/*
 * Protobuf enum of three schedule constants numbered 0 to 2, with the ALL constant taking 0.
 * getValue returns each constant's wire number.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum ShopeeFoodScheduleType implements ProtoEnum {
    SHOPEE_FOOD_SCHEDULE_TYPE_ALL(0),
    SHOPEE_FOOD_SCHEDULE_TYPE_ASAP(1),
    SHOPEE_FOOD_SCHEDULE_TYPE_SCHEDULED(2);

    private final int value;

    private ShopeeFoodScheduleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
