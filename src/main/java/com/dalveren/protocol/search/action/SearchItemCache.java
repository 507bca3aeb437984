/*
 * Immutable protocol-buffer message caching a page of search results: a repeated list of
 * ResultItem messages as field 1 and an int32 total count as field 2. Values come from the public
 * constructor or from the nested Builder, whose build() passes the builder to the private
 * constructor. The message never shares a list with its builder, because a copy is taken on the
 * way in and on the way back out.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SearchItemCache extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither constructor applies these defaults, so an unset total_count stays null.
     */
    public static final List<ResultItem> DEFAULT_ITEM = Collections.emptyList();
    public static final Integer DEFAULT_TOTAL_COUNT = Integer.valueOf(0);

    @ProtoField(tag = 1, label = Label.REPEATED, messageType = ResultItem.class)
    public final List<ResultItem> item;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer total_count;

    public SearchItemCache(List<ResultItem> item, Integer total_count) {
        // Stored through immutableCopyOf, so later edits to the caller's or builder's list do not
        // reach this message.
        this.item = immutableCopyOf(item);
        this.total_count = total_count;
    }

    private SearchItemCache(Builder builder) {
        this(builder.item, builder.total_count);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchItemCache)) return false;
        SearchItemCache other = (SearchItemCache) o;
        return equals(item, other.item)
                && equals(total_count, other.total_count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes as 1, the same value an empty list gives; an empty list with
            // total_count 5 gives 1*37+5 = 42, and the result is cached for later calls.
            result = item != null ? item.hashCode() : 1;
            result = result * 37 + (total_count != null ? total_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SearchItemCache> {

        public List<ResultItem> item;
        public Integer total_count;

        public Builder() {
        }

        public Builder(SearchItemCache message) {
            super(message);
            if (message == null) return;
            // copyOf gives the builder its own list, so editing it before build() leaves the
            // source message unchanged.
            this.item = copyOf(message.item);
            this.total_count = message.total_count;
        }

        public Builder item(List<ResultItem> item) {
            // checkForNulls rejects a list that holds null elements before it is kept.
            this.item = checkForNulls(item);
            return this;
        }

        public Builder total_count(Integer total_count) {
            this.total_count = total_count;
            return this;
        }

        @Override
        public SearchItemCache build() {
            return new SearchItemCache(this);
        }
    }
}
