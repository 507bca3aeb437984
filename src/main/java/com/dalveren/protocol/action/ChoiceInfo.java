package com.dalveren.protocol.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ChoiceInfo extends Message {

    private static final long serialVersionUID = 0L;

    public ChoiceInfo() {
    }

    private ChoiceInfo(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChoiceInfo;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ChoiceInfo> {

        public Builder() {
        }

        public Builder(ChoiceInfo message) {
            super(message);
        }

        @Override
        public ChoiceInfo build() {
            return new ChoiceInfo(this);
        }
    }
}
