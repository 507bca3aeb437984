package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ItemModel extends Message {

    private static final long serialVersionUID = 0L;

    public ItemModel() {
    }

    private ItemModel(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemModel;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ItemModel> {

        public Builder() {
        }

        public Builder(ItemModel message) {
            super(message);
        }

        @Override
        public ItemModel build() {
            return new ItemModel(this);
        }
    }
}
