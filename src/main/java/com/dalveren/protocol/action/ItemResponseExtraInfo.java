/*
 * Pairs a signed 64-bit item id with optional price details in an immutable Wire protobuf message.
 * The Builder collects both fields, neither of which is required, and build hands them to the
 * private constructor, which forwards them to the public one. The Builder copy constructor starts
 * from an existing message's values. Equality and the cached hash cover both fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ItemResponseExtraInfo extends Message {
    public static final Long DEFAULT_ITEMID = 0L;
    private static final long serialVersionUID = 0;
    /**
     * Unlike the unsigned id in ItemPriceStock, tag 1 here is a signed INT64.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long itemid;
    @ProtoField(tag = 2)
    public final ItemPriceInfo price_info;

    private ItemResponseExtraInfo(Builder builder) {
        this(builder.itemid, builder.price_info);
        setBuilder(builder);
    }

    public ItemResponseExtraInfo(Long itemid, ItemPriceInfo price_info) {
        this.itemid = itemid;
        this.price_info = price_info;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ItemResponseExtraInfo)) {
            return false;
        }
        ItemResponseExtraInfo other = (ItemResponseExtraInfo) obj;
        if (equals(this.itemid, other.itemid) && equals(this.price_info, other.price_info)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero means the hash is not computed yet, so the result is stored in the inherited
        // hashCode field for later calls.
        if (result == 0) {
            Long itemId = this.itemid;
            int result2 = (itemId != null ? itemId.hashCode() : 0) * 37;
            ItemPriceInfo itemPriceInfo = this.price_info;
            // A null price_info adds 0; for itemid 5 and no price_info the hash is 5 * 37 + 0 =
            // 185.
            result = result2 + (itemPriceInfo != null ? itemPriceInfo.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ItemResponseExtraInfo> {
        public Long itemid;
        public ItemPriceInfo price_info;

        public Builder() {
        }

        public Builder(ItemResponseExtraInfo message) {
            super(message);
            // A null message leaves both fields unset, the same as the no-arg constructor.
            if (message != null) {
                this.itemid = message.itemid;
                this.price_info = message.price_info;
            }
        }

        public Builder itemid(Long itemid) {
            this.itemid = itemid;
            return this;
        }

        public Builder price_info(ItemPriceInfo price_info) {
            this.price_info = price_info;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public ItemResponseExtraInfo build() {
            return new ItemResponseExtraInfo(this);
        }
    }
}
