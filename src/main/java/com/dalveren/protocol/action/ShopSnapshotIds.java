/*
 * Defines a protobuf message that pairs one 64-bit shop ID (tag 1) with a repeated list of 64-bit
 * snapshot IDs (tag 2). Values are set on the nested Builder, and build() passes it to the private
 * constructor, which hands the fields to the public constructor and then records the builder.
 * Equality and a cached hash are both computed over these two fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ShopSnapshotIds extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_SHOPID = 0L;
    public static final List<Long> DEFAULT_SNAPSHOTIDS = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long shopid;

    @ProtoField(tag = 2, label = Label.REPEATED, type = Datatype.INT64)
    public final List<Long> snapshotids;

    private ShopSnapshotIds(Builder builder) {
        // Delegating here means both ways of constructing the message store the list through the
        // same immutableCopyOf step.
        this(builder.shopid, builder.snapshotids);
        setBuilder(builder);
    }

    public ShopSnapshotIds(Long shopid, List<Long> snapshotids) {
        this.shopid = shopid;
        this.snapshotids = immutableCopyOf(snapshotids);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ShopSnapshotIds)) return false;
        ShopSnapshotIds o = (ShopSnapshotIds) other;
        return equals(shopid, o.shopid)
                && equals(snapshotids, o.snapshotids);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
        // message whose hash really is 0 is recomputed on each call. Example: shopid 3 with an
        // empty list gives 3 * 37 + 1 = 112, because an empty List hashes to 1.
        int result = hashCode;
        if (result == 0) {
            result = shopid != null ? shopid.hashCode() : 0;
            result = result * 37 + (snapshotids != null ? snapshotids.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ShopSnapshotIds> {

        public Long shopid;
        public List<Long> snapshotids;

        public Builder() {
        }

        public Builder(ShopSnapshotIds message) {
            super(message);
            // With a null message, every field stays null, as it does with the no-argument
            // constructor.
            if (message == null) return;
            this.shopid = message.shopid;
            this.snapshotids = copyOf(message.snapshotids);
        }

        public Builder shopid(Long shopid) {
            this.shopid = shopid;
            return this;
        }

        public Builder snapshotids(List<Long> snapshotids) {
            // The list goes through the inherited null-element check before it is stored.
            this.snapshotids = checkForNulls(snapshotids);
            return this;
        }

        @Override
        public ShopSnapshotIds build() {
            return new ShopSnapshotIds(this);
        }
    }
}
