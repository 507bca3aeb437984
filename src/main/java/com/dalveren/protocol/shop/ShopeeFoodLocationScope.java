/*
 * Immutable Wire protobuf message holding one repeated list of unsigned 64-bit group ids (tag 1).
 * The nested Builder collects the list, and build passes it through the private constructor. That
 * constructor defers to the public one and then hands the builder to the base class. Equality and
 * the cached hash depend only on that list.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ShopeeFoodLocationScope extends Message {

    public static final List<Long> DEFAULT_STORE_LOCATION_GROUP_IDS = Collections.emptyList();
    private static final long serialVersionUID = 0L;
    @ProtoField(label = Label.REPEATED, tag = 1, type = Datatype.UINT64)
    public final List<Long> store_location_group_ids;

    private ShopeeFoodLocationScope(ShopeeFoodLocationScope.Builder builder) {
        this(builder.store_location_group_ids);
        setBuilder(builder);
    }

    public ShopeeFoodLocationScope(List<Long> store_location_group_ids) {
        this.store_location_group_ids = immutableCopyOf(store_location_group_ids);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ShopeeFoodLocationScope)) {
            return false;
        } else {
            ShopeeFoodLocationScope o = (ShopeeFoodLocationScope) other;
            return equals(store_location_group_ids, o.store_location_group_ids);
        }
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list contributes 1 here, not 0. An empty list also hashes to 1 under
            // List.hashCode, so both cases yield a non-zero value that the sentinel check then
            // caches.
            result = store_location_group_ids != null ? store_location_group_ids.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ShopeeFoodLocationScope> {

        public List<Long> store_location_group_ids;

        public Builder() {
        }

        public Builder(ShopeeFoodLocationScope message) {
            super(message);
            if (message == null) return;
            // Returns early on a null message, leaving the list null. Otherwise the list is taken
            // through copyOf.
            store_location_group_ids = copyOf(message.store_location_group_ids);
        }

        public ShopeeFoodLocationScope.Builder store_location_group_ids(
                List<Long> store_location_group_ids) {
            this.store_location_group_ids = checkForNulls(store_location_group_ids);
            return this;
        }

        public ShopeeFoodLocationScope build() {
            return new ShopeeFoodLocationScope(this);
        }
    }
}
