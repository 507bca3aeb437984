/*
 * Describes a disclaimer as a Wire protobuf message: a DisclaimerType enum, a boolean
 * keyword-trigger flag and a repeated list of int32 category ids. The Builder collects these and
 * checks the list as it is set. build() passes them through the private constructor to produce the
 * message. equals compares all three fields, and hashCode caches its combined result in the
 * inherited hashCode field.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class DisclaimerInfo extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructor does not apply these defaults, so an unset enum or flag stays null.
	 */
	public static final DisclaimerType DEFAULT_DISCLAIMER_TYPES = DisclaimerType.VN_ADVERTISE;
	public static final Boolean DEFAULT_TRIGGERED_BY_KEYWORD = false;
	public static final List<Integer> DEFAULT_TRIGGERED_CATIDS = Collections.emptyList();

	/**
	 * With the ENUM datatype, the constant is written as its numeric value, so the enum's numbers
	 * must stay stable for encoded data to decode correctly.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.ENUM)
	public final DisclaimerType disclaimer_types;

	@ProtoField(tag = 2, type = Message.Datatype.BOOL)
	public final Boolean triggered_by_keyword;

	@ProtoField(tag = 3, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
	public final List<Integer> triggered_catids;

	public DisclaimerInfo(DisclaimerType disclaimer_types, Boolean triggered_by_keyword, List<Integer> triggered_catids) {
		this.disclaimer_types = disclaimer_types;
		this.triggered_by_keyword = triggered_by_keyword;
		this.triggered_catids = immutableCopyOf(triggered_catids);
	}

	private DisclaimerInfo(Builder builder) {
		this(builder.disclaimer_types, builder.triggered_by_keyword, builder.triggered_catids);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof DisclaimerInfo)) return false;
		DisclaimerInfo o = (DisclaimerInfo)other;
		return equals(disclaimer_types, o.disclaimer_types)
			&& equals(triggered_by_keyword, o.triggered_by_keyword)
			&& equals(triggered_catids, o.triggered_catids);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = disclaimer_types != null ? disclaimer_types.hashCode() : 0;
			result = result * 37 + ( triggered_by_keyword != null ? triggered_by_keyword.hashCode() : 0 );
			// A null list contributes 1, not 0. For example, a null type, flag true (hash 1231)
			// and a null list give (0*37+1231)*37+1 = 45548.
			result = result * 37 + ( triggered_catids != null ? triggered_catids.hashCode() : 1 );
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<DisclaimerInfo> {

		public DisclaimerType disclaimer_types;
		public Boolean triggered_by_keyword;
		public List<Integer> triggered_catids;

		public Builder() {
			super();
		}

		public Builder(DisclaimerInfo message) {
			super(message);
			if (message == null) return;
			this.disclaimer_types = message.disclaimer_types;
			this.triggered_by_keyword = message.triggered_by_keyword;
			// The list passes through copyOf, while the enum and the flag are assigned directly.
			this.triggered_catids = copyOf(message.triggered_catids);
		}

		public Builder disclaimer_types(DisclaimerType disclaimer_types) {
			this.disclaimer_types = disclaimer_types;
			return this;
		}

		public Builder triggered_by_keyword(Boolean triggered_by_keyword) {
			this.triggered_by_keyword = triggered_by_keyword;
			return this;
		}

		public Builder triggered_catids(List<Integer> triggered_catids) {
			this.triggered_catids = checkForNulls(triggered_catids);
			return this;
		}

		@Override
		public DisclaimerInfo build() {
			return new DisclaimerInfo(this);
		}
	}

}
