/*
 * An immutable Wire protobuf message describing one cart line: a required item id plus optional
 * quantity, model, add-on deal and item group ids. Builder collects the values, and build rejects
 * a missing itemid before constructing. The private constructor delegates to the public one in tag
 * order 1 to 5. Equality checks all five fields null-safely. The hash folds the fields in that
 * same order with multiplier 37 and caches the result.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CartItemBrief extends Message {
    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_ADD_ON_DEAL_ID = Long.valueOf(0);
    public static final Long DEFAULT_ITEMID = Long.valueOf(0);
    public static final Long DEFAULT_ITEM_GROUP_ID = Long.valueOf(0);
    public static final Long DEFAULT_MODELID = Long.valueOf(0);
    public static final Integer DEFAULT_QUANTITY = Integer.valueOf(0);
    @ProtoField(tag = 4, type = Message.Datatype.UINT64)
    public final Long add_on_deal_id;
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long item_group_id;
    /**
     * The only field marked REQUIRED; Builder.build enforces it.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT64)
    public final Long itemid;
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long modelid;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer quantity;

    public static final class Builder extends com.squareup.wire.Message.Builder<CartItemBrief> {
        public Long add_on_deal_id;
        public Long item_group_id;
        public Long itemid;
        public Long modelid;
        public Integer quantity;

        public Builder() {
        }

        /**
         * Copies all five fields from an existing message; a null message leaves an empty builder.
         */
        public Builder(CartItemBrief message) {
            super(message);
            if (message == null) {
                return;
            }
            this.itemid = message.itemid;
            this.quantity = message.quantity;
            this.modelid = message.modelid;
            this.add_on_deal_id = message.add_on_deal_id;
            this.item_group_id = message.item_group_id;
        }

        public CartItemBrief build() {
            // Wire's check throws if itemid is still null, so an incomplete brief is never
            // constructed through the builder; the public constructor skips this check.
            checkRequiredFields();
            return new CartItemBrief(this);
        }

        public Builder add_on_deal_id(Long add_on_deal_id) {
            this.add_on_deal_id = add_on_deal_id;
            return this;
        }

        public Builder item_group_id(Long item_group_id) {
            this.item_group_id = item_group_id;
            return this;
        }

        public Builder itemid(Long itemid) {
            this.itemid = itemid;
            return this;
        }

        public Builder modelid(Long modelid) {
            this.modelid = modelid;
            return this;
        }

        public Builder quantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }
    }

    /**
     * Parameters follow proto tag order, not field declaration order, so argument positions must
     * match tags 1 through 5.
     */
    public CartItemBrief(Long itemid, Integer quantity, Long modelid, Long add_on_deal_id, Long item_group_id) {
        this.itemid = itemid;
        this.quantity = quantity;
        this.modelid = modelid;
        this.add_on_deal_id = add_on_deal_id;
        this.item_group_id = item_group_id;
    }

    private CartItemBrief(Builder builder) {
        this(builder.itemid, builder.quantity, builder.modelid, builder.add_on_deal_id, builder.item_group_id);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CartItemBrief)) {
            return false;
        }
        CartItemBrief o = (CartItemBrief) other;
        if (!equals(this.itemid, o.itemid) || !equals(this.quantity, o.quantity) || !equals(this.modelid, o.modelid) || !equals(this.add_on_deal_id, o.add_on_deal_id) || !equals(this.item_group_id, o.item_group_id)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A cached 0 means the hash is not computed yet; the result local is then reused to hold
        // each later field's hash.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        if (this.itemid != null) {
            hashCode = this.itemid.hashCode();
        } else {
            hashCode = 0;
        }
        // Fields combine as ((((itemid*37 + quantity)*37 + modelid)*37 + add_on_deal_id)*37 +
        // item_group_id), with each null field counting as 0; int overflow wraps silently.
        hashCode = hashCode * 37;
        if (this.quantity != null) {
            result = this.quantity.hashCode();
        } else {
            result = 0;
        }
        hashCode = (hashCode + result) * 37;
        if (this.modelid != null) {
            result = this.modelid.hashCode();
        } else {
            result = 0;
        }
        hashCode = (hashCode + result) * 37;
        if (this.add_on_deal_id != null) {
            result = this.add_on_deal_id.hashCode();
        } else {
            result = 0;
        }
        hashCode = (hashCode + result) * 37;
        if (this.item_group_id != null) {
            result = this.item_group_id.hashCode();
        } else {
            result = 0;
        }
        // Example: itemid 1 and quantity 2 with the rest null give 37, then 1443, 53391, 1975467,
        // and a final result of 1975467.
        result = hashCode + result;
        this.hashCode = result;
        return result;
    }
}
