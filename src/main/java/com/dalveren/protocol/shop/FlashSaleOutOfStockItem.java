package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class FlashSaleOutOfStockItem extends Message {

    private static final long serialVersionUID = 0L;

    public FlashSaleOutOfStockItem() {
    }

    private FlashSaleOutOfStockItem(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FlashSaleOutOfStockItem;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<FlashSaleOutOfStockItem> {

        public Builder() {
        }

        public Builder(FlashSaleOutOfStockItem message) {
            super(message);
        }

        @Override
        public FlashSaleOutOfStockItem build() {
            return new FlashSaleOutOfStockItem(this);
        }
    }
}
