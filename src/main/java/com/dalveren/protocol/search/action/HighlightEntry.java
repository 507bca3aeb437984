/*
 * Holds one field name and its list of highlight strings as a Wire protobuf message, built through
 * its Builder and compared by both fields.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class HighlightEntry extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_FIELDNAME = "";
	public static final List<String> DEFAULT_HIGHLIGHTS = Collections.emptyList();

	/**
	 * The capitalised names are used as they stand for the message fields, the Builder fields and
	 * the setters, so code that reads them must match that spelling.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String FieldName;

	@ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
	public final List<String> Highlights;

	public HighlightEntry(String FieldName, List<String> Highlights) {
		this.FieldName = FieldName;
		this.Highlights = immutableCopyOf(Highlights);
	}

	private HighlightEntry(Builder builder) {
		this(builder.FieldName, builder.Highlights);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof HighlightEntry)) return false;
		HighlightEntry o = (HighlightEntry)other;
		return equals(FieldName, o.FieldName)
			&& equals(Highlights, o.Highlights);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = FieldName != null ? FieldName.hashCode() : 0;
			// For field name "a" (hash 97) and an empty list (hash 1) the result is 97*37+1 =
			// 3590. A null list also contributes 1.
			result = result * 37 + ( Highlights != null ? Highlights.hashCode() : 1 );
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<HighlightEntry> {

		public String FieldName;
		public List<String> Highlights;

		public Builder() {
			super();
		}

		public Builder(HighlightEntry message) {
			super(message);
			if (message == null) return;
			this.FieldName = message.FieldName;
			this.Highlights = copyOf(message.Highlights);
		}

		public Builder FieldName(String FieldName) {
			this.FieldName = FieldName;
			return this;
		}

		/**
		 * Each call replaces the whole list rather than adding to it, and the list goes through
		 * checkForNulls before it is stored.
		 */
		public Builder Highlights(List<String> Highlights) {
			this.Highlights = checkForNulls(Highlights);
			return this;
		}

		@Override
		public HighlightEntry build() {
			return new HighlightEntry(this);
		}
	}

}
