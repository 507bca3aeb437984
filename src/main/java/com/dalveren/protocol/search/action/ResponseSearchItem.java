package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ResponseSearchItem extends Message {

    private static final long serialVersionUID = 0L;

    public ResponseSearchItem() {
    }

    private ResponseSearchItem(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResponseSearchItem;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ResponseSearchItem> {

        public Builder() {
        }

        public Builder(ResponseSearchItem message) {
            super(message);
        }

        @Override
        public ResponseSearchItem build() {
            return new ResponseSearchItem(this);
        }
    }
}
