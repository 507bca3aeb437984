/*
 * Wire protobuf message holding a request ID and a country code as string fields 1 and 2,
 * immutable once built. Callers fill the nested Builder, whose build() passes its fields through
 * the private constructor into the public one.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class GetSlashPriceRule extends Message {

	public static final String DEFAULT_REQUESTID = "";
	public static final String DEFAULT_COUNTRY = "";
	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = STRING)
	public final String requestid;

	@ProtoField(tag = 2, type = STRING)
	public final String country;

	public GetSlashPriceRule(String requestid, String country) {
		this.requestid = requestid;
		this.country = country;
	}

	private GetSlashPriceRule(Builder builder) {
		this(builder.requestid, builder.country);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof GetSlashPriceRule)) return false;
		GetSlashPriceRule o = (GetSlashPriceRule) obj;
		// The static Message.equals treats two nulls as equal, so messages with the same absent
		// fields compare equal.
		return equals(requestid, o.requestid)
				&& equals(country, o.country);
	}

	@Override
	public int hashCode() {
		// Caches the result in the inherited hashCode field, where 0 means not yet computed; if
		// both fields are null the result is 0, so it is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = requestid != null ? requestid.hashCode() : 0;
			result = result * 37 + (country != null ? country.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GetSlashPriceRule> {

		public String requestid;
		public String country;

		public Builder() {
			super();
		}

		public Builder(GetSlashPriceRule message) {
			super(message);
			// A null message leaves both fields null, the same as the no-arg constructor.
			if (message == null) return;
			requestid = message.requestid;
			country = message.country;
		}

		public Builder requestid(String requestid) {
			this.requestid = requestid;
			return this;
		}

		public Builder country(String country) {
			this.country = country;
			return this;
		}

		@Override
		public GetSlashPriceRule build() {
			return new GetSlashPriceRule(this);
		}
	}

}
