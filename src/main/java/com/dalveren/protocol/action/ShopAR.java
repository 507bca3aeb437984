package com.dalveren.protocol.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ShopAR extends Message {

    private static final long serialVersionUID = 0L;

    public ShopAR() {
    }

    private ShopAR(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ShopAR;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ShopAR> {

        public Builder() {
        }

        public Builder(ShopAR message) {
            super(message);
        }

        @Override
        public ShopAR build() {
            return new ShopAR(this);
        }
    }
}
