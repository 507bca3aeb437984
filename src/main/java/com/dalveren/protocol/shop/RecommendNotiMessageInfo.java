/*
 * Holds a Wire protocol-buffer message with four optional scalar fields: an item id, a shop id, a
 * clicked flag and a previous message id. Messages are immutable. The nested Builder collects
 * values through chained setters, and build() hands the builder to the private constructor, which
 * copies its four fields. equals and hashCode both cover all four fields, and the hash is cached
 * in a field inherited from Message.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RecommendNotiMessageInfo extends Message {

    public static final Long DEFAULT_ITEM_ID = 0L;
    public static final Boolean DEFAULT_IF_CLICKED = false;
    public static final Long DEFAULT_SHOP_ID = 0L;
    public static final Long DEFAULT_PREVIOUS_MSG_ID = 0L;
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long item_id;
    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean if_clicked;
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long shop_id;
    /**
     * Tag 4 is unsigned 64-bit on the wire but is held in a signed Long, so values above
     * Long.MAX_VALUE read back as negative.
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT64)
    public final Long previous_msg_id;

    /**
     * Arguments are stored as given, so nulls stay null; the DEFAULT_ constants are not
     * substituted here.
     */
    public RecommendNotiMessageInfo(Long item_id, Boolean if_clicked, Long shop_id, Long previous_msg_id) {
        this.item_id = item_id;
        this.if_clicked = if_clicked;
        this.shop_id = shop_id;
        this.previous_msg_id = previous_msg_id;
    }

    private RecommendNotiMessageInfo(Builder builder) {
        this(builder.item_id, builder.if_clicked, builder.shop_id, builder.previous_msg_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecommendNotiMessageInfo)) {
            return false;
        }
        RecommendNotiMessageInfo o = (RecommendNotiMessageInfo) obj;
        return equals(item_id, o.item_id) && equals(if_clicked, o.if_clicked) && equals(shop_id, o.shop_id) && equals(previous_msg_id, o.previous_msg_id);
    }

    @Override
    public int hashCode() {
        // A cached 0 counts as not yet computed, so a message whose hash works out to 0, such as
        // one with all four fields null, recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            // Example: item_id 1 with the other fields null gives 1, then 37, then 1369, and
            // finally 50653.
            result = result * 37 + (item_id != null ? item_id.hashCode() : 0);
            result = result * 37 + (if_clicked != null ? if_clicked.hashCode() : 0);
            result = result * 37 + (shop_id != null ? shop_id.hashCode() : 0);
            result = result * 37 + (previous_msg_id != null ? previous_msg_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RecommendNotiMessageInfo> {

        public Long item_id;
        public Boolean if_clicked;
        public Long shop_id;
        public Long previous_msg_id;

        public Builder() {
        }

        /**
         * A null message leaves all four fields null, as the no-argument constructor does.
         */
        public Builder(RecommendNotiMessageInfo message) {
            super(message);
            if (message == null) {
                return;
            }
            item_id = message.item_id;
            if_clicked = message.if_clicked;
            shop_id = message.shop_id;
            previous_msg_id = message.previous_msg_id;
        }

        @Override
        public RecommendNotiMessageInfo build() {
            return new RecommendNotiMessageInfo(this);
        }

        /**
         * Each setter returns this so calls chain, as in new
         * Builder().item_id(5L).shop_id(9L).build().
         */
        public Builder item_id(Long item_id) {
            this.item_id = item_id;
            return this;
        }

        public Builder if_clicked(Boolean if_clicked) {
            this.if_clicked = if_clicked;
            return this;
        }

        public Builder shop_id(Long shop_id) {
            this.shop_id = shop_id;
            return this;
        }

        public Builder previous_msg_id(Long previous_msg_id) {
            this.previous_msg_id = previous_msg_id;
            return this;
        }
    }

}
