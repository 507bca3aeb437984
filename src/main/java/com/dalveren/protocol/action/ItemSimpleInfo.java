package com.dalveren.protocol.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ItemSimpleInfo extends Message {

    private static final long serialVersionUID = 0L;

    public ItemSimpleInfo() {
    }

    private ItemSimpleInfo(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemSimpleInfo;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ItemSimpleInfo> {

        public Builder() {
        }

        public Builder(ItemSimpleInfo message) {
            super(message);
        }

        @Override
        public ItemSimpleInfo build() {
            return new ItemSimpleInfo(this);
        }
    }
}
