package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ResultItem extends Message {

    private static final long serialVersionUID = 0L;

    public ResultItem() {
    }

    private ResultItem(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResultItem;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ResultItem> {

        public Builder() {
        }

        public Builder(ResultItem message) {
            super(message);
        }

        @Override
        public ResultItem build() {
            return new ResultItem(this);
        }
    }
}
