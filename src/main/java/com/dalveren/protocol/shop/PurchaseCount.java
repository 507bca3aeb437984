/*
 * Represents one purchase-count record as an immutable Wire protocol-buffer message with nine
 * optional fields under tags 1 to 9. Instances come either from the public constructor or from
 * filling a mutable Builder and calling build. build goes through that same constructor and then
 * hands the builder to the Message base class. Equality compares all nine fields, and the hash is
 * computed lazily and cached in the base class's hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PurchaseCount extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_ID = 0L;
	public static final String DEFAULT_REGION = "";
	public static final Long DEFAULT_PROMOTION_ID = 0L;
	public static final Integer DEFAULT_PROMOTION_TYPE = 0;
	public static final Long DEFAULT_SHOP_ID = 0L;
	public static final Long DEFAULT_ITEM_ID = 0L;
	public static final Long DEFAULT_USER_ID = 0L;
	public static final Integer DEFAULT_PURCHASE_COUNT = 0;
	public static final Long DEFAULT_MODIFIED_TIME = 0L;

	/**
	 * UINT64 fields are held in a signed Java Long, so wire values above Long.MAX_VALUE appear
	 * here as negative numbers.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.UINT64)
	public final Long id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String region;

	@ProtoField(tag = 3, type = Message.Datatype.UINT64)
	public final Long promotion_id;

	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer promotion_type;

	@ProtoField(tag = 5, type = Message.Datatype.UINT64)
	public final Long shop_id;

	@ProtoField(tag = 6, type = Message.Datatype.UINT64)
	public final Long item_id;

	@ProtoField(tag = 7, type = Message.Datatype.UINT64)
	public final Long user_id;

	/**
	 * Unlike the UINT32 promotion_type, this count is a signed INT32, so negative values can be
	 * carried.
	 */
	@ProtoField(tag = 8, type = Message.Datatype.INT32)
	public final Integer purchase_count;

	@ProtoField(tag = 9, type = Message.Datatype.UINT64)
	public final Long modified_time;

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof PurchaseCount)) {
			return false;
		}
		PurchaseCount other = (PurchaseCount) o;
		// All nine fields must match through the base class helper, so two messages that differ
		// only in, say, modified_time are unequal.
		return (equals(id, other.id))
				&& (equals(region, other.region))
				&& (equals(promotion_id, other.promotion_id))
				&& (equals(promotion_type, other.promotion_type))
				&& (equals(shop_id, other.shop_id))
				&& (equals(item_id, other.item_id))
				&& (equals(user_id, other.user_id))
				&& (equals(purchase_count, other.purchase_count))
				&& (equals(modified_time, other.modified_time));
	}

	@Override
	public int hashCode() {
		// A cached value of zero means the hash has not been computed yet. A message whose hash
		// really is 0, such as one with every field null, therefore recomputes on every call.
		int result = hashCode;
		if (result == 0) {
			// Folds the fields in tag order with multiplier 37. For example, id=1 with every other
			// field null yields 1*37^8, which overflows and wraps silently in int arithmetic.
			result = (id != null ? id.hashCode() : 0);
			result = result * 37 + (region != null ? region.hashCode() : 0);
			result = result * 37 + (promotion_id != null ? promotion_id.hashCode() : 0);
			result = result * 37 + (promotion_type != null ? promotion_type.hashCode() : 0);
			result = result * 37 + (shop_id != null ? shop_id.hashCode() : 0);
			result = result * 37 + (item_id != null ? item_id.hashCode() : 0);
			result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
			result = result * 37 + (purchase_count != null ? purchase_count.hashCode() : 0);
			result = result * 37 + (modified_time != null ? modified_time.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Arguments are stored as given, and nulls are kept, so an unset field stays null rather than
	 * taking its DEFAULT_ constant.
	 */
	public PurchaseCount(Long id, String region, Long promotion_id,
			Integer promotion_type, Long shop_id, Long item_id, Long user_id,
			Integer purchase_count, Long modified_time) {
		this.id = id;
		this.region = region;
		this.promotion_id = promotion_id;
		this.promotion_type = promotion_type;
		this.shop_id = shop_id;
		this.item_id = item_id;
		this.user_id = user_id;
		this.purchase_count = purchase_count;
		this.modified_time = modified_time;
	}

	private PurchaseCount(Builder builder) {
		this(builder.id, builder.region, builder.promotion_id,
				builder.promotion_type, builder.shop_id, builder.item_id,
				builder.user_id, builder.purchase_count, builder.modified_time);
		// Runs only after all nine fields are assigned through the delegated constructor.
		setBuilder(builder);
	}

	/**
	 * Fields are public and mutable, so they can be set directly or through the chaining setters,
	 * each of which returns this.
	 */
	public static final class Builder extends Message.Builder<PurchaseCount> {

		public Long id;
		public String region;
		public Long promotion_id;
		public Integer promotion_type;
		public Long shop_id;
		public Long item_id;
		public Long user_id;
		public Integer purchase_count;
		public Long modified_time;

		public Builder() {
		}

		/**
		 * super(message) runs before the null check, and a null message leaves every field of the
		 * new builder null.
		 */
		public Builder(PurchaseCount message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.region = message.region;
			this.promotion_id = message.promotion_id;
			this.promotion_type = message.promotion_type;
			this.shop_id = message.shop_id;
			this.item_id = message.item_id;
			this.user_id = message.user_id;
			this.purchase_count = message.purchase_count;
			this.modified_time = message.modified_time;
		}

		/**
		 * No field is validated, so a message can be built with any or all of its fields null.
		 */
		public PurchaseCount build() {
			return new PurchaseCount(this);
		}

		public Builder id(Long id) {
			this.id = id;
			return this;
		}

		public Builder item_id(Long item_id) {
			this.item_id = item_id;
			return this;
		}

		public Builder modified_time(Long modified_time) {
			this.modified_time = modified_time;
			return this;
		}

		public Builder promotion_id(Long promotion_id) {
			this.promotion_id = promotion_id;
			return this;
		}

		public Builder promotion_type(Integer promotion_type) {
			this.promotion_type = promotion_type;
			return this;
		}

		public Builder purchase_count(Integer purchase_count) {
			this.purchase_count = purchase_count;
			return this;
		}

		public Builder region(String region) {
			this.region = region;
			return this;
		}

		public Builder shop_id(Long shop_id) {
			this.shop_id = shop_id;
			return this;
		}

		public Builder user_id(Long user_id) {
			this.user_id = user_id;
			return this;
		}
	}
}
