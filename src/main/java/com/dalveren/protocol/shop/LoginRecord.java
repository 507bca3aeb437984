/*
 * Records one login as a user id and a timestamp, both 32-bit integers at tags 1 and 2. Instances
 * come from the public constructor or from the Builder, whose build() delegates through the
 * private constructor. Equality compares both fields, and the hash is built once and kept in the
 * inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LoginRecord extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_USERID = 0;
	/**
	 * timestamp is an INT32, so any time value stored here must fit in a signed 32-bit integer.
	 */
	public static final Integer DEFAULT_TIMESTAMP = 0;

	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer userid;

	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer timestamp;

	public LoginRecord(Integer userid, Integer timestamp) {
		this.userid = userid;
		this.timestamp = timestamp;
	}

	private LoginRecord(Builder builder) {
		this(builder.userid, builder.timestamp);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof LoginRecord)) return false;
		LoginRecord o = (LoginRecord) other;
		return equals(userid, o.userid)
				&& equals(timestamp, o.timestamp);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// For userid 5 and timestamp 10 the hash is 5*37+10=195; a result of 0 is not cached
			// and is recomputed on each call.
			result = userid != null ? userid.hashCode() : 0;
			result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<LoginRecord> {

		public Integer userid;
		public Integer timestamp;

		public Builder() {
			super();
		}

		public Builder(LoginRecord message) {
			super(message);
			if (message == null) return;
			this.userid = message.userid;
			this.timestamp = message.timestamp;
		}

		public Builder userid(Integer userid) {
			this.userid = userid;
			return this;
		}

		public Builder timestamp(Integer timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		@Override
		public LoginRecord build() {
			return new LoginRecord(this);
		}
	}

}
