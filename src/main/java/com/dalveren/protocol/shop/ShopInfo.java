/*
 * Holds a shop's ID, country, sold total, item count and follower count as an immutable Wire
 * protobuf message with field tags 1 to 5. Instances come from the public constructor or from
 * Builder, whose chained setters fill public fields that build() passes through the private
 * constructor, which also hands the builder to setBuilder. Equality and hashing cover all five
 * fields.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ShopInfo extends Message {

    /**
     * The constructors here never apply these defaults, so a field left unset stays null.
     */
    public static final Long DEFAULT_SHOPID = 0L;
    public static final String DEFAULT_COUNTRY = "";
    public static final Integer DEFAULT_SOLD_TOTAL = 0;
    public static final Integer DEFAULT_ITEM_COUNT = 0;
    public static final Integer DEFAULT_FOLLOWER_COUNT = 0;
    private static final long serialVersionUID = 0L;
    /**
     * 店铺ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long shopid;
    /**
     * 国家
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String country;
    /**
     * 已售数量
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer sold_total;
    /**
     * 商品数量
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer item_count;
    /**
     * 关注者数量
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer follower_count;

    public ShopInfo(Long shopid, String country, Integer sold_total, Integer item_count, Integer follower_count) {
        this.shopid = shopid;
        this.country = country;
        this.sold_total = sold_total;
        this.item_count = item_count;
        this.follower_count = follower_count;
    }

    /**
     * Copies the builder's fields as they stand, with no check for unset values.
     */
    private ShopInfo(ShopInfo.Builder builder) {
        this(builder.shopid, builder.country, builder.sold_total, builder.item_count, builder.follower_count);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null, so equals(null) returns false.
        if (obj == this) return true;
        if (!(obj instanceof ShopInfo)) return false;
        ShopInfo other = (ShopInfo) obj;
        return equals(shopid, other.shopid)
            && equals(country, other.country)
            && equals(sold_total, other.sold_total)
            && equals(item_count, other.item_count)
            && equals(follower_count, other.follower_count);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited hashCode field, where 0 means not yet computed; a
        // message whose real hash is 0, such as one with all fields null, is recomputed on each
        // call with the same result.
        int result = hashCode;
        if (result == 0) {
            // Folds fields in tag order with multiplier 37, a null counting as 0; shopid 1 with
            // the rest null gives 1 times 37 four times, 1874161.
            result = shopid != null ? shopid.hashCode() : 0;
            result = result * 37 + (country != null ? country.hashCode() : 0);
            result = result * 37 + (sold_total != null ? sold_total.hashCode() : 0);
            result = result * 37 + (item_count != null ? item_count.hashCode() : 0);
            result = result * 37 + (follower_count != null ? follower_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ShopInfo> {

        public Long shopid;
        public String country;
        public Integer sold_total;
        public Integer item_count;
        public Integer follower_count;

        public Builder() {
        }

        /**
         * Copies references from an existing message; a null message leaves every field null.
         */
        public Builder(ShopInfo message) {
            super(message);
            if (message == null) return;
            this.shopid = message.shopid;
            this.country = message.country;
            this.sold_total = message.sold_total;
            this.item_count = message.item_count;
            this.follower_count = message.follower_count;
        }

        @Override
        public ShopInfo build() {
            // Each call makes a new ShopInfo from the current values, so the builder can be
            // changed and built again.
            return new ShopInfo(this);
        }

        public ShopInfo.Builder country(String country) {
            this.country = country;
            return this;
        }

        public ShopInfo.Builder follower_count(Integer follower_count) {
            this.follower_count = follower_count;
            return this;
        }

        public ShopInfo.Builder item_count(Integer item_count) {
            this.item_count = item_count;
            return this;
        }

        public ShopInfo.Builder shopid(Long shopid) {
            this.shopid = shopid;
            return this;
        }

        public ShopInfo.Builder sold_total(Integer sold_total) {
            this.sold_total = sold_total;
            return this;
        }
    }
}
