/*
 * Defines a protobuf message that holds two 64-bit IDs, an item ID (tag 1) and a shop ID (tag 2).
 * The message is built either through the nested Builder or directly with the public constructor.
 * Equality and the cached hash compare both IDs in that order.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SimpleFollowItem extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_ITEMID = 0L;
    /**
     * The shop ID default is taken from the item ID default, so both are 0L.
     */
    public static final Long DEFAULT_SHOPID = DEFAULT_ITEMID;

    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long itemid;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long shopid;

    private SimpleFollowItem(Builder builder) {
        this(builder.itemid, builder.shopid);
        // The fields are set through the public constructor, and the builder is recorded
        // afterwards.
        setBuilder(builder);
    }

    public SimpleFollowItem(Long itemid, Long shopid) {
        this.itemid = itemid;
        this.shopid = shopid;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SimpleFollowItem)) return false;
        SimpleFollowItem o = (SimpleFollowItem) other;
        return equals(itemid, o.itemid)
                && equals(shopid, o.shopid);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed.
        // Example: itemid 2 and shopid 5 give 2 * 37 + 5 = 79, since a small non-negative Long
        // hashes to its own value.
        int result = hashCode;
        if (result == 0) {
            result = itemid != null ? itemid.hashCode() : 0;
            result = result * 37 + (shopid != null ? shopid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SimpleFollowItem> {

        public Long itemid;
        public Long shopid;

        public Builder() {
        }

        public Builder(SimpleFollowItem message) {
            super(message);
            // With a null message, both IDs stay null.
            if (message == null) return;
            this.itemid = message.itemid;
            this.shopid = message.shopid;
        }

        public Builder itemid(Long itemid) {
            this.itemid = itemid;
            return this;
        }

        public Builder shopid(Long shopid) {
            this.shopid = shopid;
            return this;
        }

        @Override
        public SimpleFollowItem build() {
            return new SimpleFollowItem(this);
        }
    }
}
