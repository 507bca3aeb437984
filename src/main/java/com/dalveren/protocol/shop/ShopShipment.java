package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ShopShipment extends Message {

    private static final long serialVersionUID = 0L;

    public ShopShipment() {
    }

    private ShopShipment(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ShopShipment;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ShopShipment> {

        public Builder() {
        }

        public Builder(ShopShipment message) {
            super(message);
        }

        @Override
        public ShopShipment build() {
            return new ShopShipment(this);
        }
    }
}
