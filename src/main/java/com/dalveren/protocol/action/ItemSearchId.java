package com.dalveren.protocol.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ItemSearchId extends Message {

    private static final long serialVersionUID = 0L;

    public ItemSearchId() {
    }

    private ItemSearchId(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemSearchId;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ItemSearchId> {

        public Builder() {
        }

        public Builder(ItemSearchId message) {
            super(message);
        }

        @Override
        public ItemSearchId build() {
            return new ItemSearchId(this);
        }
    }
}
