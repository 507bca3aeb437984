/*
 * Immutable Wire protobuf message for one terms-and-conditions section: a title, its content and a
 * title key, all optional strings. The nested Builder collects them, and build() passes them
 * through the private constructor, which also keeps the builder's unknown fields.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VoucherTAndC extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These are empty-string defaults for readers of null fields; the constructors leave unset
	 * fields null instead of applying them.
	 */
	public static final String DEFAULT_SECTION_TITLE = "";
	public static final String DEFAULT_SECTION_CONTENT = "";
	public static final String DEFAULT_SECTION_TITLE_KEY = "";

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String section_title;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String section_content;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String section_title_key;

	/**
	 * Values are stored as given in tag order, so swapping the title and content arguments
	 * compiles but mislabels the section.
	 */
	public VoucherTAndC(String section_title, String section_content, String section_title_key) {
		this.section_title = section_title;
		this.section_content = section_content;
		this.section_title_key = section_title_key;
	}

	private VoucherTAndC(Builder builder) {
		this(builder.section_title, builder.section_content, builder.section_title_key);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof VoucherTAndC)) {
			return false;
		}
		VoucherTAndC o = (VoucherTAndC)other;
		// All three strings must match for equality, so sections with the same title and content
		// but different title keys are unequal.
		return (equals(section_title, o.section_title))
				&& (equals(section_content, o.section_content))
				&& (equals(section_title_key, o.section_title_key));
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With only section_content set to "a" (hash 97), the fold gives 0, then 0 * 37 + 97 =
			// 97, then 97 * 37 + 0 = 3589, which is cached for later calls.
			result = section_title != null ? section_title.hashCode() : 0;
			result = result * 37 + (section_content != null ? section_content.hashCode() : 0);
			result = result * 37 + (section_title_key != null ? section_title_key.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<VoucherTAndC> {

		public String section_title;

		public String section_content;

		public String section_title_key;

		public Builder() {
		}

		public Builder(VoucherTAndC message) {
			super(message);
			if (message == null) return;
			this.section_title = message.section_title;
			this.section_content = message.section_content;
			this.section_title_key = message.section_title_key;
		}

		public Builder section_title(String section_title) {
			this.section_title = section_title;
			return this;
		}

		public Builder section_content(String section_content) {
			this.section_content = section_content;
			return this;
		}

		public Builder section_title_key(String section_title_key) {
			this.section_title_key = section_title_key;
			return this;
		}

		@Override
		public VoucherTAndC build() {
			return new VoucherTAndC(this);
		}
	}

}
