/*
 * Models a shared profile or "me" page card for a chat message as an immutable Wire protobuf
 * message with seven optional fields on tags 1 to 7. Values reach an instance through the public
 * constructor or through the nested Builder, whose build method calls the private constructor that
 * delegates to the public one. Builder(ChatSharedProfileMePageInfo) copies an existing message's
 * fields back into a builder so a modified copy can be built. equals and hashCode use only the
 * declared fields, and hashCode caches its result in the field inherited from Message.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatSharedProfileMePageInfo extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Default per tag under protobuf rules. The constructors never substitute these for null
	 * arguments, so readers of a message fall back to them explicitly.
	 */
	public static final String DEFAULT_ID = "";
	public static final Integer DEFAULT_SHARED_TYPE = 0;
	public static final String DEFAULT_CREATOR_AVATAR_URL = "";
	public static final String DEFAULT_CREATOR_USERNAME = "";
	public static final List<String> DEFAULT_COVER_URL = Collections.emptyList();
	public static final String DEFAULT_ME_PAGE_APPRL = "";
	public static final String DEFAULT_PROFILE_PAGE_APPRL = "";

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String id;

	/**
	 * This is an unsigned 32-bit wire type in a signed Integer, so values above 2147483647 show as
	 * negative. For example, 3000000000 shows as -1294967296.
	 */
	@ProtoField(tag = 2, type = Message.Datatype.UINT32)
	public final Integer shared_type;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String creator_avatar_url;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public final String creator_username;

	@ProtoField(tag = 5, label = Message.Label.REPEATED, type = Message.Datatype.STRING)
	public final List<String> cover_url;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public final String me_page_apprl;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public final String profile_page_apprl;

	public ChatSharedProfileMePageInfo(
		String id,
		Integer shared_type,
		String creator_avatar_url,
		String creator_username,
		List<String> cover_url,
		String me_page_apprl,
		String profile_page_apprl
	) {
		this.id = id;
		this.shared_type = shared_type;
		this.creator_avatar_url = creator_avatar_url;
		this.creator_username = creator_username;
		// The list is wrapped by immutableCopyOf, while the six other fields keep the caller's
		// references.
		this.cover_url = immutableCopyOf(cover_url);
		this.me_page_apprl = me_page_apprl;
		this.profile_page_apprl = profile_page_apprl;
	}

	private ChatSharedProfileMePageInfo(Builder builder) {
		this(
			builder.id,
			builder.shared_type,
			builder.creator_avatar_url,
			builder.creator_username,
			builder.cover_url,
			builder.me_page_apprl,
			builder.profile_page_apprl
		);
		// Must follow this(...): the fields are already set when the builder is passed to the
		// Message base, which keeps builder-held state with the message.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ChatSharedProfileMePageInfo)) {
			return false;
		}
		ChatSharedProfileMePageInfo o = (ChatSharedProfileMePageInfo) obj;
		// Compares field by field with the null-safe Message.equals helper. instanceof suffices
		// because the class is final, so no subclass can break symmetry.
		return equals(id, o.id) && equals(shared_type, o.shared_type) && equals(creator_avatar_url, o.creator_avatar_url) && equals(
			creator_username,
			o.creator_username
		) && equals(cover_url, o.cover_url) && equals(me_page_apprl, o.me_page_apprl) && equals(
			profile_page_apprl,
			o.profile_page_apprl
		);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// A cached 0 counts as "not yet computed". The list term adds 1 whether cover_url is null
		// or empty. With all other fields null, the steps give 0,0,0,0, then 1, then 37, then
		// 1369.
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (shared_type != null ? shared_type.hashCode() : 0);
			result = result * 37 + (creator_avatar_url != null ? creator_avatar_url.hashCode() : 0);
			result = result * 37 + (creator_username != null ? creator_username.hashCode() : 0);
			result = result * 37 + (cover_url != null ? cover_url.hashCode() : 1);
			result = result * 37 + (me_page_apprl != null ? me_page_apprl.hashCode() : 0);
			result = result * 37 + (profile_page_apprl != null ? profile_page_apprl.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ChatSharedProfileMePageInfo> {

		public String id;
		public Integer shared_type;
		public String creator_avatar_url;
		public String creator_username;
		public List<String> cover_url;
		public String me_page_apprl;
		public String profile_page_apprl;

		public Builder() {
			super();
		}

		public Builder(ChatSharedProfileMePageInfo message) {
			// super(message) runs before the null check, so a null message yields an empty builder
			// with every field null.
			super(message);
			if (message == null) {
				return;
			}
			this.id = message.id;
			this.shared_type = message.shared_type;
			this.creator_avatar_url = message.creator_avatar_url;
			this.creator_username = message.creator_username;
			// The builder's list goes through copyOf rather than sharing message.cover_url, so
			// later builder edits are kept apart from the built message.
			this.cover_url = copyOf(message.cover_url);
			this.me_page_apprl = message.me_page_apprl;
			this.profile_page_apprl = message.profile_page_apprl;
		}

		public Builder id(String id) {
			this.id = id;
			return this;
		}

		public Builder shared_type(Integer shared_type) {
			this.shared_type = shared_type;
			return this;
		}

		public Builder creator_avatar_url(String creator_avatar_url) {
			this.creator_avatar_url = creator_avatar_url;
			return this;
		}

		public Builder creator_username(String creator_username) {
			this.creator_username = creator_username;
			return this;
		}

		public Builder cover_url(List<String> cover_url) {
			// Rejects a list holding a null element. Setting the public field directly bypasses
			// this.
			this.cover_url = Message.Builder.checkForNulls(cover_url);
			return this;
		}

		public Builder me_page_apprl(String me_page_apprl) {
			this.me_page_apprl = me_page_apprl;
			return this;
		}

		public Builder profile_page_apprl(String profile_page_apprl) {
			this.profile_page_apprl = profile_page_apprl;
			return this;
		}

		@Override
		public ChatSharedProfileMePageInfo build() {
			return new ChatSharedProfileMePageInfo(this);
		}
	}
}
