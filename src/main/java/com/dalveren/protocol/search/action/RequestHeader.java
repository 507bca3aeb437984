package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class RequestHeader extends Message {

    private static final long serialVersionUID = 0L;

    public RequestHeader() {
    }

    private RequestHeader(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RequestHeader;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<RequestHeader> {

        public Builder() {
        }

        public Builder(RequestHeader message) {
            super(message);
        }

        @Override
        public RequestHeader build() {
            return new RequestHeader(this);
        }
    }
}
