/*
 * Holds one shop promotion record as an immutable Wire protocol-buffer message with thirteen
 * optional fields, each bound to a tag from 1 to 13 by its annotation. Instances come from the
 * public constructor or from filling a Builder and calling build. Build passes every builder field
 * to that constructor and then hands the builder to the base class. Equality and hashing cover all
 * thirteen fields, and the hash is kept in the inherited hashCode field after it is first
 * computed.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ShopPromotionModel extends Message {

    /**
     * Per-field default values, which neither constructor nor builder applies. A field left unset
     * stays null rather than taking these zeros or the empty region string.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final Long DEFAULT_PROMOTION_ID = 0L;
    public static final Long DEFAULT_SHOP_ID = 0L;
    public static final Long DEFAULT_ITEM_ID = 0L;
    public static final Long DEFAULT_MODEL_ID = 0L;
    public static final String DEFAULT_REGION = "";
    public static final Integer DEFAULT_MODEL_STATUS = 0;
    public static final Integer DEFAULT_START_TIME = 0;
    public static final Integer DEFAULT_END_TIME = 0;
    public static final Integer DEFAULT_PROMOTION_TYPE = 0;
    public static final Integer DEFAULT_PROMOTION_SUB_TYPE = 0;
    public static final Integer DEFAULT_CREATE_TIME = 0;
    public static final Integer DEFAULT_UPDATE_TIME = 0;
    private static final long serialVersionUID = 0;
    /**
     * Tags fix each field's position in the encoded form, so changing a tag breaks reading of data
     * written under the old one.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long id;
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long promotion_id;
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long shop_id;
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long item_id;
    @ProtoField(tag = 5, type = Datatype.UINT64)
    public final Long model_id;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String region;
    /**
     * UINT32 values are held in a signed Integer, so an unsigned value above 2147483647 appears
     * here as a negative number.
     */
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer model_status;
    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer start_time;
    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer end_time;
    @ProtoField(tag = 10, type = Datatype.UINT32)
    public final Integer promotion_type;
    @ProtoField(tag = 11, type = Datatype.UINT32)
    public final Integer promotion_sub_type;
    @ProtoField(tag = 12, type = Datatype.UINT32)
    public final Integer create_time;
    @ProtoField(tag = 13, type = Datatype.UINT32)
    public final Integer update_time;

    /**
     * Routes all builder fields through the public constructor, then calls setBuilder so the base
     * message can take what it keeps from the builder. The public constructor alone skips that
     * second step.
     */
    private ShopPromotionModel(ShopPromotionModel.Builder builder) {
        this(builder.id, builder.promotion_id, builder.shop_id, builder.item_id, builder.model_id, builder.region,
                builder.model_status, builder.start_time, builder.end_time, builder.promotion_type,
                builder.promotion_sub_type, builder.create_time, builder.update_time);
        setBuilder(builder);
    }

    /**
     * Stores each argument as given, with no null checks and no defaults, so any field may be
     * null.
     */
    public ShopPromotionModel(Long id, Long promotion_id, Long shop_id, Long item_id, Long model_id, String region,
            Integer model_status, Integer start_time, Integer end_time, Integer promotion_type,
            Integer promotion_sub_type, Integer create_time, Integer update_time) {
        this.id = id;
        this.promotion_id = promotion_id;
        this.shop_id = shop_id;
        this.item_id = item_id;
        this.model_id = model_id;
        this.region = region;
        this.model_status = model_status;
        this.start_time = start_time;
        this.end_time = end_time;
        this.promotion_type = promotion_type;
        this.promotion_sub_type = promotion_sub_type;
        this.create_time = create_time;
        this.update_time = update_time;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The class is final, so instanceof admits only ShopPromotionModel itself, and a null
        // argument also returns false here.
        if (!(obj instanceof ShopPromotionModel)) {
            return false;
        }
        ShopPromotionModel o = (ShopPromotionModel) obj;
        // Compares the thirteen fields pairwise with the inherited two-argument equals helper,
        // stopping at the first mismatch; it uses the same field set as hashCode so equal messages
        // hash alike.
        return equals(id, o.id)
               && equals(promotion_id, o.promotion_id)
               && equals(shop_id, o.shop_id)
               && equals(item_id, o.item_id)
               && equals(model_id, o.model_id)
               && equals(region, o.region)
               && equals(model_status, o.model_status)
               && equals(start_time, o.start_time)
               && equals(end_time, o.end_time)
               && equals(promotion_type, o.promotion_type)
               && equals(promotion_sub_type, o.promotion_sub_type)
               && equals(create_time, o.create_time)
               && equals(update_time, o.update_time);
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed. A record whose hash really works out to 0 is recomputed on
        // every call, which gives the same answer each time because the fields are final.
        int result = hashCode;
        if (result == 0) {
            // Null fields count as 0, and each step multiplies by 37 before adding the next
            // field's hash. For example, with only update_time set to 3, every earlier step stays
            // 0 and the result is 0 * 37 + 3 = 3. Int overflow just wraps.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (promotion_id != null ? promotion_id.hashCode() : 0);
            result = result * 37 + (shop_id != null ? shop_id.hashCode() : 0);
            result = result * 37 + (item_id != null ? item_id.hashCode() : 0);
            result = result * 37 + (model_id != null ? model_id.hashCode() : 0);
            result = result * 37 + (region != null ? region.hashCode() : 0);
            result = result * 37 + (model_status != null ? model_status.hashCode() : 0);
            result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (promotion_type != null ? promotion_type.hashCode() : 0);
            result = result * 37 + (promotion_sub_type != null ? promotion_sub_type.hashCode() : 0);
            result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
            result = result * 37 + (update_time != null ? update_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable companion for assembling a message field by field. Its public fields can be set
     * directly or through the setters, which store values unchecked and return this for chaining.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ShopPromotionModel> {

        public Long id;
        public Long promotion_id;
        public Long shop_id;
        public Long item_id;
        public Long model_id;
        public String region;
        public Integer model_status;
        public Integer start_time;
        public Integer end_time;
        public Integer promotion_type;
        public Integer promotion_sub_type;
        public Integer create_time;
        public Integer update_time;

        public Builder() {
        }

        /**
         * Starts from an existing message so a copy can be altered; a null message leaves an empty
         * builder with every field null.
         */
        public Builder(ShopPromotionModel message) {
            super(message);
            if (message == null) {
                return;
            }
            this.id = message.id;
            this.promotion_id = message.promotion_id;
            this.shop_id = message.shop_id;
            this.item_id = message.item_id;
            this.model_id = message.model_id;
            this.region = message.region;
            this.model_status = message.model_status;
            this.start_time = message.start_time;
            this.end_time = message.end_time;
            this.promotion_type = message.promotion_type;
            this.promotion_sub_type = message.promotion_sub_type;
            this.create_time = message.create_time;
            this.update_time = message.update_time;
        }

        /**
         * No field is required, so build does no validation and yields a message even when every
         * field is null.
         */
        @Override
        public ShopPromotionModel build() {
            return new ShopPromotionModel(this);
        }

        /**
         * Setters appear in alphabetical order, not tag order; each only assigns its field.
         */
        public ShopPromotionModel.Builder create_time(Integer create_time) {
            this.create_time = create_time;
            return this;
        }

        public ShopPromotionModel.Builder end_time(Integer end_time) {
            this.end_time = end_time;
            return this;
        }

        public ShopPromotionModel.Builder id(Long id) {
            this.id = id;
            return this;
        }

        public ShopPromotionModel.Builder item_id(Long item_id) {
            this.item_id = item_id;
            return this;
        }

        public ShopPromotionModel.Builder model_id(Long model_id) {
            this.model_id = model_id;
            return this;
        }

        public ShopPromotionModel.Builder model_status(Integer model_status) {
            this.model_status = model_status;
            return this;
        }

        public ShopPromotionModel.Builder promotion_id(Long promotion_id) {
            this.promotion_id = promotion_id;
            return this;
        }

        public ShopPromotionModel.Builder promotion_sub_type(Integer promotion_sub_type) {
            this.promotion_sub_type = promotion_sub_type;
            return this;
        }

        public ShopPromotionModel.Builder promotion_type(Integer promotion_type) {
            this.promotion_type = promotion_type;
            return this;
        }

        public ShopPromotionModel.Builder region(String region) {
            this.region = region;
            return this;
        }

        public ShopPromotionModel.Builder shop_id(Long shop_id) {
            this.shop_id = shop_id;
            return this;
        }

        public ShopPromotionModel.Builder start_time(Integer start_time) {
            this.start_time = start_time;
            return this;
        }

        public ShopPromotionModel.Builder update_time(Integer update_time) {
            this.update_time = update_time;
            return this;
        }
    }

}
