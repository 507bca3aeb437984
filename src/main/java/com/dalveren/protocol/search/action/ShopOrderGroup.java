package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ShopOrderGroup extends Message {

    private static final long serialVersionUID = 0L;

    public ShopOrderGroup() {
    }

    private ShopOrderGroup(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ShopOrderGroup;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ShopOrderGroup> {

        public Builder() {
        }

        public Builder(ShopOrderGroup message) {
            super(message);
        }

        @Override
        public ShopOrderGroup build() {
            return new ShopOrderGroup(this);
        }
    }
}
