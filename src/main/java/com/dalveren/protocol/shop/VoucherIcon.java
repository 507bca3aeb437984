/*
 * Immutable Wire protobuf message that pairs an icon hash string with a customised label. It is
 * built either directly through the public constructor or through the nested Builder, whose
 * build() goes through the private constructor.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VoucherIcon extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_ICON_HASH = "";

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String icon_hash;

	@ProtoField(tag = 2)
	public final VoucherCustomisedLabel icon_text;

	public VoucherIcon(String icon_hash, VoucherCustomisedLabel icon_text) {
		this.icon_hash = icon_hash;
		this.icon_text = icon_text;
	}

	/**
	 * Besides copying the two fields, setBuilder passes the builder's unknown fields to the
	 * message, so they survive a decode followed by a re-encode.
	 */
	private VoucherIcon(Builder builder) {
		this(builder.icon_hash, builder.icon_text);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof VoucherIcon)) {
			return false;
		}
		VoucherIcon o = (VoucherIcon)other;
		return (equals(icon_hash, o.icon_hash))
				&& (equals(icon_text, o.icon_text));
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field, where 0 means not yet computed; when
		// both fields are null the result is 0, so it is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = icon_hash != null ? icon_hash.hashCode() : 0;
			result = result * 37 + (icon_text != null ? icon_text.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<VoucherIcon> {

		public String icon_hash;

		public VoucherCustomisedLabel icon_text;

		public Builder() {
		}

		public Builder(VoucherIcon message) {
			super(message);
			if (message == null) return;
			this.icon_hash = message.icon_hash;
			this.icon_text = message.icon_text;
		}

		public Builder icon_hash(String icon_hash) {
			this.icon_hash = icon_hash;
			return this;
		}

		public Builder icon_text(VoucherCustomisedLabel icon_text) {
			this.icon_text = icon_text;
			return this;
		}

		@Override
		public VoucherIcon build() {
			return new VoucherIcon(this);
		}
	}

}
