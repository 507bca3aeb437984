package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ItemidWithScore extends Message {

    private static final long serialVersionUID = 0L;

    public ItemidWithScore() {
    }

    private ItemidWithScore(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemidWithScore;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ItemidWithScore> {

        public Builder() {
        }

        public Builder(ItemidWithScore message) {
            super(message);
        }

        @Override
        public ItemidWithScore build() {
            return new ItemidWithScore(this);
        }
    }
}
