/*
 * Carries a string key (tag 1) and a string value (tag 2) as one immutable protobuf message, made
 * either through the public constructor or the chained Builder. Two Pairs are equal when both
 * strings match, nulls included.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class Pair extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_KEY = "";
	public static final String DEFAULT_VALUE = "";

	@ProtoField(tag = 1, type = STRING)
	public final String key;

	@ProtoField(tag = 2, type = STRING)
	public final String value;

	private Pair(Builder builder) {
		this(builder.key, builder.value);
		setBuilder(builder);
	}

	public Pair(String key, String value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof Pair)) return false;
		Pair o = (Pair) obj;
		return equals(key, o.key)
				&& equals(value, o.value);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = key != null ? key.hashCode() : 0;
			// For key "a" (hash 97) and a null value this gives 97*37+0=3589. When both are null
			// the hash is 0, which reads as not yet computed, so it is recomputed on each call.
			result = result * 37 + (value != null ? value.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<Pair> {

		public String key;
		public String value;

		public Builder() {
			super();
		}

		public Builder(Pair message) {
			super(message);
			// A null source leaves both builder fields null.
			if (message == null) return;
			this.key = message.key;
			this.value = message.value;
		}

		public Builder key(String key) {
			this.key = key;
			return this;
		}

		public Builder value(String value) {
			this.value = value;
			return this;
		}

		@Override
		public Pair build() {
			return new Pair(this);
		}
	}

}
