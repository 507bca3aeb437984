/*
 * Holds a country string and a value string as a Wire protobuf message with tags 1 and 2. It is
 * built through its Builder, compared by both strings and hashed once into the cached hashCode
 * field.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CountryAttributeValue extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Both defaults are the empty string, but the constructor stores null for an unset field, so a
	 * null field and an empty one are not equal.
	 */
	public static final String DEFAULT_COUNTRY = "";
	public static final String DEFAULT_VALUE = "";

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String country;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String value;

	public CountryAttributeValue(String country, String value) {
		this.country = country;
		this.value = value;
	}

	private CountryAttributeValue(Builder builder) {
		this(builder.country, builder.value);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof CountryAttributeValue)) return false;
		CountryAttributeValue o = (CountryAttributeValue)other;
		return equals(country, o.country)
			&& equals(value, o.value);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = country != null ? country.hashCode() : 0;
			// For country "a" (hash 97) and a null value the result is 97*37+0 = 3589.
			result = result * 37 + ( value != null ? value.hashCode() : 0 );
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<CountryAttributeValue> {

		public String country;
		public String value;

		public Builder() {
			super();
		}

		public Builder(CountryAttributeValue message) {
			super(message);
			// A null source leaves every builder field null, the same as the no-argument
			// constructor.
			if (message == null) return;
			this.country = message.country;
			this.value = message.value;
		}

		public Builder country(String country) {
			this.country = country;
			return this;
		}

		public Builder value(String value) {
			this.value = value;
			return this;
		}

		@Override
		public CountryAttributeValue build() {
			return new CountryAttributeValue(this);
		}
	}

}
