/*
 * Holds one item of a bundle deal as an immutable protobuf message for the Wire library, covering
 * its id, name, image, stock, discount and two repeated string price lists. Callers fill the
 * nested Builder through chained setters, and build() passes the builder to the private
 * constructor, which delegates to the public all-fields constructor. equals compares all eight
 * fields, and hashCode computes a combined value once and caches it in the inherited hashCode
 * field.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatMsgBundleDealItem extends Message {

    /**
     * Every DEFAULT_ constant has the same type as its field, but the constructors assign builder
     * values directly, so a field the caller never set stays null rather than taking its default.
     */
    public static final Long DEFAULT_ITEM_ID = 0L;
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_IMAGE = "";
    public static final List<String> DEFAULT_PRICE = Collections.emptyList();
    public static final Long DEFAULT_STOCK = 0L;
    public static final List<String> DEFAULT_PRICE_BEFORE_DISCOUNT = Collections.emptyList();
    public static final Long DEFAULT_DISCOUNT = 0L;
    public static final String DEFAULT_DISCOUNT_TEXT = "";
    private static final long serialVersionUID = 0L;

    /**
     * The tag numbers are the protobuf field numbers that identify each value in encoded bytes, so
     * changing one breaks decoding of data written with the old number.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long item_id;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String name;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String image;

    /**
     * REPEATED makes this a list field, encoded as zero or more string entries under tag 4.
     */
    @ProtoField(tag = 4, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> price;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long stock;

    @ProtoField(tag = 6, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> price_before_discount;

    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public final Long discount;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String discount_text;

    /**
     * The this(...) call must come first in a Java constructor, so setBuilder only reaches the
     * Message base after every field has been assigned.
     */
    private ChatMsgBundleDealItem(Builder builder) {
        this(builder.item_id, builder.name, builder.image, builder.price, builder.stock, builder.price_before_discount, builder.discount, builder.discount_text);
        setBuilder(builder);
    }

    public ChatMsgBundleDealItem(Long item_id, String name, String image, List<String> price, Long stock, List<String> price_before_discount, Long discount, String discount_text) {
        this.item_id = item_id;
        this.name = name;
        this.image = image;
        // Only the two list fields go through immutableCopyOf, while the scalar and String fields
        // are stored as the caller passed them.
        this.price = immutableCopyOf(price);
        this.stock = stock;
        this.price_before_discount = immutableCopyOf(price_before_discount);
        this.discount = discount;
        this.discount_text = discount_text;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatMsgBundleDealItem)) {
            return false;
        }
        ChatMsgBundleDealItem other = (ChatMsgBundleDealItem) obj;
        // The && chain stops at the first field that differs, and every field goes through the
        // inherited two-argument equals helper.
        return equals(item_id, other.item_id)
                && equals(name, other.name)
                && equals(image, other.image)
                && equals(price, other.price)
                && equals(stock, other.stock)
                && equals(price_before_discount, other.price_before_discount)
                && equals(discount, other.discount)
                && equals(discount_text, other.discount_text);
    }

    @Override
    public int hashCode() {
        // Zero in the cached hashCode field means no hash is stored yet, so a combined hash that
        // comes out to exactly 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = item_id != null ? item_id.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (image != null ? image.hashCode() : 0);
            // A null list adds 1 instead of 0. If every field is null the result runs 0, 0, 0, 1,
            // 37, 1370, 50690, 1875530, which is nonzero and so is cached.
            result = result * 37 + (price != null ? price.hashCode() : 1);
            result = result * 37 + (stock != null ? stock.hashCode() : 0);
            result = result * 37 + (price_before_discount != null ? price_before_discount.hashCode() : 1);
            result = result * 37 + (discount != null ? discount.hashCode() : 0);
            result = result * 37 + (discount_text != null ? discount_text.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgBundleDealItem> {

        public Long item_id;
        public String name;
        public String image;
        public List<String> price;
        public Long stock;
        public List<String> price_before_discount;
        public Long discount;
        public String discount_text;

        public Builder() {
        }

        /**
         * super(message) runs even when message is null, and then the early return leaves every
         * builder field null. Lists are copied through copyOf, and the other values are shared as
         * they are.
         */
        public Builder(ChatMsgBundleDealItem message) {
            super(message);
            if (message == null) {
                return;
            }
            this.item_id = message.item_id;
            this.name = message.name;
            this.image = message.image;
            this.price = copyOf(message.price);
            this.stock = message.stock;
            this.price_before_discount = copyOf(message.price_before_discount);
            this.discount = message.discount;
            this.discount_text = message.discount_text;
        }

        public Builder item_id(Long item_id) {
            this.item_id = item_id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder image(String image) {
            this.image = image;
            return this;
        }

        /**
         * Unlike the scalar setters, both list setters pass their argument through checkForNulls
         * before storing it.
         */
        public Builder price(List<String> price) {
            this.price = checkForNulls(price);
            return this;
        }

        public Builder stock(Long stock) {
            this.stock = stock;
            return this;
        }

        public Builder price_before_discount(List<String> price_before_discount) {
            this.price_before_discount = checkForNulls(price_before_discount);
            return this;
        }

        public Builder discount(Long discount) {
            this.discount = discount;
            return this;
        }

        public Builder discount_text(String discount_text) {
            this.discount_text = discount_text;
            return this;
        }

        @Override
        public ChatMsgBundleDealItem build() {
            // The builder is handed over as a whole, and the private constructor reads each of its
            // public fields.
            return new ChatMsgBundleDealItem(this);
        }
    }

}
