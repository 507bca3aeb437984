/*
 * Wraps a repeated list of ResultItem messages as a Wire protobuf message under tag 1. The public
 * constructor stores an immutable copy of the given list. Builder collects the list, and build
 * passes it through the private constructor to that public one. Equality and the cached hash
 * depend only on the list.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ResultItemList extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<ResultItem> DEFAULT_ITEMS = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REPEATED, messageType = ResultItem.class)
    public final List<ResultItem> items;

    public ResultItemList(List<ResultItem> items) {
        this.items = immutableCopyOf(items);
    }

    private ResultItemList(Builder builder) {
        this(builder.items);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResultItemList)) return false;
        return equals(items, ((ResultItemList)other).items);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A stored 0 means the hash is not cached yet. An empty list hashes to 1 under the List
        // contract, the same value as the null fallback.
        return result != 0 ? result : (hashCode = items != null ? items.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<ResultItemList> {

        public List<ResultItem> items;

        public Builder() {
            super();
        }

        public Builder(ResultItemList message) {
            super(message);
            if (message == null) return;
            // The copy keeps later edits to the builder's list from reaching the source message.
            this.items = copyOf(message.items);
        }

        public Builder items(List<ResultItem> items) {
            this.items = checkForNulls(items);
            return this;
        }

        @Override
        public ResultItemList build() {
            return new ResultItemList(this);
        }
    }
}
