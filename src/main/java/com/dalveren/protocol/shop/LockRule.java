/*
 * Describes a lock as three optional scalars at tags 1 to 3: owner, type and expiry time. The
 * Builder gathers the values, and build() hands them to the private constructor, which delegates
 * to the public one before attaching the builder. Equality compares all three fields, and the hash
 * combines them once and then caches it.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LockRule extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors do not apply these DEFAULT_ constants; a field that is never set stays
	 * null.
	 */
	public static final Integer DEFAULT_LOCK_OWNER = 0;
	public static final Integer DEFAULT_LOCK_TYPE = 0;
	public static final Long DEFAULT_LOCK_EXPIRY_TIME = 0L;

	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer lock_owner;

	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer lock_type;

	@ProtoField(tag = 3, type = Message.Datatype.INT64)
	public final Long lock_expiry_time;

	public LockRule(Integer lock_owner, Integer lock_type, Long lock_expiry_time) {
		this.lock_owner = lock_owner;
		this.lock_type = lock_type;
		this.lock_expiry_time = lock_expiry_time;
	}

	private LockRule(Builder builder) {
		this(builder.lock_owner, builder.lock_type, builder.lock_expiry_time);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof LockRule)) return false;
		LockRule o = (LockRule) other;
		return equals(lock_owner, o.lock_owner)
				&& equals(lock_type, o.lock_type)
				&& equals(lock_expiry_time, o.lock_expiry_time);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Fields fold in the order owner, type, expiry with multiplier 37, and null fields
			// count as 0; e.g. owner 1, type 1 and expiry 0L give 1*37+1=38, then 38*37+0=1406.
			result = lock_owner != null ? lock_owner.hashCode() : 0;
			result = result * 37 + (lock_type != null ? lock_type.hashCode() : 0);
			result = result * 37 + (lock_expiry_time != null ? lock_expiry_time.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<LockRule> {

		public Integer lock_owner;
		public Integer lock_type;
		public Long lock_expiry_time;

		public Builder() {
			super();
		}

		/**
		 * A null message leaves every field null, the same as the no-argument constructor.
		 */
		public Builder(LockRule message) {
			super(message);
			if (message == null) return;
			this.lock_owner = message.lock_owner;
			this.lock_type = message.lock_type;
			this.lock_expiry_time = message.lock_expiry_time;
		}

		public Builder lock_owner(Integer lock_owner) {
			this.lock_owner = lock_owner;
			return this;
		}

		public Builder lock_type(Integer lock_type) {
			this.lock_type = lock_type;
			return this;
		}

		public Builder lock_expiry_time(Long lock_expiry_time) {
			this.lock_expiry_time = lock_expiry_time;
			return this;
		}

		@Override
		public LockRule build() {
			return new LockRule(this);
		}
	}

}
