/*
 * Immutable protobuf message, built on the Wire library, carrying a recall algorithm type (tag 1,
 * enum) and a trigger id (tag 2, int64); the mutable Builder's fluent setters collect values that
 * build() hands to the private constructor.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestRecallParam extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Declared defaults only; the constructors never apply them, so unset fields stay null.
	 */
	public static final RankRecallAlgoType DEFAULT_ALGO_TYPE = RankRecallAlgoType.DEFAULT;
	public static final Long DEFAULT_TRIGGER_ID = 0L;

	@ProtoField(tag = 1, type = Message.Datatype.ENUM)
	public final RankRecallAlgoType algo_type;

	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public final Long trigger_id;

	public RequestRecallParam(RankRecallAlgoType algo_type, Long trigger_id) {
		this.algo_type = algo_type;
		this.trigger_id = trigger_id;
	}

	private RequestRecallParam(Builder builder) {
		this(builder.algo_type, builder.trigger_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof RequestRecallParam)) return false;
		RequestRecallParam o = (RequestRecallParam) obj;
		return equals(algo_type, o.algo_type)
				&& equals(trigger_id, o.trigger_id);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited field, with 0 meaning not yet computed. For example,
		// a null algo_type and trigger_id 5 give 0 * 37 + 5 = 5.
		int result = hashCode;
		if (result == 0) {
			result = algo_type != null ? algo_type.hashCode() : 0;
			result = result * 37 + (trigger_id != null ? trigger_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RequestRecallParam> {

		public RankRecallAlgoType algo_type;
		public Long trigger_id;

		public Builder() {
		}

		public Builder(RequestRecallParam message) {
			super(message);
			// A null source leaves every field null, as with the empty constructor.
			if (message == null) return;
			this.algo_type = message.algo_type;
			this.trigger_id = message.trigger_id;
		}

		@Override
		public RequestRecallParam build() {
			return new RequestRecallParam(this);
		}

		public Builder algo_type(RankRecallAlgoType algo_type) {
			this.algo_type = algo_type;
			return this;
		}

		public Builder trigger_id(Long trigger_id) {
			this.trigger_id = trigger_id;
			return this;
		}
	}
}
