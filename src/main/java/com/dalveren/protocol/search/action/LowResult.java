/*
 * Holds one immutable protobuf message with a flag (tag 1), a repeated unsigned 32-bit list (tag
 * 2) and two 32-bit counts (tags 3 and 4), plus a Builder that gathers these values and builds the
 * message. The list is the only field that is not a single value. The Builder keeps a mutable copy
 * of it and the message keeps an unmodifiable copy, so a built LowResult is not changed through
 * the caller's or the builder's list.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class LowResult extends Message {

	private static final long serialVersionUID = 0L;

	public static final Boolean DEFAULT_TRIGGERED = false;
	public static final List<Integer> DEFAULT_SCENARIOS = Collections.emptyList();
	public static final Integer DEFAULT_TOTAL_ORGANIC_COUNT = 0;
	public static final Integer DEFAULT_PRE_LRP_TOTAL_ORGANIC_COUNT = DEFAULT_TOTAL_ORGANIC_COUNT;

	@ProtoField(tag = 1, type = BOOL)
	public final Boolean triggered;

	/**
	 * Declared UINT32 but held as Integer, so values at or above 2^31 read back negative in Java.
	 */
	@ProtoField(label = REPEATED, tag = 2, type = UINT32)
	public final List<Integer> scenarios;

	@ProtoField(tag = 3, type = INT32)
	public final Integer total_organic_count;

	@ProtoField(tag = 4, type = INT32)
	public final Integer pre_lrp_total_organic_count;

	private LowResult(Builder builder) {
		this(builder.triggered, builder.scenarios, builder.total_organic_count, builder.pre_lrp_total_organic_count);
		setBuilder(builder);
	}

	public LowResult(Boolean triggered, List<Integer> scenarios, Integer total_organic_count, Integer pre_lrp_total_organic_count) {
		this.triggered = triggered;
		// Copies into an unmodifiable list, so later edits to the passed list do not reach this
		// message.
		this.scenarios = immutableCopyOf(scenarios);
		this.total_organic_count = total_organic_count;
		this.pre_lrp_total_organic_count = pre_lrp_total_organic_count;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof LowResult)) return false;
		LowResult o = (LowResult) obj;
		return equals(triggered, o.triggered)
				&& equals(scenarios, o.scenarios)
				&& equals(total_organic_count, o.total_organic_count)
				&& equals(pre_lrp_total_organic_count, o.pre_lrp_total_organic_count);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = triggered != null ? triggered.hashCode() : 0;
			// A null list adds 1, the same as an empty List's hashCode, so null and empty lists
			// hash alike. For example, triggered=true (Boolean hash 1231), an empty list and both
			// counts null give 1231*37+1=45548, then 45548*37=1685276, then 1685276*37=62355212.
			result = result * 37 + (scenarios != null ? scenarios.hashCode() : 1);
			result = result * 37 + (total_organic_count != null ? total_organic_count.hashCode() : 0);
			result = result * 37 + (pre_lrp_total_organic_count != null ? pre_lrp_total_organic_count.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<LowResult> {

		public Boolean triggered;
		public List<Integer> scenarios;
		public Integer total_organic_count;
		public Integer pre_lrp_total_organic_count;

		public Builder() {
			super();
		}

		public Builder(LowResult message) {
			super(message);
			if (message == null) return;
			this.triggered = message.triggered;
			// copyOf gives the builder its own list, so edits made through the builder do not
			// reach the source message.
			this.scenarios = copyOf(message.scenarios);
			this.total_organic_count = message.total_organic_count;
			this.pre_lrp_total_organic_count = message.pre_lrp_total_organic_count;
		}

		public Builder triggered(Boolean triggered) {
			this.triggered = triggered;
			return this;
		}

		public Builder scenarios(List<Integer> scenarios) {
			// checkForNulls rejects a list that holds a null element. The list itself is kept by
			// reference until build copies it.
			this.scenarios = checkForNulls(scenarios);
			return this;
		}

		public Builder total_organic_count(Integer total_organic_count) {
			this.total_organic_count = total_organic_count;
			return this;
		}

		public Builder pre_lrp_total_organic_count(Integer pre_lrp_total_organic_count) {
			this.pre_lrp_total_organic_count = pre_lrp_total_organic_count;
			return this;
		}

		@Override
		public LowResult build() {
			return new LowResult(this);
		}
	}

}
