package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

/**
 * Protocol enum of the action categories the in-app notifications are sorted in; other values
 * received stay unknown.
 */
public enum ActionCategory implements ProtoEnum {
    ACTION_PROMOTIONS(1),
    ACTION_SHOPEE_FOOD_USER_NEWS(2),
    ACTION_SHOPEE_FOOD_USER_UPDATES(3);

    private final int value;

    ActionCategory(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
