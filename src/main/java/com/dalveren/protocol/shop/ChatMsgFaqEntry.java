/*
 * Immutable Wire message that pairs an unsigned 64-bit id under tag 1 with a string under tag 2.
 * It is built through the nested Builder, whose build() passes itself to the private constructor.
 * equals and the cached hashCode both use only these two fields, and a field left unset is null
 * rather than its DEFAULT_ value.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatMsgFaqEntry extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_QUESTION_ID = 0L;
	public static final String DEFAULT_TEXT = "";

	@ProtoField(tag = 1, type = Message.Datatype.UINT64)
	public final Long question_id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String text;

	/**
	 * The fields are copied from the builder before setBuilder, so changing the builder afterwards
	 * does not alter this message.
	 */
	private ChatMsgFaqEntry(Builder builder) {
		this(builder.question_id, builder.text);
		setBuilder(builder);
	}

	public ChatMsgFaqEntry(Long question_id, String text) {
		this.question_id = question_id;
		this.text = text;
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ChatMsgFaqEntry))
			return false;
		ChatMsgFaqEntry o = (ChatMsgFaqEntry) obj;
		return equals(question_id, o.question_id) && equals(text, o.text);
	}

	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With question_id 1 and null text the hash is 1*37 + 0 = 37; when both fields are
			// null the result is 0, which is never kept in the cache and is worked out again on
			// each call.
			result = question_id != null ? question_id.hashCode() : 0;
			result = result * 37 + (text != null ? text.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ChatMsgFaqEntry> {

		public Long question_id;
		public String text;

		public Builder() {
		}

		public Builder(ChatMsgFaqEntry message) {
			super(message);
			if (message == null)
				return;
			this.question_id = message.question_id;
			this.text = message.text;
		}

		public Builder question_id(Long question_id) {
			this.question_id = question_id;
			return this;
		}

		public Builder text(String text) {
			this.text = text;
			return this;
		}

		public ChatMsgFaqEntry build() {
			return new ChatMsgFaqEntry(this);
		}
	}
}
