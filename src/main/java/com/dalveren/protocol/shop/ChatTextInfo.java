package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Content of a text chat message.
 */
public final class ChatTextInfo extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String text;

    public ChatTextInfo() {
        this(new Builder());
    }

    private ChatTextInfo(Builder builder) {
        this.text = builder.text;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatTextInfo)) return false;
        ChatTextInfo o = (ChatTextInfo) other;
        return equals(text, o.text);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (text != null ? text.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatTextInfo> {

        public String text;

        public Builder() {
        }

        public Builder(ChatTextInfo message) {
            super(message);
            if (message == null) return;
            this.text = message.text;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        @Override
        public ChatTextInfo build() {
            return new ChatTextInfo(this);
        }
    }
}
