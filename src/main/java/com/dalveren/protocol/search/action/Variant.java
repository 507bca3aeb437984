package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class Variant extends Message {

    private static final long serialVersionUID = 0L;

    public Variant() {
    }

    private Variant(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Variant;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<Variant> {

        public Builder() {
        }

        public Builder(Variant message) {
            super(message);
        }

        @Override
        public Variant build() {
            return new Variant(this);
        }
    }
}
