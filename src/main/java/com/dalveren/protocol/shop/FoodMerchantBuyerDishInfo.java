/*
 * Describes one dish as a Wire protobuf message with four optional scalar fields, tagged 1 to 4:
 * id, name, thumbnail URL and quantity. Values arrive either through the four-argument constructor
 * or through the Builder's chained setters and build(), which hands the builder to the private
 * constructor. Fields left unset stay null, because neither path applies the DEFAULT_ constants.
 * equals compares all four fields, and hashCode folds them into a value cached on the message.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FoodMerchantBuyerDishInfo extends Message {
    /**
     * The protobuf uint64 is held in a signed Long, so ids above Long.MAX_VALUE read back as
     * negative numbers.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long dish_id;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String name;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String thumb_url;
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer quantity;
    public static final Long DEFAULT_DISH_ID = 0L;
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_THUMB_URL = "";
    public static final Integer DEFAULT_QUANTITY = 0;
    private static final long serialVersionUID = 0L;

    /**
     * Copies the builder's fields as they are, with no null checks, then registers the builder
     * with the base class through setBuilder.
     */
    private FoodMerchantBuyerDishInfo(FoodMerchantBuyerDishInfo.Builder builder) {
        this.dish_id = builder.dish_id;
        this.name = builder.name;
        this.thumb_url = builder.thumb_url;
        this.quantity = builder.quantity;
        this.setBuilder(builder);
    }

    public FoodMerchantBuyerDishInfo(Long dish_id, String name, String thumb_url, Integer quantity) {
        this.dish_id = dish_id;
        this.name = name;
        this.thumb_url = thumb_url;
        this.quantity = quantity;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof FoodMerchantBuyerDishInfo)) {
            return false;
        } else {
            FoodMerchantBuyerDishInfo o = (FoodMerchantBuyerDishInfo)object;
            return this.equals(this.dish_id, o.dish_id) && this.equals(this.name, o.name) && this.equals(this.thumb_url, o.thumb_url) && this.equals(this.quantity, o.quantity);
        }
    }

    public int hashCode() {
        // A cached 0 means the hash is not computed yet, so a hash that truly is 0 is recomputed
        // on each call.
        int result = this.hashCode;
        if (result == 0) {
            // Each null field contributes 0, and each step multiplies the running total by 37. For
            // dish_id 5 with the rest null, the result goes 5, 185, 6845, then 253265.
            result = this.dish_id != null ? this.dish_id.hashCode() : 0;
            result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
            result = result * 37 + (this.thumb_url != null ? this.thumb_url.hashCode() : 0);
            result = result * 37 + (this.quantity != null ? this.quantity.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<FoodMerchantBuyerDishInfo> {
        public Long dish_id;
        public String name;
        public String thumb_url;
        public Integer quantity;

        public Builder() {
        }

        /**
         * Passing null gives an empty builder, the same as the no-argument constructor.
         */
        public Builder(FoodMerchantBuyerDishInfo message) {
            super(message);
            if (message != null) {
                this.dish_id = message.dish_id;
                this.name = message.name;
                this.thumb_url = message.thumb_url;
                this.quantity = message.quantity;
            }

        }

        /**
         * Each setter stores its value unchanged, null included, and returns the builder so calls
         * can be chained.
         */
        public FoodMerchantBuyerDishInfo.Builder dish_id(Long dish_id) {
            this.dish_id = dish_id;
            return this;
        }

        public FoodMerchantBuyerDishInfo.Builder name(String name) {
            this.name = name;
            return this;
        }

        public FoodMerchantBuyerDishInfo.Builder thumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
            return this;
        }

        public FoodMerchantBuyerDishInfo.Builder quantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public FoodMerchantBuyerDishInfo build() {
            return new FoodMerchantBuyerDishInfo(this);
        }
    }
}
