package com.dalveren.protocol.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ShopItemId extends Message {

    private static final long serialVersionUID = 0L;

    public ShopItemId() {
    }

    private ShopItemId(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ShopItemId;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ShopItemId> {

        public Builder() {
        }

        public Builder(ShopItemId message) {
            super(message);
        }

        @Override
        public ShopItemId build() {
            return new ShopItemId(this);
        }
    }
}
