/*
 * Immutable Wire message with ten optional fields under tags 1 to 10: an unsigned message id, a
 * yes/no flag, a string, unsigned user, shop, FAQ, question and category ids, opaque bytes and an
 * unsigned 32-bit code. Values go from the nested Builder's chained setters into build(), which
 * hands the builder to the private constructor. That constructor copies all ten values and passes
 * the builder to the Wire base class. equals compares every field, and hashCode folds them in tag
 * order and caches the result in the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ChatMsgFaqFeedback extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These are fallback values only, since no code here puts them into a field; for example, an
	 * unset helpful reads as null, not false.
	 */
	public static final Long DEFAULT_FEEDBACK_MSG_ID = 0L;
	public static final Boolean DEFAULT_HELPFUL = false;
	public static final String DEFAULT_TEXT = "";
	public static final Long DEFAULT_USERID = 0L;
	public static final Long DEFAULT_SHOPID = 0L;
	public static final Long DEFAULT_FAQ_ID = 0L;
	public static final Long DEFAULT_QUESTION_ID = 0L;
	public static final ByteString DEFAULT_PASS_THROUGH_DATA = ByteString.EMPTY;
	public static final Long DEFAULT_CATEGORY_ID = 0L;
	public static final Integer DEFAULT_TRIGGER_SOURCE = 0;

	/**
	 * Seven fields are UINT64 held in a signed Long, so a wire value above Long.MAX_VALUE, such as
	 * 2^63, reads back as Long.MIN_VALUE.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.UINT64)
	public final Long feedback_msg_id;

	@ProtoField(tag = 2, type = Message.Datatype.BOOL)
	public final Boolean helpful;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String text;

	@ProtoField(tag = 4, type = Message.Datatype.UINT64)
	public final Long userid;

	@ProtoField(tag = 5, type = Message.Datatype.UINT64)
	public final Long shopid;

	@ProtoField(tag = 6, type = Message.Datatype.UINT64)
	public final Long faq_id;

	@ProtoField(tag = 7, type = Message.Datatype.UINT64)
	public final Long question_id;

	@ProtoField(tag = 8, type = Message.Datatype.BYTES)
	public final ByteString pass_through_data;

	@ProtoField(tag = 9, type = Message.Datatype.UINT64)
	public final Long category_id;

	/**
	 * This is a UINT32 held in an Integer, so wire values from 2^31 up to 2^32-1 read back as
	 * negative numbers.
	 */
	@ProtoField(tag = 10, type = Message.Datatype.UINT32)
	public final Integer trigger_source;

	/**
	 * The argument order must match the public constructor's parameter order; swapping two Long
	 * arguments would still compile but would store ids in the wrong fields.
	 */
	private ChatMsgFaqFeedback(Builder builder) {
		this(builder.feedback_msg_id, builder.helpful, builder.text, builder.userid, builder.shopid, builder.faq_id,
				builder.question_id, builder.pass_through_data, builder.category_id, builder.trigger_source);
		setBuilder(builder);
	}

	/**
	 * Callers can build a message directly without a builder; the values are stored as given and
	 * none of them is checked.
	 */
	public ChatMsgFaqFeedback(Long feedback_msg_id, Boolean helpful, String text, Long userid, Long shopid, Long faq_id,
			Long question_id, ByteString pass_through_data, Long category_id, Integer trigger_source) {
		this.feedback_msg_id = feedback_msg_id;
		this.helpful = helpful;
		this.text = text;
		this.userid = userid;
		this.shopid = shopid;
		this.faq_id = faq_id;
		this.question_id = question_id;
		this.pass_through_data = pass_through_data;
		this.category_id = category_id;
		this.trigger_source = trigger_source;
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ChatMsgFaqFeedback))
			return false;
		ChatMsgFaqFeedback o = (ChatMsgFaqFeedback) obj;
		// The fields are compared pairwise in tag order with the null-tolerant helper, and the
		// comparison stops at the first field that differs.
		return equals(feedback_msg_id, o.feedback_msg_id) && equals(helpful, o.helpful) && equals(text, o.text)
				&& equals(userid, o.userid) && equals(shopid, o.shopid) && equals(faq_id, o.faq_id)
				&& equals(question_id, o.question_id) && equals(pass_through_data, o.pass_through_data)
				&& equals(category_id, o.category_id) && equals(trigger_source, o.trigger_source);
	}

	public int hashCode() {
		// A value of 0 means the hash is not yet computed, so a hash that truly folds to 0 is
		// worked out again on each call.
		int result = hashCode;
		if (result == 0) {
			result = feedback_msg_id != null ? feedback_msg_id.hashCode() : 0;
			// Boolean hashes are 1231 for true and 1237 for false; with feedback_msg_id 1 and
			// helpful true, the value after this step is 1*37 + 1231 = 1268, and each later null
			// field multiplies by 37 and adds 0.
			result = result * 37 + (helpful != null ? helpful.hashCode() : 0);
			result = result * 37 + (text != null ? text.hashCode() : 0);
			result = result * 37 + (userid != null ? userid.hashCode() : 0);
			result = result * 37 + (shopid != null ? shopid.hashCode() : 0);
			result = result * 37 + (faq_id != null ? faq_id.hashCode() : 0);
			result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
			result = result * 37 + (pass_through_data != null ? pass_through_data.hashCode() : 0);
			result = result * 37 + (category_id != null ? category_id.hashCode() : 0);
			result = result * 37 + (trigger_source != null ? trigger_source.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ChatMsgFaqFeedback> {

		public Long feedback_msg_id;
		public Boolean helpful;
		public String text;
		public Long userid;
		public Long shopid;
		public Long faq_id;
		public Long question_id;
		public ByteString pass_through_data;
		public Long category_id;
		public Integer trigger_source;

		public Builder() {
		}

		/**
		 * A null message returns right after super(message), leaving all ten fields null.
		 */
		public Builder(ChatMsgFaqFeedback message) {
			super(message);
			if (message == null)
				return;
			this.feedback_msg_id = message.feedback_msg_id;
			this.helpful = message.helpful;
			this.text = message.text;
			this.userid = message.userid;
			this.shopid = message.shopid;
			this.faq_id = message.faq_id;
			this.question_id = message.question_id;
			this.pass_through_data = message.pass_through_data;
			this.category_id = message.category_id;
			this.trigger_source = message.trigger_source;
		}

		public Builder feedback_msg_id(Long feedback_msg_id) {
			this.feedback_msg_id = feedback_msg_id;
			return this;
		}

		public Builder helpful(Boolean helpful) {
			this.helpful = helpful;
			return this;
		}

		public Builder text(String text) {
			this.text = text;
			return this;
		}

		public Builder userid(Long userid) {
			this.userid = userid;
			return this;
		}

		public Builder shopid(Long shopid) {
			this.shopid = shopid;
			return this;
		}

		public Builder faq_id(Long faq_id) {
			this.faq_id = faq_id;
			return this;
		}

		public Builder question_id(Long question_id) {
			this.question_id = question_id;
			return this;
		}

		public Builder pass_through_data(ByteString pass_through_data) {
			this.pass_through_data = pass_through_data;
			return this;
		}

		public Builder category_id(Long category_id) {
			this.category_id = category_id;
			return this;
		}

		public Builder trigger_source(Integer trigger_source) {
			this.trigger_source = trigger_source;
			return this;
		}

		/**
		 * build() reads the builder's current values, so calling it again after more setter calls
		 * gives a separate message with the new values.
		 */
		public ChatMsgFaqFeedback build() {
			return new ChatMsgFaqFeedback(this);
		}
	}
}
