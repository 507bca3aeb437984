package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ItemAttribute extends Message {

    private static final long serialVersionUID = 0L;

    public ItemAttribute() {
    }

    private ItemAttribute(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemAttribute;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ItemAttribute> {

        public Builder() {
        }

        public Builder(ItemAttribute message) {
            super(message);
        }

        @Override
        public ItemAttribute build() {
            return new ItemAttribute(this);
        }
    }
}
