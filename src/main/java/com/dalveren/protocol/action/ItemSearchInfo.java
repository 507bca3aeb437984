/*
 * Describes one search hit as an immutable Wire protobuf message: the item's simple info, which is
 * required, plus an optional distance and search id. The Builder collects the fields, and build
 * refuses to produce a message until simple_item is set. It then passes the values through the
 * private constructor to the public one. The public constructor takes simple_item first, matching
 * its tag 1, and does no required-field check of its own. Equality and the cached hash cover all
 * three fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ItemSearchInfo extends Message {

    public static final Double DEFAULT_DISTANCE = Double.valueOf(0.0d);
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double distance;
    @ProtoField(tag = 3)
    public final ItemSearchId itemid;
    /**
     * Required: build fails through checkRequiredFields when this is null.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final ItemSimpleInfo simple_item;

    private ItemSearchInfo(Builder builder) {
        this(builder.simple_item, builder.distance, builder.itemid);
        setBuilder(builder);
    }

    public ItemSearchInfo(ItemSimpleInfo simple_item, Double distance, ItemSearchId itemid) {
        this.simple_item = simple_item;
        this.distance = distance;
        this.itemid = itemid;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ItemSearchInfo)) {
            return false;
        }
        ItemSearchInfo other = (ItemSearchInfo) obj;
        if (equals(this.simple_item, other.simple_item) && equals(this.distance, other.distance) && equals(this.itemid, other.itemid)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            ItemSimpleInfo itemSimpleInfo = this.simple_item;
            int result2 = (itemSimpleInfo != null ? itemSimpleInfo.hashCode() : 0) * 37;
            Double distanceValue = this.distance;
            // Each partial sum is multiplied by 37 before the next field's hash is added, giving
            // (simple * 37 + distance) * 37 + itemid.
            int result3 = (result2 + (distanceValue != null ? distanceValue.hashCode() : 0)) * 37;
            ItemSearchId itemSearchId = this.itemid;
            result = result3 + (itemSearchId != null ? itemSearchId.hashCode() : 0);
            // With all fields null, or with only distance set to 0.0 (whose hash is 0), the result
            // is 0 and is never cached, so each call recomputes it.
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ItemSearchInfo> {
        public Double distance;
        public ItemSearchId itemid;
        public ItemSimpleInfo simple_item;

        public Builder() {
        }

        public Builder(ItemSearchInfo message) {
            super(message);
            if (message != null) {
                this.simple_item = message.simple_item;
                this.distance = message.distance;
                this.itemid = message.itemid;
            }
        }

        public Builder simple_item(ItemSimpleInfo simple_item) {
            this.simple_item = simple_item;
            return this;
        }

        public Builder distance(Double distance) {
            this.distance = distance;
            return this;
        }

        public Builder itemid(ItemSearchId itemid) {
            this.itemid = itemid;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public ItemSearchInfo build() {
            // This runs before construction, so the Builder never creates a message that lacks
            // simple_item.
            checkRequiredFields();
            return new ItemSearchInfo(this);
        }
    }
}
