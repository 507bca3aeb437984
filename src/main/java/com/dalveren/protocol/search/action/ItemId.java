/*
 * Immutable Wire protocol message that pairs an item identifier with a shop identifier, both
 * 64-bit integer fields with tags 1 and 2. Instances come either from the public constructor or
 * from the nested Builder, whose build() goes through a private constructor. Equality and hashing
 * compare both fields.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ItemId extends Message {

    private static final long serialVersionUID = 0;
    /**
     * Proto defaults for the two fields. The constructors never substitute them, so an unset field
     * stays null.
     */
    public static final Long DEFAULT_ITEMID = 0L;
    public static final Long DEFAULT_SHOPID = 0L;
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long itemid;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long shopid;

    private ItemId(Builder builder) {
        this(builder.itemid, builder.shopid);
        this.setBuilder(builder);
    }

    public ItemId(Long itemid, Long shopid) {
        this.itemid = itemid;
        this.shopid = shopid;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ItemId)) {
            return false;
        } else {
            ItemId other = (ItemId) o;
            return this.equals(this.itemid, other.itemid) && this.equals(this.shopid, other.shopid);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // A null field adds 0. For itemid 2 and shopid 3 the result is 2*37+3 = 77, which is
            // cached in the inherited hashCode field. A result of 0 is not cached and is
            // recomputed on every call.
            result = (this.itemid != null ? this.itemid.hashCode() : 0) * 37 + (this.shopid != null ? this.shopid.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ItemId> {
        public Long itemid;
        public Long shopid;

        public Builder() {
        }

        public Builder(ItemId message) {
            super(message);
            if (message != null) {
                this.itemid = message.itemid;
                this.shopid = message.shopid;
            }

        }

        public ItemId.Builder itemid(Long itemid) {
            this.itemid = itemid;
            return this;
        }

        public ItemId.Builder shopid(Long shopid) {
            this.shopid = shopid;
            return this;
        }

        public ItemId build() {
            return new ItemId(this);
        }
    }
}
