/*
 * Pairs a string name (tag 1) with a nested Variant message (tag 2) in one immutable protobuf
 * message. It is built either directly or through the chained Builder, and equality and hashing
 * use both fields.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class NamedVariant extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_NAME = "";

	@ProtoField(tag = 1, type = STRING)
	public final String Name;

	/**
	 * With no type given, this tag maps to the message type Variant, which is held by reference.
	 */
	@ProtoField(tag = 2)
	public final Variant Value;

	private NamedVariant(Builder builder) {
		this(builder.Name, builder.Value);
		setBuilder(builder);
	}

	public NamedVariant(String Name, Variant Value) {
		this.Name = Name;
		this.Value = Value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof NamedVariant)) return false;
		NamedVariant o = (NamedVariant) obj;
		return equals(Name, o.Name)
				&& equals(Value, o.Value);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = Name != null ? Name.hashCode() : 0;
			// The Name hash is multiplied by 37 and the Value hash is added, with each null
			// counting as 0. A message with both fields null hashes to 0 and so is recomputed on
			// every call.
			result = result * 37 + (Value != null ? Value.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<NamedVariant> {

		public String Name;
		public Variant Value;

		public Builder() {
			super();
		}

		public Builder(NamedVariant message) {
			super(message);
			if (message == null) return;
			this.Name = message.Name;
			this.Value = message.Value;
		}

		public Builder Name(String Name) {
			this.Name = Name;
			return this;
		}

		public Builder Value(Variant Value) {
			this.Value = Value;
			return this;
		}

		@Override
		public NamedVariant build() {
			return new NamedVariant(this);
		}
	}

}
