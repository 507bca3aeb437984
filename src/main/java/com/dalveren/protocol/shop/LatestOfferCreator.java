/*
 * Names which side made the latest offer; getValue returns the number written on the wire, 1 for
 * buyer and 2 for seller.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum LatestOfferCreator implements ProtoEnum {

    OFFER_CREATOR_BUYER(1),
    OFFER_CREATOR_SELLER(2);

    private final int value;

    private LatestOfferCreator(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

}
