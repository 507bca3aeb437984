/*
 * Groups LoginRecord messages as a repeated field at tag 1. The list given to the constructor or
 * to the Builder is stored through immutableCopyOf. build() passes through the private
 * constructor, so the builder is attached after the list is set. Equality and the cached hash
 * depend only on that list.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class LoginRecords extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<LoginRecord> DEFAULT_RECORDS = Collections.emptyList();

	@ProtoField(tag = 1, messageType = LoginRecord.class, label = Message.Label.REPEATED)
	public final List<LoginRecord> records;

	public LoginRecords(List<LoginRecord> records) {
		this.records = immutableCopyOf(records);
	}

	private LoginRecords(Builder builder) {
		this(builder.records);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof LoginRecords)) return false;
		return equals(records, ((LoginRecords) other).records);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// A null list hashes to 1; otherwise the value is the list's own hash, computed from each
		// LoginRecord's hashCode in order.
		return result != 0 ? result : (hashCode = (records != null ? records.hashCode() : 1));
	}

	public static final class Builder extends Message.Builder<LoginRecords> {

		public List<LoginRecord> records;

		public Builder() {
			super();
		}

		public Builder(LoginRecords message) {
			super(message);
			if (message == null) return;
			this.records = copyOf(message.records);
		}

		public Builder records(List<LoginRecord> records) {
			this.records = checkForNulls(records);
			return this;
		}

		@Override
		public LoginRecords build() {
			return new LoginRecords(this);
		}
	}

}
