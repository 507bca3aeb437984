package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class RequestSearchItem extends Message {

    private static final long serialVersionUID = 0L;

    public RequestSearchItem() {
    }

    private RequestSearchItem(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RequestSearchItem;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<RequestSearchItem> {

        public Builder() {
        }

        public Builder(RequestSearchItem message) {
            super(message);
        }

        @Override
        public RequestSearchItem build() {
            return new RequestSearchItem(this);
        }
    }
}
