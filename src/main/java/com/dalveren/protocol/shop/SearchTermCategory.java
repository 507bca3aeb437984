/*
 * Immutable protocol-buffer message holding a repeated list of 32-bit category numbers. The
 * Builder collects the list, and the constructor stores the result of immutableCopyOf rather than
 * the caller's list. equals and hashCode depend only on that list.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SearchTermCategory extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<Integer> DEFAULT_CATEGORY = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REPEATED)
    public final List<Integer> category;

    private SearchTermCategory(Builder builder) {
        this(builder.category);
        setBuilder(builder);
    }

    public SearchTermCategory(List<Integer> category) {
        this.category = immutableCopyOf(category);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SearchTermCategory)) return false;
        SearchTermCategory o = (SearchTermCategory) obj;
        return equals(category, o.category);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1 rather than 0, and an empty list also hashes to 1 under the
            // List contract, so either value is cached after the first call.
            result = category != null ? category.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SearchTermCategory> {

        public List<Integer> category;

        public Builder() {
            super();
        }

        public Builder(SearchTermCategory message) {
            super(message);
            if (message == null) return;
            // copyOf gives the builder its own list, so edits made through the builder leave the
            // source message unchanged.
            category = copyOf(message.category);
        }

        public Builder category(List<Integer> category) {
            // checkForNulls rejects a list containing null elements before it is stored; the list
            // is held by reference until build copies it.
            this.category = checkForNulls(category);
            return this;
        }

        @Override
        public SearchTermCategory build() {
            return new SearchTermCategory(this);
        }
    }
}
