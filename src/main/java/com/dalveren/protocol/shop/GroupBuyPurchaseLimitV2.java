/*
 * Holds one immutable Wire protobuf record of eleven optional fields, each encoded and decoded
 * under the tag in its ProtoField annotation. A message comes either from the public constructor
 * or from Builder, whose setters fill public fields before build() passes them through the private
 * constructor. Every field may be null, meaning unset. equals and hashCode cover all eleven fields
 * with nulls handled, and the hash is cached once it is nonzero.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupBuyPurchaseLimitV2 extends Message {
    private static final long serialVersionUID = 0;
    /**
     * Values a reader can substitute when the matching field is null; nothing in this class
     * assigns them to the fields.
     */
    public static final Long DEFAULT_ORDER_ID = 0L;
    public static final Long DEFAULT_PROMOTION_ID = 0L;
    public static final Long DEFAULT_GROUP_ID = 0L;
    public static final Long DEFAULT_USER_ID = 0L;
    public static final Long DEFAULT_ITEM_ID = 0L;
    public static final Integer DEFAULT_AMOUNT = 0;
    public static final Integer DEFAULT_ORDER_STATUS = 0;
    public static final Integer DEFAULT_PAYMENT_END_TIME = 0;
    public static final String DEFAULT_REGION = "";
    public static final Integer DEFAULT_CREATE_TIME = 0;
    public static final Integer DEFAULT_UPDATE_TIME = 0;
    /**
     * Tags 1 to 11 are each field's identity on the wire, so changing a tag or its type breaks
     * already encoded data; UINT64 values above Long.MAX_VALUE read back here as negative longs.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long order_id;
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long promotion_id;
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long group_id;
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long user_id;
    @ProtoField(tag = 5, type = Datatype.UINT64)
    public final Long item_id;
    /**
     * UINT32 fields are held in a signed Integer, so values from 2^31 upward read back as
     * negative; order_status is INT32 and keeps its sign.
     */
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer amount;
    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer order_status;
    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer payment_end_time;
    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String region;
    @ProtoField(tag = 10, type = Datatype.UINT32)
    public final Integer create_time;
    @ProtoField(tag = 11, type = Datatype.UINT32)
    public final Integer update_time;

    @Override
    public boolean equals(Object o) {
        // Identity short-circuit first; the instanceof check also rejects null, and only the
        // eleven declared fields take part in the comparison.
        if (o == this) return true;
        if (!(o instanceof GroupBuyPurchaseLimitV2)) return false;
        GroupBuyPurchaseLimitV2 other = (GroupBuyPurchaseLimitV2) o;
        // The base-class equals(a, b) helper treats two nulls as equal, so an unset field matches
        // only another unset field.
        return equals(order_id, other.order_id)
                && equals(promotion_id, other.promotion_id)
                && equals(group_id, other.group_id)
                && equals(user_id, other.user_id)
                && equals(item_id, other.item_id)
                && equals(amount, other.amount)
                && equals(order_status, other.order_status)
                && equals(payment_end_time, other.payment_end_time)
                && equals(region, other.region)
                && equals(create_time, other.create_time)
                && equals(update_time, other.update_time);
    }

    @Override
    public int hashCode() {
        // hashCode is the inherited cache field, where zero means not yet computed; a message
        // whose fields are all null hashes to 0 and is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash in declaration order, with
            // null counting as 0, and overflow simply wraps; e.g. with only amount = 2 set, the
            // result is 2 after amount and 2 × 37^5 = 138687914 after the five later fields.
            result = order_id != null ? order_id.hashCode() : 0;
            result = result * 37 + (promotion_id != null ? promotion_id.hashCode()
                    : 0);
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (item_id != null ? item_id.hashCode() : 0);
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            result = result * 37 + (order_status != null ? order_status.hashCode()
                    : 0);
            result = result * 37 + (payment_end_time != null
                    ? payment_end_time.hashCode() : 0);
            result = result * 37 + (region != null ? region.hashCode() : 0);
            result = result * 37 + (create_time != null ? create_time.hashCode()
                    : 0);
            result = result * 37 + (update_time != null ? update_time.hashCode()
                    : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Stores the arguments as given with no validation or defaulting, so nulls stay null.
     */
    public GroupBuyPurchaseLimitV2(Long order_id, Long promotion_id, Long group_id, Long user_id, Long item_id,
            Integer amount, Integer order_status, Integer payment_end_time, String region, Integer create_time,
            Integer update_time) {
        this.order_id = order_id;
        this.promotion_id = promotion_id;
        this.group_id = group_id;
        this.user_id = user_id;
        this.item_id = item_id;
        this.amount = amount;
        this.order_status = order_status;
        this.payment_end_time = payment_end_time;
        this.region = region;
        this.create_time = create_time;
        this.update_time = update_time;
    }

    /**
     * Copies the builder's values through the public constructor, then setBuilder hands the
     * builder to the Wire base class, which takes over builder-level state such as unknown fields.
     */
    private GroupBuyPurchaseLimitV2(Builder builder) {
        this(builder.order_id, builder.promotion_id, builder.group_id, builder.user_id, builder.item_id, builder.amount,
                builder.order_status, builder.payment_end_time, builder.region, builder.create_time,
                builder.update_time);
        setBuilder(builder);
    }

    /**
     * Mutable staging area whose public fields can be set directly or through the chaining
     * setters; build() can run more than once, each time making a new message from the current
     * values.
     */
    public static final class Builder extends Message.Builder<GroupBuyPurchaseLimitV2> {
        public Long order_id;
        public Long promotion_id;
        public Long group_id;
        public Long user_id;
        public Long item_id;
        public Integer amount;
        public Integer order_status;
        public Integer payment_end_time;
        public String region;
        public Integer create_time;
        public Integer update_time;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message so it can be edited into a new one; with a
         * null message the base constructor still runs and every field stays null.
         */
        public Builder(GroupBuyPurchaseLimitV2 message) {
            super(message);
            if (message == null) {
                return;
            }
            this.order_id = message.order_id;
            this.promotion_id = message.promotion_id;
            this.group_id = message.group_id;
            this.user_id = message.user_id;
            this.item_id = message.item_id;
            this.amount = message.amount;
            this.order_status = message.order_status;
            this.payment_end_time = message.payment_end_time;
            this.region = message.region;
            this.create_time = message.create_time;
            this.update_time = message.update_time;
        }

        @Override
        public GroupBuyPurchaseLimitV2 build() {
            // No field is required, so a builder with nothing assigned yields a message whose
            // fields are all null.
            return new GroupBuyPurchaseLimitV2(this);
        }

        /**
         * Each setter assigns one field and returns this so calls can chain; passing null clears
         * the field.
         */
        public Builder amount(Integer amount) {
            this.amount = amount;
            return this;
        }

        public Builder create_time(Integer create_time) {
            this.create_time = create_time;
            return this;
        }

        public Builder group_id(Long group_id) {
            this.group_id = group_id;
            return this;
        }

        public Builder item_id(Long item_id) {
            this.item_id = item_id;
            return this;
        }

        public Builder order_id(Long order_id) {
            this.order_id = order_id;
            return this;
        }

        public Builder order_status(Integer order_status) {
            this.order_status = order_status;
            return this;
        }

        public Builder payment_end_time(Integer payment_end_time) {
            this.payment_end_time = payment_end_time;
            return this;
        }

        public Builder promotion_id(Long promotion_id) {
            this.promotion_id = promotion_id;
            return this;
        }

        public Builder region(String region) {
            this.region = region;
            return this;
        }

        public Builder update_time(Integer update_time) {
            this.update_time = update_time;
            return this;
        }

        public Builder user_id(Long user_id) {
            this.user_id = user_id;
            return this;
        }
    }
}
