package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ChatbotMetaInfo extends Message {

    private static final long serialVersionUID = 0L;

    public ChatbotMetaInfo() {
    }

    private ChatbotMetaInfo(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChatbotMetaInfo;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ChatbotMetaInfo> {

        public Builder() {
        }

        public Builder(ChatbotMetaInfo message) {
            super(message);
        }

        @Override
        public ChatbotMetaInfo build() {
            return new ChatbotMetaInfo(this);
        }
    }
}
