/*
 * Immutable Wire message with three optional fields: an unsigned 64-bit id under tag 1, a string
 * and opaque bytes. The nested Builder gathers values through chained setters, and build() hands
 * itself to the private constructor, which copies the three values and passes the builder to the
 * base class. equals and hashCode both cover all three fields, and the hash is cached in the
 * inherited hashCode field. Unset fields stay null rather than taking the DEFAULT_ values.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ChatMsgFaqChatbotIntent extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_INTENT_ID = 0L;
	public static final String DEFAULT_TEXT = "";
	public static final ByteString DEFAULT_PASS_THROUGH_DATA = ByteString.EMPTY;

	/**
	 * This is a UINT64 stored in a signed Long, so ids above Long.MAX_VALUE show up as negative
	 * numbers on the Java side.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.UINT64)
	public final Long intent_id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String text;

	@ProtoField(tag = 3, type = Message.Datatype.BYTES)
	public final ByteString pass_through_data;

	/**
	 * The values are copied before setBuilder runs, so later changes to the builder leave this
	 * message unchanged.
	 */
	private ChatMsgFaqChatbotIntent(Builder builder) {
		this(builder.intent_id, builder.text, builder.pass_through_data);
		setBuilder(builder);
	}

	public ChatMsgFaqChatbotIntent(Long intent_id, String text, ByteString pass_through_data) {
		this.intent_id = intent_id;
		this.text = text;
		this.pass_through_data = pass_through_data;
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ChatMsgFaqChatbotIntent))
			return false;
		ChatMsgFaqChatbotIntent o = (ChatMsgFaqChatbotIntent) obj;
		return equals(intent_id, o.intent_id) && equals(text, o.text)
				&& equals(pass_through_data, o.pass_through_data);
	}

	public int hashCode() {
		int result = hashCode;
		// A result of 0 is treated as not yet cached, so a message whose fields all hash to
		// nothing recomputes the hash each time.
		if (result == 0) {
			// For example, intent_id 2 with null text and null bytes gives 2, then 2*37 = 74, then
			// 74*37 = 2738.
			result = intent_id != null ? intent_id.hashCode() : 0;
			result = result * 37 + (text != null ? text.hashCode() : 0);
			result = result * 37 + (pass_through_data != null ? pass_through_data.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ChatMsgFaqChatbotIntent> {

		public Long intent_id;
		public String text;
		public ByteString pass_through_data;

		public Builder() {
		}

		/**
		 * A null message leaves all three fields null, matching the no-argument constructor.
		 */
		public Builder(ChatMsgFaqChatbotIntent message) {
			super(message);
			if (message == null)
				return;
			this.intent_id = message.intent_id;
			this.text = message.text;
			this.pass_through_data = message.pass_through_data;
		}

		public Builder intent_id(Long intent_id) {
			this.intent_id = intent_id;
			return this;
		}

		public Builder text(String text) {
			this.text = text;
			return this;
		}

		public Builder pass_through_data(ByteString pass_through_data) {
			this.pass_through_data = pass_through_data;
			return this;
		}

		public ChatMsgFaqChatbotIntent build() {
			return new ChatMsgFaqChatbotIntent(this);
		}
	}
}
