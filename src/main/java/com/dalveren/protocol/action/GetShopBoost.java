/*
 * Immutable Wire protobuf message carrying a request id, a token and a nested BackendParam as
 * fields 1 to 3. Callers fill a Builder through its chainable setters, then call build, which
 * passes the builder's fields to the public constructor and hands the builder to the Message base.
 * Equality and hashing cover all three fields, with null matching only null.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetShopBoost extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_REQUESTID = "";
	public static final String DEFAULT_TOKEN = "";

	/**
	 * 请求唯一id
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String requestid;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String token;

	@ProtoField(tag = 3)
	public final BackendParam bparam;

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GetShopBoost)) {
			return false;
		}
		GetShopBoost other = (GetShopBoost) obj;
		// The two-argument equals inherited from Message lets null fields be compared without a
		// NullPointerException.
		return equals(requestid, other.requestid) && equals(token, other.token) && equals(bparam, other.bparam);
	}

	@Override
	public int hashCode() {
		// The inherited hashCode field caches the result, and zero means not yet computed, so a
		// hash that really is zero is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = requestid != null ? requestid.hashCode() : 0;
			// Multiplying by 37 before adding each field makes field order count, so swapped
			// values usually hash differently.
			result = result * 37 + (token != null ? token.hashCode() : 0);
			result = result * 37 + (bparam != null ? bparam.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public GetShopBoost(String requestid, String token, BackendParam bparam) {
		this.requestid = requestid;
		this.token = token;
		this.bparam = bparam;
	}

	private GetShopBoost(Builder builder) {
		this(builder.requestid, builder.token, builder.bparam);
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<GetShopBoost> {

		public String requestid;
		public String token;
		public BackendParam bparam;

		public Builder() {
		}

		public Builder(GetShopBoost message) {
			super(message);
			// A null message leaves every field null, the same as the no-argument constructor.
			if (message == null)
				return;
			this.requestid = message.requestid;
			this.token = message.token;
			this.bparam = message.bparam;
		}
		
		public Builder bparam(BackendParam bparam) {
			this.bparam = bparam;
			return this;
		}

		/**
		 *请求唯一id
		 */
		public Builder requestid(String requestid) {
			this.requestid = requestid;
			return this;
		}

		public Builder token(String token) {
			this.token = token;
			return this;
		}

		@Override
		public GetShopBoost build() {
			return new GetShopBoost(this);
		}
	}

}
