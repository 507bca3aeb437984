/*
 * Immutable Wire protocol-buffer message for an edited order. It carries an order id, lists of
 * dish entries that were added and removed, previous and current prices as 64-bit integers, and
 * three preformatted display strings. Instances come either from the public constructor or from
 * the nested Builder, whose build() goes through the private constructor so the builder's base
 * state is attached as well. equals and hashCode cover every field, and the hash is computed on
 * first use and then cached. A Builder can be seeded from an existing message to produce a
 * modified copy.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatMsgEditOrderCard extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These defaults record the proto default for each field, but nothing in this class assigns
     * them, so a field left unset stays null rather than taking these values.
     */
    public static final String DEFAULT_ORDER_ID = "";
    public static final List<FoodMerchantBuyerDishInfo> DEFAULT_ADDED_ITEMS = Collections.emptyList();
    public static final List<FoodMerchantBuyerDishInfo> DEFAULT_REMOVED_ITEMS = Collections.emptyList();
    public static final Long DEFAULT_PREVIOUS_PRICE = 0L;
    /**
     * Reuses the same boxed zero as DEFAULT_PREVIOUS_PRICE, so both price defaults equal 0L.
     */
    public static final Long DEFAULT_CURRENT_PRICE = DEFAULT_PREVIOUS_PRICE;
    public static final String DEFAULT_FORMATTED_PREVIOUS_PRICE = "";
    public static final String DEFAULT_FORMATTED_CURRENT_PRICE = "";
    public static final String DEFAULT_FORMATTED_PAYMENT_CHANGE = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String order_id;

    /**
     * Tag numbers are each field's identity on the wire, so changing one breaks compatibility with
     * data encoded under the old number.
     */
    @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = FoodMerchantBuyerDishInfo.class)
    public final List<FoodMerchantBuyerDishInfo> added_items;

    @ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = FoodMerchantBuyerDishInfo.class)
    public final List<FoodMerchantBuyerDishInfo> removed_items;

    /**
     * Prices travel as 64-bit integers, separate from the formatted strings in tags 6 to 8, and
     * nothing here keeps the numbers and strings in agreement.
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long previous_price;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long current_price;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String formatted_previous_price;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String formatted_current_price;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String formatted_payment_change;

    /**
     * Used only by Builder.build(). setBuilder runs after all declared fields are copied and hands
     * the builder's base-class state to the new message.
     */
    private ChatMsgEditOrderCard(Builder builder) {
        this(builder.order_id, builder.added_items, builder.removed_items, builder.previous_price, builder.current_price, builder.formatted_previous_price, builder.formatted_current_price, builder.formatted_payment_change);
        setBuilder(builder);
    }

    public ChatMsgEditOrderCard(String order_id, List<FoodMerchantBuyerDishInfo> added_items, List<FoodMerchantBuyerDishInfo> removed_items, Long previous_price, Long current_price, String formatted_previous_price, String formatted_current_price, String formatted_payment_change) {
        this.order_id = order_id;
        // Both lists are stored as immutable copies, so later edits to the caller's or the
        // builder's list cannot change this message.
        this.added_items = Message.immutableCopyOf(added_items);
        this.removed_items = Message.immutableCopyOf(removed_items);
        this.previous_price = previous_price;
        this.current_price = current_price;
        this.formatted_previous_price = formatted_previous_price;
        this.formatted_current_price = formatted_current_price;
        this.formatted_payment_change = formatted_payment_change;
    }

    /**
     * Compares all eight fields with the inherited null-aware helper, so two messages holding
     * equal values are equal however they were built.
     */
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChatMsgEditOrderCard)) return false;
        ChatMsgEditOrderCard o = (ChatMsgEditOrderCard) obj;
        return equals(order_id, o.order_id)
                && equals(added_items, o.added_items)
                && equals(removed_items, o.removed_items)
                && equals(previous_price, o.previous_price)
                && equals(current_price, o.current_price)
                && equals(formatted_previous_price, o.formatted_previous_price)
                && equals(formatted_current_price, o.formatted_current_price)
                && equals(formatted_payment_change, o.formatted_payment_change);
    }

    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed. A message
        // whose real hash is 0 is recomputed on every call, which gives the same answer because
        // every field is final.
        int result = hashCode;
        if (result == 0) {
            result = order_id != null ? order_id.hashCode() : 0;
            // A null list adds 1 rather than 0. For example, with order_id and both lists null,
            // the running value goes 0, then 0*37+1 = 1, then 1*37+1 = 38.
            result = result * 37 + (added_items != null ? added_items.hashCode() : 1);
            result = result * 37 + (removed_items != null ? removed_items.hashCode() : 1);
            result = result * 37 + (previous_price != null ? previous_price.hashCode() : 0);
            result = result * 37 + (current_price != null ? current_price.hashCode() : 0);
            result = result * 37 + (formatted_previous_price != null ? formatted_previous_price.hashCode() : 0);
            result = result * 37 + (formatted_current_price != null ? formatted_current_price.hashCode() : 0);
            result = result * 37 + (formatted_payment_change != null ? formatted_payment_change.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart whose public fields may be set directly or through the chained setters.
     * build() checks no required fields, so any field left unset is null in the message.
     */
    public static final class Builder extends Message.Builder<ChatMsgEditOrderCard> {

        public String order_id;
        public List<FoodMerchantBuyerDishInfo> added_items;
        public List<FoodMerchantBuyerDishInfo> removed_items;
        public Long previous_price;
        public Long current_price;
        public String formatted_previous_price;
        public String formatted_current_price;
        public String formatted_payment_change;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message to produce a modified copy. A null message
         * leaves every field null.
         */
        public Builder(ChatMsgEditOrderCard message) {
            super(message);
            if (message == null) return;
            this.order_id = message.order_id;
            // The lists are copied, so editing the builder's list does not reach the source
            // message.
            this.added_items = Message.copyOf(message.added_items);
            this.removed_items = Message.copyOf(message.removed_items);
            this.previous_price = message.previous_price;
            this.current_price = message.current_price;
            this.formatted_previous_price = message.formatted_previous_price;
            this.formatted_current_price = message.formatted_current_price;
            this.formatted_payment_change = message.formatted_payment_change;
        }

        @Override
        public ChatMsgEditOrderCard build() {
            return new ChatMsgEditOrderCard(this);
        }

        /**
         * Each setter returns this so calls can be chained before build().
         */
        public Builder order_id(String order_id) {
            this.order_id = order_id;
            return this;
        }

        public Builder added_items(List<FoodMerchantBuyerDishInfo> added_items) {
            // Unlike the scalar setters, the list setters pass the list through checkForNulls to
            // guard against null elements. Assigning the public field directly skips that check.
            this.added_items = Message.Builder.checkForNulls(added_items);
            return this;
        }

        public Builder removed_items(List<FoodMerchantBuyerDishInfo> removed_items) {
            this.removed_items = Message.Builder.checkForNulls(removed_items);
            return this;
        }

        public Builder previous_price(Long previous_price) {
            this.previous_price = previous_price;
            return this;
        }

        public Builder current_price(Long current_price) {
            this.current_price = current_price;
            return this;
        }

        public Builder formatted_previous_price(String formatted_previous_price) {
            this.formatted_previous_price = formatted_previous_price;
            return this;
        }

        public Builder formatted_current_price(String formatted_current_price) {
            this.formatted_current_price = formatted_current_price;
            return this;
        }

        public Builder formatted_payment_change(String formatted_payment_change) {
            this.formatted_payment_change = formatted_payment_change;
            return this;
        }
    }
}
