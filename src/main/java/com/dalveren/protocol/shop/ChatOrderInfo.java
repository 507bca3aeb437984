package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ChatOrderInfo extends Message {

    private static final long serialVersionUID = 0L;

    public ChatOrderInfo() {
    }

    private ChatOrderInfo(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChatOrderInfo;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ChatOrderInfo> {

        public Builder() {
        }

        public Builder(ChatOrderInfo message) {
            super(message);
        }

        @Override
        public ChatOrderInfo build() {
            return new ChatOrderInfo(this);
        }
    }
}
