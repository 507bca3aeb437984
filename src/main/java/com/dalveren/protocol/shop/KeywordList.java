/*
 * Holds a repeated string field at tag 1 as an immutable Wire message. The public Builder collects
 * the list, and build() passes it through the private constructor into the public one, which
 * stores it via immutableCopyOf. Equality and hashing depend only on that list, and the hash is
 * cached in the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class KeywordList extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<String> DEFAULT_KEYWORDS = Collections.emptyList();

	@ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
	public final List<String> keywords;

	public KeywordList(List<String> keywords) {
		this.keywords = immutableCopyOf(keywords);
	}

	private KeywordList(Builder builder) {
		this(builder.keywords);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof KeywordList)) return false;
		return equals(keywords, ((KeywordList) other).keywords);
	}

	@Override
	public int hashCode() {
		// A cached value of 0 means the hash is not computed yet; a null list hashes to 1, so an
		// absent list is cached like any other.
		int result = hashCode;
		return result != 0 ? result : (hashCode = (keywords != null ? keywords.hashCode() : 1));
	}

	public static final class Builder extends Message.Builder<KeywordList> {

		public List<String> keywords;

		public Builder() {
			super();
		}

		public Builder(KeywordList message) {
			super(message);
			if (message == null) return;
			this.keywords = copyOf(message.keywords);
		}

		public Builder keywords(List<String> keywords) {
			this.keywords = checkForNulls(keywords);
			return this;
		}

		@Override
		public KeywordList build() {
			return new KeywordList(this);
		}
	}

}
