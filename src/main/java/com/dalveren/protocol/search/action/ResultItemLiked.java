/*
 * Carries a pair of optional 64-bit identifiers, an item and a shop, as a Wire protobuf message
 * under tags 1 and 2. Instances come either from the public constructor or from Builder, whose
 * build hands itself to the private constructor so that the base message also receives the
 * builder. Equality compares both fields, and the hash is computed lazily and cached in the
 * inherited hashCode field.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResultItemLiked extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_ITEMID = 0L;
    /**
     * Both defaults are the same 0L value.
     */
    public static final Long DEFAULT_SHOPID = DEFAULT_ITEMID;

    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long itemid;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long shopid;

    public ResultItemLiked(Long itemid, Long shopid) {
        this.itemid = itemid;
        this.shopid = shopid;
    }

    private ResultItemLiked(Builder builder) {
        this(builder.itemid, builder.shopid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResultItemLiked)) return false;
        ResultItemLiked o = (ResultItemLiked)other;
        return equals(itemid, o.itemid)
                && equals(shopid, o.shopid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A stored 0 means the hash is not yet computed. When both fields are null the result is 0
        // again, so it is recomputed on every call. Example: itemid 1 and shopid 2 give 1 * 37 + 2
        // = 39.
        if (result == 0) {
            result = itemid != null ? itemid.hashCode() : 0;
            result = result * 37 + (shopid != null ? shopid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ResultItemLiked> {

        public Long itemid;
        public Long shopid;

        public Builder() {
            super();
        }

        public Builder(ResultItemLiked message) {
            super(message);
            // A null message leaves both fields null, the same as the no-argument builder.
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
        public ResultItemLiked build() {
            return new ResultItemLiked(this);
        }
    }
}
