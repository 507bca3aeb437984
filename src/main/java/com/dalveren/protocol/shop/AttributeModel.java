package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class AttributeModel extends Message {

    private static final long serialVersionUID = 0L;

    public AttributeModel() {
    }

    private AttributeModel(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AttributeModel;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<AttributeModel> {

        public Builder() {
        }

        public Builder(AttributeModel message) {
            super(message);
        }

        @Override
        public AttributeModel build() {
            return new AttributeModel(this);
        }
    }
}
