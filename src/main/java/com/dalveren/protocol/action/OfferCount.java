/*
 * Pairs a user id (INT64, tag 1) with a count (INT32, tag 2) as an immutable Wire message; the
 * Builder's chained setters stage both values and build() passes them through the private
 * constructor.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OfferCount extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_USERID = 0L;
	public static final Integer DEFAULT_COUNT = 0;

	@ProtoField(tag = 1, type = Datatype.INT64)
	public final Long userid;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer count;

	public OfferCount(Long userid, Integer count) {
		this.userid = userid;
		this.count = count;
	}

	private OfferCount(Builder builder) {
		this(builder.userid, builder.count);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof OfferCount))
			return false;
		OfferCount o = (OfferCount) obj;
		return equals(userid, o.userid) && equals(count, o.count);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = userid != null ? userid.hashCode() : 0;
			// Example: userid 5 and count 2 give 5 * 37 + 2 = 187. Both fields null give 0, which
			// is never cached as computed, so that hash is recomputed on each call.
			result = result * 37 + (count != null ? count.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<OfferCount> {

		public Long userid;
		public Integer count;

		public Builder() {
		}

		/**
		 * A null message leaves both fields null instead of failing.
		 */
		public Builder(OfferCount message) {
			super(message);
			if (message == null)
				return;
			this.userid = message.userid;
			this.count = message.count;
		}

		public Builder userid(Long userid) {
			this.userid = userid;
			return this;
		}

		public Builder count(Integer count) {
			this.count = count;
			return this;
		}

		@Override
		public OfferCount build() {
			return new OfferCount(this);
		}
	}

}
