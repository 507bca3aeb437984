/*
 * Immutable Wire protobuf message tying a bundle deal to an order and a user, with a status, a
 * purchase count and two 32-bit time fields. A message is made either through the public
 * constructor or by filling a mutable Builder and calling build, which passes the builder's fields
 * to that constructor and then hands the builder to the Message base class. Equality compares all
 * eight fields, and hashCode combines them once and stores the result in the inherited hashCode
 * field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BundleDealUsageV2 extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Zero defaults for each field. Neither constructor applies them, so a field left unset stays
     * null in the built message.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final Long DEFAULT_BUNDLE_DEAL_ID = 0L;
    public static final Long DEFAULT_ORDER_ID = 0L;
    public static final Long DEFAULT_USER_ID = 0L;
    public static final Integer DEFAULT_STATUS = 0;
    public static final Integer DEFAULT_PURCHASE_COUNT = 0;
    public static final Integer DEFAULT_CREATE_TIME = 0;
    public static final Integer DEFAULT_UPDATE_TIME = 0;

    /**
     * Tags 1 to 8 and their wire types fix how each field is encoded, so changing either breaks
     * reading data that was already encoded.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long id;

    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long bundle_deal_id;

    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long order_id;

    @ProtoField(tag = 4, type = Message.Datatype.UINT64)
    public final Long user_id;

    /**
     * UINT32 is held in a signed Integer, so values above Integer.MAX_VALUE appear negative in
     * Java. The same holds for create_time and update_time.
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer status;

    /**
     * Unlike status and the time fields, this field is a signed INT32.
     */
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer purchase_count;

    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer create_time;

    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer update_time;

    public BundleDealUsageV2(Long id, Long bundle_deal_id, Long order_id, Long user_id, Integer status, Integer purchase_count, Integer create_time, Integer update_time) {
        this.id = id;
        this.bundle_deal_id = bundle_deal_id;
        this.order_id = order_id;
        this.user_id = user_id;
        this.status = status;
        this.purchase_count = purchase_count;
        this.create_time = create_time;
        this.update_time = update_time;
    }

    /**
     * Fields go to the public constructor in its parameter order, and setBuilder runs only after
     * they are assigned.
     */
    private BundleDealUsageV2(Builder builder) {
        this(builder.id, builder.bundle_deal_id, builder.order_id, builder.user_id, builder.status, builder.purchase_count, builder.create_time, builder.update_time);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // The same instance short-circuits to true. The instanceof check rejects both null and
        // other types before the cast.
        if (other == this) return true;
        if (!(other instanceof BundleDealUsageV2)) return false;
        BundleDealUsageV2 o = (BundleDealUsageV2) other;
        return equals(id, o.id)
                && equals(bundle_deal_id, o.bundle_deal_id)
                && equals(order_id, o.order_id)
                && equals(user_id, o.user_id)
                && equals(status, o.status)
                && equals(purchase_count, o.purchase_count)
                && equals(create_time, o.create_time)
                && equals(update_time, o.update_time);
    }

    public int hashCode() {
        // A stored value of 0 means the hash has not been computed yet. A combined hash that
        // really is 0, as when every field is null, is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            // Each step multiplies the running value by 37 and adds the next field's hash, with 0
            // for null. For example, with only create_time equal to 1, the result is 1 after
            // create_time and 37 after update_time.
            result = result * 37 + (bundle_deal_id != null ? bundle_deal_id.hashCode() : 0);
            result = result * 37 + (order_id != null ? order_id.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (purchase_count != null ? purchase_count.hashCode() : 0);
            result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
            result = result * 37 + (update_time != null ? update_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BundleDealUsageV2> {

        public Long id;
        public Long bundle_deal_id;
        public Long order_id;
        public Long user_id;
        public Integer status;
        public Integer purchase_count;
        public Integer create_time;
        public Integer update_time;

        public Builder() {
        }

        /**
         * A null message leaves every field null, just as the no-argument constructor does.
         */
        public Builder(BundleDealUsageV2 message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.bundle_deal_id = message.bundle_deal_id;
            this.order_id = message.order_id;
            this.user_id = message.user_id;
            this.status = message.status;
            this.purchase_count = message.purchase_count;
            this.create_time = message.create_time;
            this.update_time = message.update_time;
        }

        /**
         * Each setter returns this so calls can be chained. Passing null clears the field.
         */
        public Builder bundle_deal_id(Long bundle_deal_id) {
            this.bundle_deal_id = bundle_deal_id;
            return this;
        }

        public Builder create_time(Integer create_time) {
            this.create_time = create_time;
            return this;
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder order_id(Long order_id) {
            this.order_id = order_id;
            return this;
        }

        public Builder purchase_count(Integer purchase_count) {
            this.purchase_count = purchase_count;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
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

        @Override
        public BundleDealUsageV2 build() {
            // No fields are checked here, so any field that was never set reaches the message as
            // null.
            return new BundleDealUsageV2(this);
        }
    }

}
