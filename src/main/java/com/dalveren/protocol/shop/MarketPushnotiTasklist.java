package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class MarketPushnotiTasklist extends Message {

    private static final long serialVersionUID = 0L;

    public MarketPushnotiTasklist() {
    }

    private MarketPushnotiTasklist(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MarketPushnotiTasklist;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<MarketPushnotiTasklist> {

        public Builder() {
        }

        public Builder(MarketPushnotiTasklist message) {
            super(message);
        }

        @Override
        public MarketPushnotiTasklist build() {
            return new MarketPushnotiTasklist(this);
        }
    }
}
