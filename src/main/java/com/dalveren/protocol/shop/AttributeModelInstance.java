package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class AttributeModelInstance extends Message {

    private static final long serialVersionUID = 0L;

    public AttributeModelInstance() {
    }

    private AttributeModelInstance(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AttributeModelInstance;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<AttributeModelInstance> {

        public Builder() {
        }

        public Builder(AttributeModelInstance message) {
            super(message);
        }

        @Override
        public AttributeModelInstance build() {
            return new AttributeModelInstance(this);
        }
    }
}
