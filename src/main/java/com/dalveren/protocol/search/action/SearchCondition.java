package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class SearchCondition extends Message {

    private static final long serialVersionUID = 0L;

    public SearchCondition() {
    }

    private SearchCondition(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SearchCondition;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<SearchCondition> {

        public Builder() {
        }

        public Builder(SearchCondition message) {
            super(message);
        }

        @Override
        public SearchCondition build() {
            return new SearchCondition(this);
        }
    }
}
