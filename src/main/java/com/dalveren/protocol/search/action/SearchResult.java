package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class SearchResult extends Message {

    private static final long serialVersionUID = 0L;

    public SearchResult() {
    }

    private SearchResult(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SearchResult;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<SearchResult> {

        public Builder() {
        }

        public Builder(SearchResult message) {
            super(message);
        }

        @Override
        public SearchResult build() {
            return new SearchResult(this);
        }
    }
}
