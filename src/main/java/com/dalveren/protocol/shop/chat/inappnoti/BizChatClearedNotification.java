package com.dalveren.protocol.shop.chat.inappnoti;

import com.squareup.wire.Message;

/**
 * In-app notification that a conversation was cleared. No file gives its field tags, so the
 * fields are not read from the wire and stay null after parsing.
 */
public final class BizChatClearedNotification extends Message {

    private static final long serialVersionUID = 0L;

    public final Long conversation_id;

    public BizChatClearedNotification() {
        this(new Builder());
    }

    private BizChatClearedNotification(Builder builder) {
        this.conversation_id = builder.conversation_id;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BizChatClearedNotification)) return false;
        return equals(conversation_id, ((BizChatClearedNotification) other).conversation_id);
    }

    @Override
    public int hashCode() {
        return conversation_id != null ? conversation_id.hashCode() : 0;
    }

    public static final class Builder extends Message.Builder<BizChatClearedNotification> {

        public Long conversation_id;

        public Builder() {
        }

        public Builder(BizChatClearedNotification message) {
            super(message);
            if (message == null) return;
            this.conversation_id = message.conversation_id;
        }

        public Builder conversation_id(Long conversation_id) {
            this.conversation_id = conversation_id;
            return this;
        }

        @Override
        public BizChatClearedNotification build() {
            return new BizChatClearedNotification(this);
        }
    }
}
