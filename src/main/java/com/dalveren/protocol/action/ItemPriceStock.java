/*
 * Holds one item's id together with its per-model price and stock entries as an immutable Wire
 * protobuf message. The Builder collects the values, and build passes them through the private
 * constructor to the public one, which freezes the list. A Builder made from an existing message
 * lets a caller edit a copy of that message. Equality and the cached hash both cover the id and
 * the list.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ItemPriceStock extends Message {

    /**
     * The constructors do not apply these defaults, so a field that is never set stays null.
     */
    public static final Long DEFAULT_ITEM_ID = Long.valueOf(0L);
    public static final List<ItemModelPriceStock> DEFAULT_MODEL_PRICE_STOCKS = Collections.emptyList();
    private static final long serialVersionUID = 0L;
    /**
     * Tag 1 is unsigned 64-bit on the wire but held in a signed Long, so ids above Long.MAX_VALUE
     * read as negative.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long item_id;
    @ProtoField(label = Message.Label.REPEATED, messageType = ItemModelPriceStock.class, tag = 2)
    public final List<ItemModelPriceStock> model_price_stocks;

    private ItemPriceStock(Builder builder) {
        this(builder.item_id, builder.model_price_stocks);
        setBuilder(builder);
    }

    public ItemPriceStock(Long item_id, List<ItemModelPriceStock> model_price_stocks) {
        this.item_id = item_id;
        this.model_price_stocks = Message.immutableCopyOf(model_price_stocks);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ItemPriceStock)) {
            return false;
        }
        ItemPriceStock other = (ItemPriceStock) obj;
        if (equals(this.item_id, other.item_id) && equals(this.model_price_stocks, other.model_price_stocks)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero marks the cache as empty, so a hash that really is zero is recomputed on every
        // call.
        if (result == 0) {
            Long itemId = this.item_id;
            int result2 = (itemId != null ? itemId.hashCode() : 0) * 37;
            List<ItemModelPriceStock> list = this.model_price_stocks;
            // A null list adds 1, the same as an empty list's hash; for item_id 2 and no entries
            // this gives 2 * 37 + 1 = 75.
            result = result2 + (list != null ? list.hashCode() : 1);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ItemPriceStock> {
        public Long item_id;
        public List<ItemModelPriceStock> model_price_stocks;

        public Builder() {
        }

        public Builder(ItemPriceStock message) {
            super(message);
            if (message != null) {
                this.item_id = message.item_id;
                this.model_price_stocks = Message.copyOf(message.model_price_stocks);
            }
        }

        public Builder item_id(Long item_id) {
            this.item_id = item_id;
            return this;
        }

        /**
         * Null elements are rejected here by checkForNulls, not later at build time.
         */
        public Builder model_price_stocks(List<ItemModelPriceStock> model_price_stocks) {
            this.model_price_stocks = Message.Builder.checkForNulls(model_price_stocks);
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public ItemPriceStock build() {
            return new ItemPriceStock(this);
        }
    }
}
