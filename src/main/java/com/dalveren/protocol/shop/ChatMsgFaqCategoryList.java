package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ChatMsgFaqCategoryList extends Message {

    private static final long serialVersionUID = 0L;

    public ChatMsgFaqCategoryList() {
    }

    private ChatMsgFaqCategoryList(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChatMsgFaqCategoryList;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ChatMsgFaqCategoryList> {

        public Builder() {
        }

        public Builder(ChatMsgFaqCategoryList message) {
            super(message);
        }

        @Override
        public ChatMsgFaqCategoryList build() {
            return new ChatMsgFaqCategoryList(this);
        }
    }
}
