package com.dalveren.protocol.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ItemPriceInfo extends Message {

    private static final long serialVersionUID = 0L;

    public ItemPriceInfo() {
    }

    private ItemPriceInfo(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemPriceInfo;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ItemPriceInfo> {

        public Builder() {
        }

        public Builder(ItemPriceInfo message) {
            super(message);
        }

        @Override
        public ItemPriceInfo build() {
            return new ItemPriceInfo(this);
        }
    }
}
