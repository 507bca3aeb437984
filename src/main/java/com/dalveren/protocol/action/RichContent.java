/*
 * Holds an image string and three 64-bit price values as an immutable protobuf message, with a
 * mutable Builder that gathers the values and then produces the message. The fields go on the wire
 * under tags 1 to 4. Any field left unset stays null rather than taking its DEFAULT_ value.
 * Equality and the cached hash both cover all four fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

public final class RichContent extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These defaults are only declared and are never applied here; the constructors pass nulls
	 * through unchanged, so callers must fall back to them themselves.
	 */
	public static final String DEFAULT_IMAGE = "";
	public static final Long DEFAULT_ORIGINAL_PRICE = 0L;
	public static final Long DEFAULT_PROMOTION_PRICE = 0L;
	public static final Long DEFAULT_DISCOUNT = 0L;

	@ProtoField(tag = 1, type = STRING)
	public final String image;

	@ProtoField(tag = 2, type = INT64)
	public final Long original_price;

	@ProtoField(tag = 3, type = INT64)
	public final Long promotion_price;

	@ProtoField(tag = 4, type = INT64)
	public final Long discount;

	private RichContent(Builder builder) {
		this(builder.image, builder.original_price, builder.promotion_price, builder.discount);
		setBuilder(builder);
	}

	public RichContent(String image, Long original_price, Long promotion_price, Long discount) {
		this.image = image;
		this.original_price = original_price;
		this.promotion_price = promotion_price;
		this.discount = discount;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof RichContent)) return false;
		RichContent o = (RichContent)other;
		// Each field is compared through the base class helper, which treats two nulls as equal.
		return equals(image, o.image)
				&& equals(original_price, o.original_price)
				&& equals(promotion_price, o.promotion_price)
				&& equals(discount, o.discount);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
		// values that really hash to 0 are recomputed on every call. For example, image null,
		// original_price 5 and the rest null give 0, then 5, 185, 6845.
		int result = hashCode;
		if (result == 0) {
			result = image != null ? image.hashCode() : 0;
			result = result * 37 + (original_price != null ? original_price.hashCode() : 0);
			result = result * 37 + (promotion_price != null ? promotion_price.hashCode() : 0);
			result = result * 37 + (discount != null ? discount.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RichContent> {

		public String image;
		public Long original_price;
		public Long promotion_price;
		public Long discount;

		public Builder() {
		}

		public Builder(RichContent message) {
			super(message);
			// A null message leaves every field null, the same as the no-argument constructor.
			if (message == null) return;
			this.image = message.image;
			this.original_price = message.original_price;
			this.promotion_price = message.promotion_price;
			this.discount = message.discount;
		}

		public Builder image(String image) {
			this.image = image;
			return this;
		}

		public Builder original_price(Long original_price) {
			this.original_price = original_price;
			return this;
		}

		public Builder promotion_price(Long promotion_price) {
			this.promotion_price = promotion_price;
			return this;
		}

		public Builder discount(Long discount) {
			this.discount = discount;
			return this;
		}

		@Override
		public RichContent build() {
			// No field is checked, so build succeeds even when all four fields are null.
			return new RichContent(this);
		}
	}
}
