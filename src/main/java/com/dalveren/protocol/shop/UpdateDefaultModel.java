/*
 * Immutable protocol-buffer message with nine optional fields: promotion and shop identifiers, an
 * item, an old and a new model id, an opaque bytes payload and a retry count. Callers fill the
 * nested Builder's public fields, directly or through its chaining setters, then call build(),
 * which copies every field into a new message via the private constructor. Because the message
 * fields are final, changes go through new Builder(message), which copies the values back out for
 * editing. Equality compares all nine fields, and hashCode caches its result in the inherited
 * hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdateDefaultModel extends Message {

	private static final long serialVersionUID = 0L;

    /**
     * Per-type zero values for the nine tagged fields: 0 for the numeric ids and counters, an
     * empty string for region and empty bytes for the payload.
     */
    public static final Long DEFAULT_PROMOTION_ID = 0L;
    public static final Integer DEFAULT_PROMOTION_TYPE = 0;
    public static final String DEFAULT_REGION = "";
    public static final Integer DEFAULT_SHOP_ID = 0;
    public static final Long DEFAULT_ITEM_ID = 0L;
    public static final Long DEFAULT_OLD_MODEL_ID = 0L;
    public static final Long DEFAULT_NEW_MODEL_ID = 0L;
    public static final ByteString DEFAULT_SET_ITEM_PROMOTION_REQUEST = ByteString.EMPTY;
    public static final Integer DEFAULT_RETRY = 0;

    /**
     * Tag numbers identify each field in the encoded form, so renumbering a tag breaks reading of
     * data written with the old number.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long promotion_id;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer promotion_type;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String region;

    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer shop_id;

    /**
     * UINT64 values are held in a signed Long, so an unsigned value above Long.MAX_VALUE shows up
     * as negative here.
     */
    @ProtoField(tag = 5, type = Datatype.UINT64)
    public final Long item_id;

    @ProtoField(tag = 6, type = Datatype.UINT64)
    public final Long old_model_id;

    @ProtoField(tag = 7, type = Datatype.UINT64)
    public final Long new_model_id;

    /**
     * Kept as raw bytes and not decoded by this class; its content is whatever the sender put
     * there.
     */
    @ProtoField(tag = 8, type = Datatype.BYTES)
    public final ByteString set_item_promotion_request;

    /**
     * Declared as signed INT32, while the other integer fields are unsigned.
     */
    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer retry;

    private UpdateDefaultModel(Builder builder) {
        this(builder.promotion_id, builder.promotion_type, builder.region, builder.shop_id, builder.item_id, builder.old_model_id, builder.new_model_id, builder.set_item_promotion_request, builder.retry);
        // Fields are assigned first through the full constructor, and only then is the builder
        // handed to the base class, so that any state the base class keeps on the builder attaches
        // to this message.
        setBuilder(builder);
    }

    /**
     * Instantiate a new message with the specified values for every field.
     */
    public UpdateDefaultModel(Long promotion_id, Integer promotion_type, String region, Integer shop_id, Long item_id, Long old_model_id, Long new_model_id, ByteString set_item_promotion_request, Integer retry) {
        this.promotion_id = promotion_id;
        this.promotion_type = promotion_type;
        this.region = region;
        this.shop_id = shop_id;
        this.item_id = item_id;
        this.old_model_id = old_model_id;
        this.new_model_id = new_model_id;
        this.set_item_promotion_request = set_item_promotion_request;
        this.retry = retry;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // instanceof is false for a null argument, so equals(null) returns false without a
        // separate null check.
        if (!(other instanceof UpdateDefaultModel)) return false;
        UpdateDefaultModel o = (UpdateDefaultModel) other;
        // All nine fields must match for the messages to be equal.
        return equals(promotion_id, o.promotion_id)
                && equals(promotion_type, o.promotion_type)
                && equals(region, o.region)
                && equals(shop_id, o.shop_id)
                && equals(item_id, o.item_id)
                && equals(old_model_id, o.old_model_id)
                && equals(new_model_id, o.new_model_id)
                && equals(set_item_promotion_request, o.set_item_promotion_request)
                && equals(retry, o.retry);
    }

    @Override
    public int hashCode() {
        // A value of 0 means the hash is not yet computed, so a message whose hash works out to
        // exactly 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            // A null field contributes 0, and each later step multiplies by 37, with int overflow
            // wrapping silently. Example: if only retry is set to 2, the first eight steps stay 0
            // and the last gives 0*37+2 = 2.
            result = promotion_id != null ? promotion_id.hashCode() : 0;
            result = result * 37 + (promotion_type != null ? promotion_type.hashCode() : 0);
            result = result * 37 + (region != null ? region.hashCode() : 0);
            result = result * 37 + (shop_id != null ? shop_id.hashCode() : 0);
            result = result * 37 + (item_id != null ? item_id.hashCode() : 0);
            result = result * 37 + (old_model_id != null ? old_model_id.hashCode() : 0);
            result = result * 37 + (new_model_id != null ? new_model_id.hashCode() : 0);
            result = result * 37 + (set_item_promotion_request != null ? set_item_promotion_request.hashCode() : 0);
            result = result * 37 + (retry != null ? retry.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable holder whose fields can be set directly or through the setters. build() does no
     * checks, so any unset field stays null in the message.
     */
    public static final class Builder extends Message.Builder<UpdateDefaultModel> {

        public Long promotion_id;
        public Integer promotion_type;
        public String region;
        public Integer shop_id;
        public Long item_id;
        public Long old_model_id;
        public Long new_model_id;
        public ByteString set_item_promotion_request;
        public Integer retry;

        public Builder() {
        }

        /**
         * A null message leaves every field null. Otherwise each field reference is copied, so the
         * builder starts out equal to the message.
         */
        public Builder(UpdateDefaultModel message) {
            super(message);
            if (message == null)
                return;
            this.promotion_id = message.promotion_id;
            this.promotion_type = message.promotion_type;
            this.region = message.region;
            this.shop_id = message.shop_id;
            this.item_id = message.item_id;
            this.old_model_id = message.old_model_id;
            this.new_model_id = message.new_model_id;
            this.set_item_promotion_request = message.set_item_promotion_request;
            this.retry = message.retry;
        }

        @Override
        public UpdateDefaultModel build() {
            return new UpdateDefaultModel(this);
        }

        /**
         * Each setter assigns one field and returns this, so calls can be chained before build().
         */
        public final Builder promotion_id(Long val) {
            this.promotion_id = val;
            return this;
        }

        public final Builder promotion_type(Integer val) {
            this.promotion_type = val;
            return this;
        }

        public final Builder region(String val) {
            this.region = val;
            return this;
        }

        public final Builder shop_id(Integer val) {
            this.shop_id = val;
            return this;
        }

        public final Builder item_id(Long val) {
            this.item_id = val;
            return this;
        }

        public final Builder old_model_id(Long val) {
            this.old_model_id = val;
            return this;
        }

        public final Builder new_model_id(Long val) {
            this.new_model_id = val;
            return this;
        }

        public final Builder set_item_promotion_request(ByteString val) {
            this.set_item_promotion_request = val;
            return this;
        }

        public final Builder retry(Integer val) {
            this.retry = val;
            return this;
        }
    }
}
