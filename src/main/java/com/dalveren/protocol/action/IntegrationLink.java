package com.dalveren.protocol.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class IntegrationLink extends Message {

    private static final long serialVersionUID = 0L;

    public IntegrationLink() {
    }

    private IntegrationLink(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntegrationLink;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<IntegrationLink> {

        public Builder() {
        }

        public Builder(IntegrationLink message) {
            super(message);
        }

        @Override
        public IntegrationLink build() {
            return new IntegrationLink(this);
        }
    }
}
