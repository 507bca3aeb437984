/*
 * Wraps a repeated list of HashtagScore messages as one Wire protobuf message, so equality and
 * hashing cover the whole list in order.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class HashtagScores extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<HashtagScore> DEFAULT_SCORES = Collections.emptyList();

	@ProtoField(tag = 1, messageType = HashtagScore.class, label = Message.Label.REPEATED)
	public final List<HashtagScore> scores;

	public HashtagScores(List<HashtagScore> scores) {
		this.scores = immutableCopyOf(scores);
	}

	private HashtagScores(Builder builder) {
		this(builder.scores);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof HashtagScores)) return false;
		return equals(scores, ((HashtagScores)other).scores);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The list's hash combines each HashtagScore's own hashCode. A null list gives 1, the
			// same value List.hashCode returns for an empty list, so both cases hash alike.
			result = scores != null ? scores.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<HashtagScores> {

		public List<HashtagScore> scores;

		public Builder() {
			super();
		}

		public Builder(HashtagScores message) {
			super(message);
			if (message == null) return;
			this.scores = copyOf(message.scores);
		}

		public Builder scores(List<HashtagScore> scores) {
			// Each call replaces the whole list rather than appending to it, and the list goes
			// through checkForNulls before it is stored.
			this.scores = checkForNulls(scores);
			return this;
		}

		@Override
		public HashtagScores build() {
			return new HashtagScores(this);
		}
	}

}
