package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Options sent with a chat message: whether to send despite, or in compliance with, the cancel-order warning.
 */
public final class ChatSendOption extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public final Boolean force_send_cancelorder_warning;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean comply_cancelorder_warning;

    public ChatSendOption() {
        this(new Builder());
    }

    private ChatSendOption(Builder builder) {
        this.force_send_cancelorder_warning = builder.force_send_cancelorder_warning;
        this.comply_cancelorder_warning = builder.comply_cancelorder_warning;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatSendOption)) return false;
        ChatSendOption o = (ChatSendOption) other;
        return equals(force_send_cancelorder_warning, o.force_send_cancelorder_warning)
                && equals(comply_cancelorder_warning, o.comply_cancelorder_warning);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (force_send_cancelorder_warning != null ? force_send_cancelorder_warning.hashCode() : 0);
            result = result * 37 + (comply_cancelorder_warning != null ? comply_cancelorder_warning.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatSendOption> {

        public Boolean force_send_cancelorder_warning;
        public Boolean comply_cancelorder_warning;

        public Builder() {
        }

        public Builder(ChatSendOption message) {
            super(message);
            if (message == null) return;
            this.force_send_cancelorder_warning = message.force_send_cancelorder_warning;
            this.comply_cancelorder_warning = message.comply_cancelorder_warning;
        }

        public Builder force_send_cancelorder_warning(Boolean force_send_cancelorder_warning) {
            this.force_send_cancelorder_warning = force_send_cancelorder_warning;
            return this;
        }

        public Builder comply_cancelorder_warning(Boolean comply_cancelorder_warning) {
            this.comply_cancelorder_warning = comply_cancelorder_warning;
            return this;
        }

        @Override
        public ChatSendOption build() {
            return new ChatSendOption(this);
        }
    }
}
