package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ChatMsgFaqQuestion extends Message {

    private static final long serialVersionUID = 0L;

    public ChatMsgFaqQuestion() {
    }

    private ChatMsgFaqQuestion(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChatMsgFaqQuestion;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ChatMsgFaqQuestion> {

        public Builder() {
        }

        public Builder(ChatMsgFaqQuestion message) {
            super(message);
        }

        @Override
        public ChatMsgFaqQuestion build() {
            return new ChatMsgFaqQuestion(this);
        }
    }
}
