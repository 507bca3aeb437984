/*
 * Immutable Wire protocol message carrying three optional uint32 ratings: product quality on tag
 * 1, seller service on tag 2 and delivery service on tag 3. Values are fixed at construction,
 * either through the public constructor or through the Builder, whose setters return the builder
 * so calls can be chained before build(). Equality checks all three fields, and the hash is
 * computed once and cached in the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CmtExtDetailedRating extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * The chained assignments make all three defaults refer to the same Integer value 0.
     */
    public static final Integer DEFAULT_PRODUCT_QUALITY = 0;
    public static final Integer DEFAULT_SELLER_SERVICE = DEFAULT_PRODUCT_QUALITY;
    public static final Integer DEFAULT_DELIVERY_SERVICE = DEFAULT_SELLER_SERVICE;

    /**
     * Fields are declared in a different order from their tags. The constructor arguments, equals
     * and hashCode all follow tag order: product_quality, seller_service, delivery_service.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer delivery_service;
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer product_quality;
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer seller_service;

    /**
     * Passes the builder's values to the public constructor in tag order, then gives the builder
     * to the base Message through setBuilder. Later changes to the builder don't reach this
     * instance, because the fields are final.
     */
    private CmtExtDetailedRating(Builder builder) {
        this(builder.product_quality, builder.seller_service, builder.delivery_service);
        setBuilder(builder);
    }

    public CmtExtDetailedRating(Integer product_quality, Integer seller_service, Integer delivery_service) {
        this.product_quality = product_quality;
        this.seller_service = seller_service;
        this.delivery_service = delivery_service;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CmtExtDetailedRating)) {
            return false;
        }
        CmtExtDetailedRating cmtExtDetailedRating = (CmtExtDetailedRating) obj;
        if (!equals(this.product_quality, cmtExtDetailedRating.product_quality) || !equals(this.seller_service, cmtExtDetailedRating.seller_service) || !equals(this.delivery_service, cmtExtDetailedRating.delivery_service)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in tag order as ((pq*37)+ss)*37+ds, with null counting as 0. For ratings 1,
     * 2 and 3 this gives (37+2)*37+3 = 1446. When every field is null or 0 the result is 0, which
     * is never treated as cached, so it is computed again on each call.
     */
    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        Integer productQuality = this.product_quality;
        int deliveryHash = 0;
        int result = (productQuality != null ? productQuality.hashCode() : 0) * 37;
        Integer sellerService = this.seller_service;
        int result2 = (result + (sellerService != null ? sellerService.hashCode() : 0)) * 37;
        Integer deliveryService = this.delivery_service;
        if (deliveryService != null) {
            deliveryHash = deliveryService.hashCode();
        }
        int computed = result2 + deliveryHash;
        this.hashCode = computed;
        return computed;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CmtExtDetailedRating> {
        public Integer delivery_service;
        public Integer product_quality;
        public Integer seller_service;

        public Builder() {
        }

        /**
         * Copies the three ratings from an existing message to start from. A null argument leaves
         * every field null.
         */
        public Builder(CmtExtDetailedRating cmtExtDetailedRating) {
            super(cmtExtDetailedRating);
            if (cmtExtDetailedRating != null) {
                this.product_quality = cmtExtDetailedRating.product_quality;
                this.seller_service = cmtExtDetailedRating.seller_service;
                this.delivery_service = cmtExtDetailedRating.delivery_service;
            }
        }

        /**
         * Any field still null stays null in the built message.
         */
        public CmtExtDetailedRating build() {
            return new CmtExtDetailedRating(this);
        }

        public Builder delivery_service(Integer delivery_service) {
            this.delivery_service = delivery_service;
            return this;
        }

        public Builder product_quality(Integer product_quality) {
            this.product_quality = product_quality;
            return this;
        }

        public Builder seller_service(Integer seller_service) {
            this.seller_service = seller_service;
            return this;
        }
    }
}
