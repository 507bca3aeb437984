/*
 * Pairs an int64 hashtag with an int32 value as a Wire protobuf message, built through its
 * Builder. HashtagScores carries lists of these.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class HashtagScore extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_HASHTAG = 0L;
	public static final Integer DEFAULT_VALUE = 0;

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long hashtag;

	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer value;

	public HashtagScore(Long hashtag, Integer value) {
		this.hashtag = hashtag;
		this.value = value;
	}

	private HashtagScore(Builder builder) {
		this(builder.hashtag, builder.value);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof HashtagScore)) return false;
		HashtagScore o = (HashtagScore)other;
		return equals(hashtag, o.hashtag)
			&& equals(value, o.value);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = hashtag != null ? hashtag.hashCode() : 0;
			// For hashtag 5 and value 2 the hash is 5*37+2 = 187. The result is stored so later
			// calls return it directly, except a result of 0, which is recomputed each time.
			result = result * 37 + ( value != null ? value.hashCode() : 0 );
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<HashtagScore> {

		public Long hashtag;
		public Integer value;

		public Builder() {
			super();
		}

		public Builder(HashtagScore message) {
			super(message);
			// Passing null yields an empty builder rather than an exception, because the
			// constructor returns right after the base constructor.
			if (message == null) return;
			this.hashtag = message.hashtag;
			this.value = message.value;
		}

		public Builder hashtag(Long hashtag) {
			this.hashtag = hashtag;
			return this;
		}

		public Builder value(Integer value) {
			this.value = value;
			return this;
		}

		@Override
		public HashtagScore build() {
			return new HashtagScore(this);
		}
	}

}
