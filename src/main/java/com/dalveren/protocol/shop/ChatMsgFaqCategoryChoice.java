/*
 * Immutable Wire protocol-buffer message with six optional fields under tags 1 to 6: signed user
 * and shop ids, unsigned FAQ and category ids, a string and opaque bytes. Values are set through
 * the nested Builder's chained setters, and build() hands the builder to the private constructor,
 * which copies every field and then passes the builder to the Wire base class. equals compares all
 * six fields, and hashCode folds the same fields and caches the result in the inherited hashCode
 * field. Unset fields stay null; no code here puts the DEFAULT_ constants into a field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ChatMsgFaqCategoryChoice extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These are fallback values only: a field left unset reads as null, so a caller that needs a
	 * number or an empty string must apply these constants itself.
	 */
	public static final Long DEFAULT_USER_ID = 0L;
	public static final Long DEFAULT_SHOP_ID = 0L;
	public static final Long DEFAULT_FAQ_ID = 0L;
	public static final Long DEFAULT_CATEGORY_ID = 0L;
	public static final String DEFAULT_TEXT = "";
	public static final ByteString DEFAULT_PASS_THROUGH_DATA = ByteString.EMPTY;

	/**
	 * user_id and shop_id are signed INT64, so a negative value is sent as a ten-byte varint;
	 * faq_id and category_id below are UINT64 instead.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long user_id;

	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public final Long shop_id;

	/**
	 * This is a UINT64 held in a signed Long, so a wire value above Long.MAX_VALUE reads back
	 * negative; for example, 2^64-1 appears as -1.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.UINT64)
	public final Long faq_id;

	@ProtoField(tag = 4, type = Message.Datatype.UINT64)
	public final Long category_id;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public final String text;

	@ProtoField(tag = 6, type = Message.Datatype.BYTES)
	public final ByteString pass_through_data;

	/**
	 * The fields are copied before setBuilder, so later setter calls on the same builder do not
	 * change this message.
	 */
	private ChatMsgFaqCategoryChoice(Builder builder) {
		this(builder.user_id, builder.shop_id, builder.faq_id, builder.category_id, builder.text,
				builder.pass_through_data);
		setBuilder(builder);
	}

	public ChatMsgFaqCategoryChoice(Long user_id, Long shop_id, Long faq_id, Long category_id, String text,
			ByteString pass_through_data) {
		this.user_id = user_id;
		this.shop_id = shop_id;
		this.faq_id = faq_id;
		this.category_id = category_id;
		this.text = text;
		this.pass_through_data = pass_through_data;
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ChatMsgFaqCategoryChoice))
			return false;
		ChatMsgFaqCategoryChoice o = (ChatMsgFaqCategoryChoice) obj;
		// Each pair goes through the base class's null-tolerant helper, so a field that is null in
		// both messages counts as equal.
		return equals(user_id, o.user_id) && equals(shop_id, o.shop_id) && equals(faq_id, o.faq_id)
				&& equals(category_id, o.category_id) && equals(text, o.text)
				&& equals(pass_through_data, o.pass_through_data);
	}

	public int hashCode() {
		// Zero marks the cache as empty, so a message whose hash really is 0, such as one with
		// every field null, recomputes the hash on each call.
		int result = hashCode;
		if (result == 0) {
			// The fields are folded in declaration order, multiplying by 37 before each addition,
			// and a null field adds 0; for example, user_id 1 with all else null gives 1*37^5 =
			// 69343957.
			result = user_id != null ? user_id.hashCode() : 0;
			result = result * 37 + (shop_id != null ? shop_id.hashCode() : 0);
			result = result * 37 + (faq_id != null ? faq_id.hashCode() : 0);
			result = result * 37 + (category_id != null ? category_id.hashCode() : 0);
			result = result * 37 + (text != null ? text.hashCode() : 0);
			result = result * 37 + (pass_through_data != null ? pass_through_data.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ChatMsgFaqCategoryChoice> {

		public Long user_id;
		public Long shop_id;
		public Long faq_id;
		public Long category_id;
		public String text;
		public ByteString pass_through_data;

		public Builder() {
		}

		/**
		 * A null message returns early after super(message), which leaves every field null, as the
		 * no-argument constructor does.
		 */
		public Builder(ChatMsgFaqCategoryChoice message) {
			super(message);
			if (message == null)
				return;
			this.user_id = message.user_id;
			this.shop_id = message.shop_id;
			this.faq_id = message.faq_id;
			this.category_id = message.category_id;
			this.text = message.text;
			this.pass_through_data = message.pass_through_data;
		}

		public Builder user_id(Long user_id) {
			this.user_id = user_id;
			return this;
		}

		public Builder shop_id(Long shop_id) {
			this.shop_id = shop_id;
			return this;
		}

		public Builder faq_id(Long faq_id) {
			this.faq_id = faq_id;
			return this;
		}

		public Builder category_id(Long category_id) {
			this.category_id = category_id;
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

		/**
		 * Each call creates a new message from the builder's current values, so one builder can
		 * yield several messages if setters are called in between.
		 */
		public ChatMsgFaqCategoryChoice build() {
			return new ChatMsgFaqCategoryChoice(this);
		}
	}
}
