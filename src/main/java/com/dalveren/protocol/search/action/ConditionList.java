/*
 * Pairs an int32 id with a nested SearchCondition message as one Wire protobuf message, built
 * through its Builder and compared field by field.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ConditionList extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_ID = 0;

	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer id;

	@ProtoField(tag = 2)
	public final SearchCondition condition;

	public ConditionList(Integer id, SearchCondition condition) {
		this.id = id;
		this.condition = condition;
	}

	private ConditionList(Builder builder) {
		this(builder.id, builder.condition);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof ConditionList)) return false;
		ConditionList o = (ConditionList)other;
		return equals(id, o.id)
			&& equals(condition, o.condition);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			// The nested condition's own hashCode feeds in. With id 3 and a null condition the
			// result is 3*37+0 = 111, which is then kept in the inherited hashCode field.
			result = result * 37 + ( condition != null ? condition.hashCode() : 0 );
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ConditionList> {

		public Integer id;
		public SearchCondition condition;

		public Builder() {
			super();
		}

		public Builder(ConditionList message) {
			super(message);
			if (message == null) return;
			this.id = message.id;
			// Plain assignment means the builder and the source message share the same
			// SearchCondition instance.
			this.condition = message.condition;
		}

		public Builder id(Integer id) {
			this.id = id;
			return this;
		}

		public Builder condition(SearchCondition condition) {
			this.condition = condition;
			return this;
		}

		@Override
		public ConditionList build() {
			return new ConditionList(this);
		}
	}

}
