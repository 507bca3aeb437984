package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Plain text stored for a message the client cannot render.
 */
public final class ChatGeneralText extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String text;

    public ChatGeneralText() {
        this(new Builder());
    }

    private ChatGeneralText(Builder builder) {
        this.text = builder.text;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatGeneralText)) return false;
        ChatGeneralText o = (ChatGeneralText) other;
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

    public static final class Builder extends Message.Builder<ChatGeneralText> {

        public String text;

        public Builder() {
        }

        public Builder(ChatGeneralText message) {
            super(message);
            if (message == null) return;
            this.text = message.text;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        @Override
        public ChatGeneralText build() {
            return new ChatGeneralText(this);
        }
    }
}
