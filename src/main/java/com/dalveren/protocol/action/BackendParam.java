package com.dalveren.protocol.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class BackendParam extends Message {

    private static final long serialVersionUID = 0L;

    public BackendParam() {
    }

    private BackendParam(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BackendParam;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<BackendParam> {

        public Builder() {
        }

        public Builder(BackendParam message) {
            super(message);
        }

        @Override
        public BackendParam build() {
            return new BackendParam(this);
        }
    }
}
