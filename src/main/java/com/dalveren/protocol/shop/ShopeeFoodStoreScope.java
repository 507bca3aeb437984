/*
 * Immutable Wire protobuf message describing a store scope. It holds a signed 32-bit scope type
 * (tag 1) plus four repeated lists: three of unsigned 64-bit ids (tags 2, 3, 5) and one of
 * unsigned 32-bit partner types (tag 4). Callers fill the nested Builder with chained setters and
 * call build, or use the five-argument public constructor directly. Both paths store every list
 * through immutableCopyOf. Equality compares all five fields in declaration order, and the hash,
 * cached in the inherited hashCode field, folds them in the same order.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ShopeeFoodStoreScope extends Message {

    /**
     * Defaults for unset fields. The constructor doesn't apply them, so an unset scope_type stays
     * null and each list goes through immutableCopyOf as given.
     */
    public static final Integer DEFAULT_SCOPE_TYPE = 0;
    public static final List<Long> DEFAULT_STORE_IDS = Collections.emptyList();
    public static final List<Long> DEFAULT_EXCLUDE_STORE_IDS = Collections.emptyList();
    public static final List<Integer> DEFAULT_STORE_PARTNER_TYPES = Collections.emptyList();
    public static final List<Long> DEFAULT_STORE_TAG_IDS = Collections.emptyList();
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer scope_type;
    @ProtoField(label = Label.REPEATED, tag = 2, type = Datatype.UINT64)
    public final List<Long> store_ids;
    @ProtoField(label = Label.REPEATED, tag = 3, type = Datatype.UINT64)
    public final List<Long> exclude_store_ids;
    @ProtoField(label = Label.REPEATED, tag = 4, type = Datatype.UINT32)
    public final List<Integer> store_partner_types;
    @ProtoField(label = Label.REPEATED, tag = 5, type = Datatype.UINT64)
    public final List<Long> store_tag_ids;

    private ShopeeFoodStoreScope(ShopeeFoodStoreScope.Builder builder) {
        this(
                builder.scope_type,
                builder.store_ids,
                builder.exclude_store_ids,
                builder.store_partner_types,
                builder.store_tag_ids);
        // setBuilder can only run after the delegated constructor has assigned the fields, because
        // Java requires this(...) to be the first statement.
        setBuilder(builder);
    }

    public ShopeeFoodStoreScope(
            Integer scope_type,
            List<Long> store_ids,
            List<Long> exclude_store_ids,
            List<Integer> store_partner_types,
            List<Long> store_tag_ids) {
        this.scope_type = scope_type;
        this.store_ids = immutableCopyOf(store_ids);
        this.exclude_store_ids = immutableCopyOf(exclude_store_ids);
        this.store_partner_types = immutableCopyOf(store_partner_types);
        this.store_tag_ids = immutableCopyOf(store_tag_ids);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ShopeeFoodStoreScope)) {
            return false;
        } else {
            ShopeeFoodStoreScope o = (ShopeeFoodStoreScope) other;
            return equals(scope_type, o.scope_type)
                    && equals(store_ids, o.store_ids)
                    && equals(exclude_store_ids, o.exclude_store_ids)
                    && equals(store_partner_types, o.store_partner_types)
                    && equals(store_tag_ids, o.store_tag_ids);
        }
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null scope_type contributes 0, but a null list contributes 1, matching an empty
            // list's List.hashCode of 1. With scope_type 2 and four empty lists, the steps give 2,
            // 75, 2776, 102713, 3800382.
            result = scope_type != null ? scope_type.hashCode() : 0;
            result = result * 37 + (store_ids != null ? store_ids.hashCode() : 1);
            result = result * 37 + (exclude_store_ids != null ? exclude_store_ids.hashCode() : 1);
            result = result * 37 + (store_partner_types != null ? store_partner_types.hashCode() : 1);
            result = result * 37 + (store_tag_ids != null ? store_tag_ids.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ShopeeFoodStoreScope> {

        public Integer scope_type;
        public List<Long> store_ids;
        public List<Long> exclude_store_ids;
        public List<Integer> store_partner_types;
        public List<Long> store_tag_ids;

        public Builder() {
        }

        /**
         * A null message yields an empty builder. Otherwise scope_type is assigned directly and
         * each list goes through copyOf.
         */
        public Builder(ShopeeFoodStoreScope message) {
            super(message);
            if (message == null) return;
            scope_type = message.scope_type;
            store_ids = copyOf(message.store_ids);
            exclude_store_ids = copyOf(message.exclude_store_ids);
            store_partner_types = copyOf(message.store_partner_types);
            store_tag_ids = copyOf(message.store_tag_ids);
        }

        public ShopeeFoodStoreScope.Builder scope_type(Integer scope_type) {
            this.scope_type = scope_type;
            return this;
        }

        public ShopeeFoodStoreScope.Builder store_ids(List<Long> store_ids) {
            // Each list setter stores its argument after checkForNulls and returns this so calls
            // can be chained. scope_type is stored as given.
            this.store_ids = checkForNulls(store_ids);
            return this;
        }

        public ShopeeFoodStoreScope.Builder exclude_store_ids(List<Long> exclude_store_ids) {
            this.exclude_store_ids = checkForNulls(exclude_store_ids);
            return this;
        }

        public ShopeeFoodStoreScope.Builder store_partner_types(List<Integer> store_partner_types) {
            this.store_partner_types = checkForNulls(store_partner_types);
            return this;
        }

        public ShopeeFoodStoreScope.Builder store_tag_ids(List<Long> store_tag_ids) {
            this.store_tag_ids = checkForNulls(store_tag_ids);
            return this;
        }

        /**
         * build can be called repeatedly. Each call constructs a new message from the builder's
         * current fields.
         */
        public ShopeeFoodStoreScope build() {
            return new ShopeeFoodStoreScope(this);
        }
    }
}
