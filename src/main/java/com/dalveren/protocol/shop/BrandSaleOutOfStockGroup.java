package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class BrandSaleOutOfStockGroup extends Message {

    private static final long serialVersionUID = 0L;

    public BrandSaleOutOfStockGroup() {
    }

    private BrandSaleOutOfStockGroup(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BrandSaleOutOfStockGroup;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<BrandSaleOutOfStockGroup> {

        public Builder() {
        }

        public Builder(BrandSaleOutOfStockGroup message) {
            super(message);
        }

        @Override
        public BrandSaleOutOfStockGroup build() {
            return new BrandSaleOutOfStockGroup(this);
        }
    }
}
