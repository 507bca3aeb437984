/*
 * Carries one shared-media card in a chat message as a Wire protobuf message with six optional
 * fields on tags 1 to 6, one of them a repeated string list. A built instance is never changed:
 * callers either pass every value to the public constructor or fill the nested Builder and call
 * build. Builder(ChatSharedMediaInfo) seeds a builder from an existing message, so one field can
 * be changed and a new instance built. equals and hashCode compare only the six declared fields,
 * and hashCode caches its result in the inherited hashCode field.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatSharedMediaInfo extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These are the protobuf defaults for each tag. The constructor stores a null argument as null
	 * rather than one of these, so a reader must check for null and fall back to them itself.
	 */
	public static final String DEFAULT_ID = "";
	public static final Integer DEFAULT_SHARED_TYPE = 0;
	public static final String DEFAULT_MSG_TITLE = "";
	public static final Integer DEFAULT_TOTAL_VIEW = 0;
	public static final List<String> DEFAULT_COVER_URL = Collections.emptyList();
	public static final String DEFAULT_NAVIGATED_PAGE_APPRL = "";

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String id;

	/**
	 * UINT32 is held in a signed Integer, so a wire value above 2147483647 reads back negative:
	 * 4000000000 appears as -294967296.
	 */
	@ProtoField(tag = 2, type = Message.Datatype.UINT32)
	public final Integer shared_type;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String msg_title;

	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer total_view;

	@ProtoField(tag = 5, label = Message.Label.REPEATED, type = Message.Datatype.STRING)
	public final List<String> cover_url;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public final String navigated_page_apprl;

	public ChatSharedMediaInfo(
		String id,
		Integer shared_type,
		String msg_title,
		Integer total_view,
		List<String> cover_url,
		String navigated_page_apprl
	) {
		this.id = id;
		this.shared_type = shared_type;
		this.msg_title = msg_title;
		this.total_view = total_view;
		// Only the list goes through immutableCopyOf. The scalar fields are stored exactly as
		// passed.
		this.cover_url = immutableCopyOf(cover_url);
		this.navigated_page_apprl = navigated_page_apprl;
	}

	private ChatSharedMediaInfo(Builder builder) {
		this(
			builder.id,
			builder.shared_type,
			builder.msg_title,
			builder.total_view,
			builder.cover_url,
			builder.navigated_page_apprl
		);
		// Runs after this(...) has set every field and hands the builder to the Message base, so
		// any state the base keeps on the builder carries into the message.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ChatSharedMediaInfo)) {
			return false;
		}
		ChatSharedMediaInfo o = (ChatSharedMediaInfo) obj;
		return equals(id, o.id) && equals(shared_type, o.shared_type) && equals(msg_title, o.msg_title) && equals(
			total_view,
			o.total_view
		) && equals(cover_url, o.cover_url) && equals(navigated_page_apprl, o.navigated_page_apprl);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Zero means "not yet computed", so a result that happens to be 0 is worked out again on
		// every call. Both an empty list and a null list add 1. With every other field null, the
		// sum is 0,0,0,0, then 1, then 1*37 = 37.
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (shared_type != null ? shared_type.hashCode() : 0);
			result = result * 37 + (msg_title != null ? msg_title.hashCode() : 0);
			result = result * 37 + (total_view != null ? total_view.hashCode() : 0);
			result = result * 37 + (cover_url != null ? cover_url.hashCode() : 1);
			result = result * 37 + (navigated_page_apprl != null ? navigated_page_apprl.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ChatSharedMediaInfo> {

		public String id;
		public Integer shared_type;
		public String msg_title;
		public Integer total_view;
		public List<String> cover_url;
		public String navigated_page_apprl;

		public Builder() {
			super();
		}

		public Builder(ChatSharedMediaInfo message) {
			super(message);
			if (message == null) {
				return;
			}
			this.id = message.id;
			this.shared_type = message.shared_type;
			this.msg_title = message.msg_title;
			this.total_view = message.total_view;
			this.cover_url = copyOf(message.cover_url);
			this.navigated_page_apprl = message.navigated_page_apprl;
		}

		public Builder id(String id) {
			this.id = id;
			return this;
		}

		public Builder shared_type(Integer shared_type) {
			this.shared_type = shared_type;
			return this;
		}

		public Builder msg_title(String msg_title) {
			this.msg_title = msg_title;
			return this;
		}

		public Builder total_view(Integer total_view) {
			this.total_view = total_view;
			return this;
		}

		public Builder cover_url(List<String> cover_url) {
			// checkForNulls rejects a list that contains a null element. Assigning the public
			// cover_url field directly skips this check.
			this.cover_url = Message.Builder.checkForNulls(cover_url);
			return this;
		}

		public Builder navigated_page_apprl(String navigated_page_apprl) {
			this.navigated_page_apprl = navigated_page_apprl;
			return this;
		}

		@Override
		public ChatSharedMediaInfo build() {
			return new ChatSharedMediaInfo(this);
		}
	}
}
