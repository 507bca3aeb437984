package com.dalveren.protocol.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ItemModelPriceStock extends Message {

    private static final long serialVersionUID = 0L;

    public ItemModelPriceStock() {
    }

    private ItemModelPriceStock(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemModelPriceStock;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ItemModelPriceStock> {

        public Builder() {
        }

        public Builder(ItemModelPriceStock message) {
            super(message);
        }

        @Override
        public ItemModelPriceStock build() {
            return new ItemModelPriceStock(this);
        }
    }
}
