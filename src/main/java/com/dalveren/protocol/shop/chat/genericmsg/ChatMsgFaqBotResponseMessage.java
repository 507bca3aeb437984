/*
 * Carries a FAQ bot reply as an immutable Wire protobuf message: an int32 interaction type, two
 * opaque byte payloads held as okio ByteString, and a preview string. Values are set on the nested
 * Builder, and build() hands it to the private constructor, which fills the fields through the
 * public four-argument constructor. equals and the cached hashCode cover all four fields, and the
 * byte payloads compare by content.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/***
 * FaqBot response
 *
 */
public final class ChatMsgFaqBotResponseMessage extends Message {

    public static final Integer DEFAULT_INTERACTION_TYPE = 0;
    /**
     * ByteString.EMPTY is a zero-length value, but the constructors never apply it, so an unset
     * payload reads as null.
     */
    public static final ByteString DEFAULT_MSG_CONTENT = ByteString.EMPTY;
    public static final ByteString DEFAULT_PASS_THROUGH_DATA = ByteString.EMPTY;
    public static final String DEFAULT_PREVIEW_TEXT = "";
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer interaction_type;

    /**
     * BYTES fields are not interpreted here and are stored as the given ByteString under protobuf
     * tag 2, and pass_through_data is handled the same way under tag 3.
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString msg_content;

    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString pass_through_data;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String preview_text;

    private ChatMsgFaqBotResponseMessage(Builder builder) {
        this(builder.interaction_type, builder.msg_content, builder.pass_through_data, builder.preview_text);
        setBuilder(builder);
    }

    public ChatMsgFaqBotResponseMessage(Integer interaction_type, ByteString msg_content, ByteString pass_through_data, String preview_text) {
        this.interaction_type = interaction_type;
        // Both payloads are stored as the caller passed them, and ByteString instances cannot be
        // changed after creation.
        this.msg_content = msg_content;
        this.pass_through_data = pass_through_data;
        this.preview_text = preview_text;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatMsgFaqBotResponseMessage)) {
            return false;
        }
        ChatMsgFaqBotResponseMessage other = (ChatMsgFaqBotResponseMessage) obj;
        // ByteString.equals compares byte contents, so two messages built from separate but
        // identical payloads are equal.
        return equals(interaction_type, other.interaction_type)
                && equals(msg_content, other.msg_content)
                && equals(pass_through_data, other.pass_through_data)
                && equals(preview_text, other.preview_text);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // interaction_type 0 with every other field null gives 0, which leaves the cache empty
            // and forces recomputation on every call.
            result = interaction_type != null ? interaction_type.hashCode() : 0;
            result = result * 37 + (msg_content != null ? msg_content.hashCode() : 0);
            result = result * 37 + (pass_through_data != null ? pass_through_data.hashCode() : 0);
            result = result * 37 + (preview_text != null ? preview_text.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgFaqBotResponseMessage> {

        public Integer interaction_type;
        public ByteString msg_content;
        public ByteString pass_through_data;
        public String preview_text;

        public Builder() {
        }

        public Builder(ChatMsgFaqBotResponseMessage message) {
            super(message);
            if (message == null) {
                return;
            }
            this.interaction_type = message.interaction_type;
            this.msg_content = message.msg_content;
            this.pass_through_data = message.pass_through_data;
            this.preview_text = message.preview_text;
        }

        public Builder interaction_type(Integer interaction_type) {
            this.interaction_type = interaction_type;
            return this;
        }

        public Builder msg_content(ByteString msg_content) {
            this.msg_content = msg_content;
            return this;
        }

        public Builder pass_through_data(ByteString pass_through_data) {
            this.pass_through_data = pass_through_data;
            return this;
        }

        public Builder preview_text(String preview_text) {
            this.preview_text = preview_text;
            return this;
        }

        @Override
        public ChatMsgFaqBotResponseMessage build() {
            return new ChatMsgFaqBotResponseMessage(this);
        }
    }

}
