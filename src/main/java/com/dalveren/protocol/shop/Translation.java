package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class Translation extends Message {

    private static final long serialVersionUID = 0L;

    public Translation() {
    }

    private Translation(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Translation;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<Translation> {

        public Builder() {
        }

        public Builder(Translation message) {
            super(message);
        }

        @Override
        public Translation build() {
            return new Translation(this);
        }
    }
}
