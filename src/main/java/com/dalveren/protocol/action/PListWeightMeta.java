package com.dalveren.protocol.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class PListWeightMeta extends Message {

    private static final long serialVersionUID = 0L;

    public PListWeightMeta() {
    }

    private PListWeightMeta(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PListWeightMeta;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<PListWeightMeta> {

        public Builder() {
        }

        public Builder(PListWeightMeta message) {
            super(message);
        }

        @Override
        public PListWeightMeta build() {
            return new PListWeightMeta(this);
        }
    }
}
