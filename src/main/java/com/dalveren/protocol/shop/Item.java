package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class Item extends Message {

    private static final long serialVersionUID = 0L;

    public Item() {
    }

    private Item(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Item;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<Item> {

        public Builder() {
        }

        public Builder(Item message) {
            super(message);
        }

        @Override
        public Item build() {
            return new Item(this);
        }
    }
}
