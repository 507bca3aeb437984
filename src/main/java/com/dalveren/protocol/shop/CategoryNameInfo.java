/*
 * Immutable message that pairs a language code with a category name in that language. It is built
 * either directly through the public constructor or through the fluent Builder, whose build() goes
 * through the private constructor. Equality and hashing cover both string fields, and the hash is
 * cached in the inherited hashCode field after it is first computed.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

/**
 * ========================CATEGORYNAMEINFO === 根据语言包含的类别名===========================
 */
public final class CategoryNameInfo extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Neither constructor applies these defaults, so a field that is never set stays null.
	 */
	public static final String DEFAULT_LANG = "";
	public static final String DEFAULT_NAME = "";

	/**
	 * 语言
	 */
	@ProtoField(tag = 1, type = STRING)
	public final String Lang;

	/**
	 * 类别名
	 */
	@ProtoField(tag = 2, type = STRING)
	public final String Name;

	private CategoryNameInfo(Builder builder) {
		this(builder.Lang, builder.Name);
		setBuilder(builder);
	}

	public CategoryNameInfo(String Lang, String Name) {
		this.Lang = Lang;
		this.Name = Name;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof CategoryNameInfo)) return false;
		CategoryNameInfo other = (CategoryNameInfo) o;
		return equals(Lang, other.Lang)
				&& equals(Name, other.Name);
	}

	@Override
	public int hashCode() {
		// A stored zero means the hash has not been computed yet. For example, Lang "en" (string
		// hash 3241) with a null Name gives 3241 * 37 + 0 = 119917, which is then cached. A real
		// hash of 0 is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = Lang != null ? Lang.hashCode() : 0;
			result = result * 37 + (Name != null ? Name.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<CategoryNameInfo> {

		public String Lang;
		public String Name;

		public Builder() {
		}

		public Builder(CategoryNameInfo message) {
			super(message);
			if (message == null) return;
			this.Lang = message.Lang;
			this.Name = message.Name;
		}

		/**
		 * 语言
		 */
		public Builder Lang(String Lang) {
			this.Lang = Lang;
			return this;
		}

		/**
		 * 类别名
		 */
		public Builder Name(String Name) {
			this.Name = Name;
			return this;
		}

		@Override
		public CategoryNameInfo build() {
			return new CategoryNameInfo(this);
		}
	}

}
