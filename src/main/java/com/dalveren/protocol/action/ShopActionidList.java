package com.dalveren.protocol.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ShopActionidList extends Message {

    private static final long serialVersionUID = 0L;

    public ShopActionidList() {
    }

    private ShopActionidList(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ShopActionidList;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ShopActionidList> {

        public Builder() {
        }

        public Builder(ShopActionidList message) {
            super(message);
        }

        @Override
        public ShopActionidList build() {
            return new ShopActionidList(this);
        }
    }
}
