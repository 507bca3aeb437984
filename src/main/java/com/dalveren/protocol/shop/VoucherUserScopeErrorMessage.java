/*
 * Immutable Wire protobuf message holding the parts of a user-scope error message: a title, body
 * content and link text as nested label messages, plus a plain link string. It is assembled
 * through the nested Builder or the four-argument constructor. Equality and hashing cover all four
 * fields and recurse into the nested labels' own equals and hashCode.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VoucherUserScopeErrorMessage extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Only the link gets a default, because the other three fields are nested messages and have no
	 * DEFAULT constant.
	 */
	public static final String DEFAULT_CUSTOM_LINK = "";

	/**
	 * The annotation gives no type, so its default applies, marking this field as a nested
	 * message.
	 */
	@ProtoField(tag = 1)
	public final VoucherCustomisedLabel title;

	@ProtoField(tag = 2)
	public final VoucherCustomisedLabel content;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String custom_link;

	@ProtoField(tag = 4)
	public final VoucherCustomisedLabel custom_link_text;

	public VoucherUserScopeErrorMessage(VoucherCustomisedLabel title, VoucherCustomisedLabel content, String custom_link, VoucherCustomisedLabel custom_link_text) {
		this.title = title;
		this.content = content;
		this.custom_link = custom_link;
		this.custom_link_text = custom_link_text;
	}

	/**
	 * setBuilder keeps any unknown fields the builder holds.
	 */
	private VoucherUserScopeErrorMessage(Builder builder) {
		this(builder.title, builder.content, builder.custom_link, builder.custom_link_text);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof VoucherUserScopeErrorMessage)) {
			return false;
		}
		VoucherUserScopeErrorMessage o = (VoucherUserScopeErrorMessage)other;
		return (equals(title, o.title))
				&& (equals(content, o.content))
				&& (equals(custom_link, o.custom_link))
				&& (equals(custom_link_text, o.custom_link_text));
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Nested labels contribute their own cached hashes, so computing this hash may compute
			// theirs first, and a result of 0 is recomputed on each call.
			result = title != null ? title.hashCode() : 0;
			result = result * 37 + (content != null ? content.hashCode() : 0);
			result = result * 37 + (custom_link != null ? custom_link.hashCode() : 0);
			result = result * 37 + (custom_link_text != null ? custom_link_text.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<VoucherUserScopeErrorMessage> {

		public VoucherCustomisedLabel title;

		public VoucherCustomisedLabel content;

		public String custom_link;

		public VoucherCustomisedLabel custom_link_text;

		public Builder() {
		}

		/**
		 * A null message gives an empty builder; otherwise the four fields are taken over, so a
		 * changed copy can be built.
		 */
		public Builder(VoucherUserScopeErrorMessage message) {
			super(message);
			if (message == null) return;
			this.title = message.title;
			this.content = message.content;
			this.custom_link = message.custom_link;
			this.custom_link_text = message.custom_link_text;
		}

		public Builder title(VoucherCustomisedLabel title) {
			this.title = title;
			return this;
		}

		public Builder content(VoucherCustomisedLabel content) {
			this.content = content;
			return this;
		}

		public Builder custom_link(String custom_link) {
			this.custom_link = custom_link;
			return this;
		}

		public Builder custom_link_text(VoucherCustomisedLabel custom_link_text) {
			this.custom_link_text = custom_link_text;
			return this;
		}

		@Override
		public VoucherUserScopeErrorMessage build() {
			return new VoucherUserScopeErrorMessage(this);
		}
	}

}
