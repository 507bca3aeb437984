package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ChatMsgNewFaq extends Message {

    private static final long serialVersionUID = 0L;

    public ChatMsgNewFaq() {
    }

    private ChatMsgNewFaq(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChatMsgNewFaq;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ChatMsgNewFaq> {

        public Builder() {
        }

        public Builder(ChatMsgNewFaq message) {
            super(message);
        }

        @Override
        public ChatMsgNewFaq build() {
            return new ChatMsgNewFaq(this);
        }
    }
}
