package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class CategoryFacet extends Message {

    private static final long serialVersionUID = 0L;

    public CategoryFacet() {
    }

    private CategoryFacet(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CategoryFacet;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<CategoryFacet> {

        public Builder() {
        }

        public Builder(CategoryFacet message) {
            super(message);
        }

        @Override
        public CategoryFacet build() {
            return new CategoryFacet(this);
        }
    }
}
