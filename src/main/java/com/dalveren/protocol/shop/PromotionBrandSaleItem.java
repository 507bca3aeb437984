/*
 * Immutable Wire protobuf message with twenty optional fields: eleven int64, four int32, three
 * string and one bytes field. Each field's wire tag and type come from its @ProtoField annotation,
 * which the Wire runtime reads to encode and decode. Builder gathers values in mutable fields,
 * either empty or copied from an existing message, and build() passes them through the private
 * constructor, which also calls setBuilder. equals and hashCode cover all twenty fields in tag
 * order, and hashCode caches its result in the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PromotionBrandSaleItem extends Message {
    /**
     * Default constants for every field; the constructors here never substitute them, so a field
     * that is never set stays null rather than taking its default.
     */
    public static final String DEFAULT_FAIL_APPROVE_REASON = "";
    public static final String DEFAULT_OPERATOR = "";
    public static final String DEFAULT_REJECT_REASON = "";
    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_ID = 0L;
    /**
     * Each Long default is assigned from the previous constant, so the whole chain resolves to 0L.
     * For example, DEFAULT_REBATE_PRICE follows DEFAULT_PROMOTION_PRICE and so on back to
     * DEFAULT_ID, which is 0L.
     */
    public static final Long DEFAULT_PROMOTIONID = DEFAULT_ID;
    public static final Long DEFAULT_SHOPID = DEFAULT_PROMOTIONID;
    public static final Long DEFAULT_ITEMID = DEFAULT_SHOPID;
    public static final Long DEFAULT_MODELID = DEFAULT_ITEMID;
    public static final Long DEFAULT_PRICE_BEFORE_DISCOUNT = DEFAULT_MODELID;
    public static final Long DEFAULT_PROMOTION_PRICE = DEFAULT_PRICE_BEFORE_DISCOUNT;
    public static final Long DEFAULT_REBATE_PRICE = DEFAULT_PROMOTION_PRICE;
    public static final Integer DEFAULT_STATUS = 0;
    /**
     * Same chaining for the Integer defaults, which all end at DEFAULT_STATUS, 0.
     */
    public static final Integer DEFAULT_USER_ITEM_LIMIT = DEFAULT_STATUS;
    public static final Integer DEFAULT_USER_MODEL_LIMIT = DEFAULT_USER_ITEM_LIMIT;
    /**
     * DEFAULT_CTIME rejoins the Long chain through DEFAULT_REBATE_PRICE, so it and the three
     * defaults after it are still 0L.
     */
    public static final Long DEFAULT_CTIME = DEFAULT_REBATE_PRICE;
    public static final Long DEFAULT_MTIME = DEFAULT_CTIME;
    public static final Long DEFAULT_STOCK = DEFAULT_MTIME;
    public static final Long DEFAULT_ITEM_SORT_WEIGHT = DEFAULT_STOCK;
    /**
     * DEFAULT_SOURCE takes the Integer chain's value, so it is 0 even though it is declared after
     * the Long defaults.
     */
    public static final Integer DEFAULT_SOURCE = DEFAULT_USER_MODEL_LIMIT;
    public static final ByteString DEFAULT_EXTRA_DATA = ByteString.EMPTY;
    /**
     * Fields are declared alphabetically, not by tag. Their identity on the wire is the tag
     * number, so changing a tag breaks reading of data already encoded with the old tag, while
     * reordering declarations has no effect.
     */
    @ProtoField(tag = 12, type = Datatype.INT64)
    public final Long ctime;
    @ProtoField(tag = 20, type = Datatype.BYTES)
    public final ByteString extra_data;
    @ProtoField(tag = 19, type = Datatype.STRING)
    public final String fail_approve_reason;
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long id;
    @ProtoField(tag = 15, type = Datatype.INT64)
    public final Long item_sort_weight;
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long itemid;
    @ProtoField(tag = 5, type = Datatype.INT64)
    public final Long modelid;
    @ProtoField(tag = 13, type = Datatype.INT64)
    public final Long mtime;
    @ProtoField(tag = 18, type = Datatype.STRING)
    public final String operator;
    @ProtoField(tag = 6, type = Datatype.INT64)
    public final Long price_before_discount;
    @ProtoField(tag = 7, type = Datatype.INT64)
    public final Long promotion_price;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long promotionid;
    @ProtoField(tag = 8, type = Datatype.INT64)
    public final Long rebate_price;
    @ProtoField(tag = 16, type = Datatype.STRING)
    public final String reject_reason;
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long shopid;
    @ProtoField(tag = 17, type = Datatype.INT32)
    public final Integer source;
    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer status;
    @ProtoField(tag = 14, type = Datatype.INT64)
    public final Long stock;
    @ProtoField(tag = 10, type = Datatype.INT32)
    public final Integer user_item_limit;
    @ProtoField(tag = 11, type = Datatype.INT32)
    public final Integer user_model_limit;

    /**
     * Mutable staging area for a message. Every field starts null, and build() performs no
     * required-field checks and fills in no defaults, so whatever is unset here arrives in the
     * message as null.
     */
    public static final class Builder extends Message.Builder<PromotionBrandSaleItem> {
        public Long ctime;
        public ByteString extra_data;
        public String fail_approve_reason;
        public Long id;
        public Long item_sort_weight;
        public Long itemid;
        public Long modelid;
        public Long mtime;
        public String operator;
        public Long price_before_discount;
        public Long promotion_price;
        public Long promotionid;
        public Long rebate_price;
        public String reject_reason;
        public Long shopid;
        public Integer source;
        public Integer status;
        public Long stock;
        public Integer user_item_limit;
        public Integer user_model_limit;

        public Builder() {
        }

        /**
         * Copies every field reference from an existing message. The values are immutable Long,
         * Integer, String and ByteString objects, so sharing them is harmless. A null argument
         * skips the copy and leaves the builder as empty as the no-argument form. The message is
         * also handed to the base builder first.
         */
        public Builder(PromotionBrandSaleItem promotionBrandSaleItem) {
            super(promotionBrandSaleItem);
            if (promotionBrandSaleItem != null) {
                this.id = promotionBrandSaleItem.id;
                this.promotionid = promotionBrandSaleItem.promotionid;
                this.shopid = promotionBrandSaleItem.shopid;
                this.itemid = promotionBrandSaleItem.itemid;
                this.modelid = promotionBrandSaleItem.modelid;
                this.price_before_discount = promotionBrandSaleItem.price_before_discount;
                this.promotion_price = promotionBrandSaleItem.promotion_price;
                this.rebate_price = promotionBrandSaleItem.rebate_price;
                this.status = promotionBrandSaleItem.status;
                this.user_item_limit = promotionBrandSaleItem.user_item_limit;
                this.user_model_limit = promotionBrandSaleItem.user_model_limit;
                this.ctime = promotionBrandSaleItem.ctime;
                this.mtime = promotionBrandSaleItem.mtime;
                this.stock = promotionBrandSaleItem.stock;
                this.item_sort_weight = promotionBrandSaleItem.item_sort_weight;
                this.reject_reason = promotionBrandSaleItem.reject_reason;
                this.source = promotionBrandSaleItem.source;
                this.operator = promotionBrandSaleItem.operator;
                this.fail_approve_reason = promotionBrandSaleItem.fail_approve_reason;
                this.extra_data = promotionBrandSaleItem.extra_data;
            }
        }

        /**
         * Builds a new message on every call; the builder can keep being modified and built again
         * without affecting earlier results.
         */
        @Override
        public PromotionBrandSaleItem build() {
            return new PromotionBrandSaleItem(this);
        }

        /**
         * All setters follow this pattern: they assign the value, accept null to clear the field,
         * and return this so calls can be chained.
         */
        public Builder ctime(Long ctime) {
            this.ctime = ctime;
            return this;
        }

        public Builder extra_data(ByteString extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder fail_approve_reason(String fail_approve_reason) {
            this.fail_approve_reason = fail_approve_reason;
            return this;
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder item_sort_weight(Long item_sort_weight) {
            this.item_sort_weight = item_sort_weight;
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

        public Builder mtime(Long mtime) {
            this.mtime = mtime;
            return this;
        }

        public Builder operator(String operator) {
            this.operator = operator;
            return this;
        }

        public Builder price_before_discount(Long price_before_discount) {
            this.price_before_discount = price_before_discount;
            return this;
        }

        public Builder promotion_price(Long promotion_price) {
            this.promotion_price = promotion_price;
            return this;
        }

        public Builder promotionid(Long promotionid) {
            this.promotionid = promotionid;
            return this;
        }

        public Builder rebate_price(Long rebate_price) {
            this.rebate_price = rebate_price;
            return this;
        }

        public Builder reject_reason(String reject_reason) {
            this.reject_reason = reject_reason;
            return this;
        }

        public Builder shopid(Long shopid) {
            this.shopid = shopid;
            return this;
        }

        public Builder source(Integer source) {
            this.source = source;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder stock(Long stock) {
            this.stock = stock;
            return this;
        }

        public Builder user_item_limit(Integer user_item_limit) {
            this.user_item_limit = user_item_limit;
            return this;
        }

        public Builder user_model_limit(Integer user_model_limit) {
            this.user_model_limit = user_model_limit;
            return this;
        }
    }

    /**
     * Parameters follow tag order 1 to 20. Many adjacent parameters share the type Long, so
     * swapping two of them still compiles and silently stores values under the wrong tags; keep
     * callers in step with this order.
     */
    public PromotionBrandSaleItem(Long id, Long promotionid, Long shopid, Long itemid, Long modelid, Long price_before_discount, Long promotion_price, Long rebate_price, Integer status, Integer user_item_limit, Integer user_model_limit, Long ctime, Long mtime, Long stock, Long item_sort_weight, String reject_reason, Integer source, String operator, String fail_approve_reason, ByteString extra_data) {
        this.id = id;
        this.promotionid = promotionid;
        this.shopid = shopid;
        this.itemid = itemid;
        this.modelid = modelid;
        this.price_before_discount = price_before_discount;
        this.promotion_price = promotion_price;
        this.rebate_price = rebate_price;
        this.status = status;
        this.user_item_limit = user_item_limit;
        this.user_model_limit = user_model_limit;
        this.ctime = ctime;
        this.mtime = mtime;
        this.stock = stock;
        this.item_sort_weight = item_sort_weight;
        this.reject_reason = reject_reason;
        this.source = source;
        this.operator = operator;
        this.fail_approve_reason = fail_approve_reason;
        this.extra_data = extra_data;
    }

    /**
     * Copies the builder's fields in tag order through the public constructor. setBuilder runs
     * only after every field is assigned, giving the base class the builder it was built from.
     */
    private PromotionBrandSaleItem(Builder builder) {
        this(builder.id, builder.promotionid, builder.shopid, builder.itemid, builder.modelid, builder.price_before_discount, builder.promotion_price, builder.rebate_price, builder.status, builder.user_item_limit, builder.user_model_limit, builder.ctime, builder.mtime, builder.stock, builder.item_sort_weight, builder.reject_reason, builder.source, builder.operator, builder.fail_approve_reason, builder.extra_data);
        setBuilder(builder);
    }

    /**
     * The class is final, so an instanceof check is enough for a symmetric equals. It also rejects
     * null, because instanceof is false for null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PromotionBrandSaleItem)) {
            return false;
        }
        PromotionBrandSaleItem promotionBrandSaleItem = (PromotionBrandSaleItem) obj;
        // Compares only the twenty declared fields, using the inherited two-argument equals for
        // each pair. The && chain stops at the first field that differs.
        if (!(equals(this.id, promotionBrandSaleItem.id) && equals(this.promotionid, promotionBrandSaleItem.promotionid) && equals(this.shopid, promotionBrandSaleItem.shopid) && equals(this.itemid, promotionBrandSaleItem.itemid) && equals(this.modelid, promotionBrandSaleItem.modelid) && equals(this.price_before_discount, promotionBrandSaleItem.price_before_discount) && equals(this.promotion_price, promotionBrandSaleItem.promotion_price) && equals(this.rebate_price, promotionBrandSaleItem.rebate_price) && equals(this.status, promotionBrandSaleItem.status) && equals(this.user_item_limit, promotionBrandSaleItem.user_item_limit) && equals(this.user_model_limit, promotionBrandSaleItem.user_model_limit) && equals(this.ctime, promotionBrandSaleItem.ctime) && equals(this.mtime, promotionBrandSaleItem.mtime) && equals(this.stock, promotionBrandSaleItem.stock) && equals(this.item_sort_weight, promotionBrandSaleItem.item_sort_weight) && equals(this.reject_reason, promotionBrandSaleItem.reject_reason) && equals(this.source, promotionBrandSaleItem.source) && equals(this.operator, promotionBrandSaleItem.operator) && equals(this.fail_approve_reason, promotionBrandSaleItem.fail_approve_reason) && equals(this.extra_data, promotionBrandSaleItem.extra_data))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed. This is
        // valid because every field is final. If a message's real hash is 0, it is simply
        // recomputed on each call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        Long id = this.id;
        int extraDataHash = 0;
        // Folds fields in tag order as hash = hash * 37 + fieldHash, with null counting as 0. For
        // example, id = 2 and promotionid = 5 give (2 * 37 + 5) * 37 = 2923 at this point, since
        // Long.hashCode of a small value is the value itself.
        int idAndPromotionid = (((id != null ? id.hashCode() : 0) * 37) + (this.promotionid != null ? this.promotionid.hashCode() : 0)) * 37;
        Long shopid = this.shopid;
        int withShopid = idAndPromotionid + (shopid != null ? shopid.hashCode() : 0);
        Long itemid = this.itemid;
        int beforeItemid = withShopid * 37;
        Long modelid = this.modelid;
        // Continues the same fold from itemid through item_sort_weight. Each term ends with a
        // trailing * 37, so the result is ready to add reject_reason's hash.
        int throughSortWeight = (((((((((((((((((((((((beforeItemid + (itemid != null ? itemid.hashCode() : 0)) * 37) + (modelid != null ? modelid.hashCode() : 0)) * 37) + (this.price_before_discount != null ? this.price_before_discount.hashCode() : 0)) * 37) + (this.promotion_price != null ? this.promotion_price.hashCode() : 0)) * 37) + (this.rebate_price != null ? this.rebate_price.hashCode() : 0)) * 37) + (this.status != null ? this.status.hashCode() : 0)) * 37) + (this.user_item_limit != null ? this.user_item_limit.hashCode() : 0)) * 37) + (this.user_model_limit != null ? this.user_model_limit.hashCode() : 0)) * 37) + (this.ctime != null ? this.ctime.hashCode() : 0)) * 37) + (this.mtime != null ? this.mtime.hashCode() : 0)) * 37) + (this.stock != null ? this.stock.hashCode() : 0)) * 37) + (this.item_sort_weight != null ? this.item_sort_weight.hashCode() : 0)) * 37;
        String reject_reason = this.reject_reason;
        // The String hash of reject_reason, then source's hash, are folded in the same way.
        // Arithmetic overflow simply wraps in int, which is acceptable for a hash.
        int throughSource = (((throughSortWeight + (reject_reason != null ? reject_reason.hashCode() : 0)) * 37) + (this.source != null ? this.source.hashCode() : 0)) * 37;
        String operator = this.operator;
        int throughOperator = (throughSource + (operator != null ? operator.hashCode() : 0)) * 37;
        String fail_approve_reason = this.fail_approve_reason;
        // fail_approve_reason is the second-to-last term, and the trailing * 37 leaves room for
        // extra_data.
        int throughFailReason = (throughOperator + (fail_approve_reason != null ? fail_approve_reason.hashCode() : 0)) * 37;
        ByteString extra_data = this.extra_data;
        // extra_data is the last term, so it is added without a further multiply. A null
        // ByteString contributes 0, the same as an empty field elsewhere in the fold.
        if (extra_data != null) {
            extraDataHash = extra_data.hashCode();
        }
        // Stores the result for later calls. Two threads racing here would both compute and store
        // the same value.
        this.hashCode = throughFailReason + extraDataHash;
        return this.hashCode;
    }
}
