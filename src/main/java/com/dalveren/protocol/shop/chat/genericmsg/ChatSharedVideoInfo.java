/*
 * Describes a shared video card in a chat message as an immutable Wire protobuf message with seven
 * optional scalar fields on tags 1 to 7 and no repeated field. Callers build it either with the
 * seven-argument constructor or by setting values on the nested Builder and calling build, which
 * passes through the private constructor. Builder(ChatSharedVideoInfo) reloads every field from an
 * existing message so a changed copy can be made. equals and hashCode depend only on these seven
 * fields, and hashCode memoises its result in the hashCode field inherited from Message.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatSharedVideoInfo extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Protobuf defaults for the tags. Nothing in this class replaces a null field with them, so
	 * readers apply them when a field is absent.
	 */
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_CREATOR_AVATAR_URL = "";
	public static final String DEFAULT_CREATOR_USERNAME = "";
	public static final String DEFAULT_VIDEO_CAPTION = "";
	public static final String DEFAULT_VIDEO_COVER_URL = "";
	public static final String DEFAULT_VIDEO_PAGE_APPRL = "";
	public static final Integer DEFAULT_VIDEO_DURATION = 0;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String creator_avatar_url;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String creator_username;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public final String video_caption;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public final String video_cover_url;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public final String video_page_apprl;

	/**
	 * Unsigned 32-bit on the wire but a signed Integer here, so 4294967295 reads back as -1. Code
	 * doing arithmetic on it must treat it as unsigned.
	 */
	@ProtoField(tag = 7, type = Message.Datatype.UINT32)
	public final Integer video_duration;

	/**
	 * Every argument is stored as given, including null, and no value is validated.
	 */
	public ChatSharedVideoInfo(
		String id,
		String creator_avatar_url,
		String creator_username,
		String video_caption,
		String video_cover_url,
		String video_page_apprl,
		Integer video_duration
	) {
		this.id = id;
		this.creator_avatar_url = creator_avatar_url;
		this.creator_username = creator_username;
		this.video_caption = video_caption;
		this.video_cover_url = video_cover_url;
		this.video_page_apprl = video_page_apprl;
		this.video_duration = video_duration;
	}

	private ChatSharedVideoInfo(Builder builder) {
		this(
			builder.id,
			builder.creator_avatar_url,
			builder.creator_username,
			builder.video_caption,
			builder.video_cover_url,
			builder.video_page_apprl,
			builder.video_duration
		);
		// Called once the fields are set so the builder's base-class state follows into the new
		// message.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ChatSharedVideoInfo)) {
			return false;
		}
		ChatSharedVideoInfo o = (ChatSharedVideoInfo) obj;
		// Compares each of the seven fields through the null-safe static Message.equals helper.
		// Because the class is final, instanceof cannot admit a subclass.
		return equals(id, o.id) && equals(creator_avatar_url, o.creator_avatar_url) && equals(creator_username, o.creator_username) && equals(
			video_caption,
			o.video_caption
		) && equals(video_cover_url, o.video_cover_url) && equals(video_page_apprl, o.video_page_apprl) && equals(
			video_duration,
			o.video_duration
		);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// 0 doubles as "not cached". With no list field, a message whose fields are all null sums
		// to 0 at every step, so its hash is recomputed on each call. One non-null field breaks
		// this, for example id "a" starts the chain at 97.
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (creator_avatar_url != null ? creator_avatar_url.hashCode() : 0);
			result = result * 37 + (creator_username != null ? creator_username.hashCode() : 0);
			result = result * 37 + (video_caption != null ? video_caption.hashCode() : 0);
			result = result * 37 + (video_cover_url != null ? video_cover_url.hashCode() : 0);
			result = result * 37 + (video_page_apprl != null ? video_page_apprl.hashCode() : 0);
			result = result * 37 + (video_duration != null ? video_duration.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ChatSharedVideoInfo> {

		public String id;
		public String creator_avatar_url;
		public String creator_username;
		public String video_caption;
		public String video_cover_url;
		public String video_page_apprl;
		public Integer video_duration;

		public Builder() {
			super();
		}

		public Builder(ChatSharedVideoInfo message) {
			// The base builder is initialised before the null check. A null message therefore
			// gives a builder whose fields are all null, the same as Builder().
			super(message);
			if (message == null) {
				return;
			}
			this.id = message.id;
			this.creator_avatar_url = message.creator_avatar_url;
			this.creator_username = message.creator_username;
			this.video_caption = message.video_caption;
			this.video_cover_url = message.video_cover_url;
			this.video_page_apprl = message.video_page_apprl;
			this.video_duration = message.video_duration;
		}

		public Builder id(String id) {
			this.id = id;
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

		public Builder video_caption(String video_caption) {
			this.video_caption = video_caption;
			return this;
		}

		public Builder video_cover_url(String video_cover_url) {
			this.video_cover_url = video_cover_url;
			return this;
		}

		public Builder video_page_apprl(String video_page_apprl) {
			this.video_page_apprl = video_page_apprl;
			return this;
		}

		/**
		 * Takes the raw Integer. Negative values are not rejected here and go out as their
		 * unsigned 32-bit form.
		 */
		public Builder video_duration(Integer video_duration) {
			this.video_duration = video_duration;
			return this;
		}

		@Override
		public ChatSharedVideoInfo build() {
			return new ChatSharedVideoInfo(this);
		}
	}
}
