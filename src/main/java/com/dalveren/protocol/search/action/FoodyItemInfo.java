/*
 * Wraps a single int64 total count as a Wire protobuf message, built through its Builder and
 * compared by that one value.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FoodyItemInfo extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructor does not fall back to this 0, so an unset count stays null and is not equal
	 * to an explicit 0.
	 */
	public static final Long DEFAULT_TOTAL_COUNT = 0L;

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long total_count;

	public FoodyItemInfo(Long total_count) {
		this.total_count = total_count;
	}

	private FoodyItemInfo(Builder builder) {
		this(builder.total_count);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof FoodyItemInfo)) return false;
		FoodyItemInfo o = (FoodyItemInfo)other;
		return equals(total_count, o.total_count);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Long.hashCode folds the high and low 32 bits together, so a count of 5 hashes to 5,
			// while a null count gives 0.
			result = total_count != null ? total_count.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<FoodyItemInfo> {

		public Long total_count;

		public Builder() {
			super();
		}

		public Builder(FoodyItemInfo message) {
			super(message);
			if (message == null) return;
			this.total_count = message.total_count;
		}

		public Builder total_count(Long total_count) {
			this.total_count = total_count;
			return this;
		}

		@Override
		public FoodyItemInfo build() {
			return new FoodyItemInfo(this);
		}
	}

}
