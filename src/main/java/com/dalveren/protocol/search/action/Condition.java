/*
 * Holds a search filter as an immutable Wire protobuf message: three optional int32 filters and a
 * repeated int32 list, each bound to a fixed field tag. Values are set on the nested Builder, and
 * build() sends them through the private constructor, which then passes the builder to the Message
 * base. equals compares the four fields one by one. hashCode combines them and stores the result
 * in the inherited hashCode field, so later calls skip the work.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Condition extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructor never substitutes these defaults, so a scalar field left unset stays null
	 * rather than taking the value 0.
	 */
	public static final Integer DEFAULT_STOCKOUT_FILTER = 0;
	public static final Integer DEFAULT_VISIBLE_FILTER = 0;
	public static final Integer DEFAULT_DISCOUNT_FILTER = 0;
	public static final List<Integer> DEFAULT_CATEGORY_FILTER = Collections.emptyList();

	/**
	 * Tags 1 to 4 are the field numbers on the wire, and renumbering one makes already encoded
	 * messages decode into the wrong field.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer stockout_filter;

	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer visible_filter;

	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer discount_filter;

	@ProtoField(tag = 4, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
	public final List<Integer> category_filter;

	public Condition(Integer stockout_filter, Integer visible_filter, Integer discount_filter, List<Integer> category_filter) {
		this.stockout_filter = stockout_filter;
		this.visible_filter = visible_filter;
		this.discount_filter = discount_filter;
		// Only the repeated field goes through immutableCopyOf; the three scalars are stored as
		// given.
		this.category_filter = immutableCopyOf(category_filter);
	}

	private Condition(Builder builder) {
		this(builder.stockout_filter, builder.visible_filter, builder.discount_filter, builder.category_filter);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof Condition)) return false;
		Condition o = (Condition)other;
		return equals(stockout_filter, o.stockout_filter)
			&& equals(visible_filter, o.visible_filter)
			&& equals(discount_filter, o.discount_filter)
			&& equals(category_filter, o.category_filter);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Zero marks the cache as empty, so a message whose fields really hash to 0 is recomputed
		// on every call. A null list adds 1 rather than 0. For example, filters 1, 0, 0 and a null
		// list give ((1*37+0)*37+0)*37+1 = 50654.
		if (result == 0) {
			result = stockout_filter != null ? stockout_filter.hashCode() : 0;
			result = result * 37 + ( visible_filter != null ? visible_filter.hashCode() : 0 );
			result = result * 37 + ( discount_filter != null ? discount_filter.hashCode() : 0 );
			result = result * 37 + ( category_filter != null ? category_filter.hashCode() : 1 );
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<Condition> {

		public Integer stockout_filter;
		public Integer visible_filter;
		public Integer discount_filter;
		public List<Integer> category_filter;

		public Builder() {
			super();
		}

		public Builder(Condition message) {
			super(message);
			if (message == null) return;
			this.stockout_filter = message.stockout_filter;
			this.visible_filter = message.visible_filter;
			this.discount_filter = message.discount_filter;
			this.category_filter = copyOf(message.category_filter);
		}

		public Builder stockout_filter(Integer stockout_filter) {
			this.stockout_filter = stockout_filter;
			return this;
		}

		public Builder visible_filter(Integer visible_filter) {
			this.visible_filter = visible_filter;
			return this;
		}

		public Builder discount_filter(Integer discount_filter) {
			this.discount_filter = discount_filter;
			return this;
		}

		public Builder category_filter(List<Integer> category_filter) {
			this.category_filter = checkForNulls(category_filter);
			return this;
		}

		@Override
		public Condition build() {
			return new Condition(this);
		}
	}

}
