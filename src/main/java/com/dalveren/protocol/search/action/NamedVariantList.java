/*
 * Wraps a repeated list of NamedVariant messages under tag 1 as one immutable protobuf message.
 * The Builder holds a mutable copy of the list, and build turns it into an unmodifiable one.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class NamedVariantList extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<NamedVariant> DEFAULT_LIST = Collections.emptyList();

	/**
	 * The field is named List, yet List in type positions still means java.util.List, because Java
	 * looks up type names and field names separately.
	 */
	@ProtoField(label = REPEATED, messageType = NamedVariant.class, tag = 1)
	public final List<NamedVariant> List;

	private NamedVariantList(Builder builder) {
		this(builder.List);
		setBuilder(builder);
	}

	public NamedVariantList(List<NamedVariant> List) {
		this.List = immutableCopyOf(List);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof NamedVariantList)) return false;
		return equals(List, ((NamedVariantList) obj).List);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list hashes to 1, which matches the hashCode of an empty List.
			result = List != null ? List.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<NamedVariantList> {

		public List<NamedVariant> List;

		public Builder() {
			super();
		}

		public Builder(NamedVariantList message) {
			super(message);
			if (message == null) return;
			this.List = copyOf(message.List);
		}

		public Builder List(List<NamedVariant> List) {
			this.List = checkForNulls(List);
			return this;
		}

		@Override
		public NamedVariantList build() {
			return new NamedVariantList(this);
		}
	}

}
