package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class BriefItem extends Message {

    private static final long serialVersionUID = 0L;

    public BriefItem() {
    }

    private BriefItem(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BriefItem;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<BriefItem> {

        public Builder() {
        }

        public Builder(BriefItem message) {
            super(message);
        }

        @Override
        public BriefItem build() {
            return new BriefItem(this);
        }
    }
}
