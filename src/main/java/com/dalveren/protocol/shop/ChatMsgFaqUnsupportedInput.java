/*
 * Defines an immutable Wire protobuf message holding a single unsigned 32-bit trigger_source,
 * built either directly or through its Builder. equals compares that one field, and hashCode
 * reuses that field's hash.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatMsgFaqUnsupportedInput extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither constructor applies this default, so an unset trigger_source stays null.
     */
    public static final Integer DEFAULT_TRIGGER_SOURCE = 0;

    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer trigger_source;

    private ChatMsgFaqUnsupportedInput(Builder builder) {
        this(builder.trigger_source);
        setBuilder(builder);
    }

    public ChatMsgFaqUnsupportedInput(Integer trigger_source) {
        this.trigger_source = trigger_source;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChatMsgFaqUnsupportedInput)) return false;
        ChatMsgFaqUnsupportedInput o = (ChatMsgFaqUnsupportedInput) obj;
        return equals(trigger_source, o.trigger_source);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: trigger_source 0 hashes to 0, so the cache check fails every time and the hash
        // is recomputed on each call. A null field behaves the same way.
        if (result == 0) {
            result = trigger_source != null ? trigger_source.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgFaqUnsupportedInput> {

        public Integer trigger_source;

        public Builder() {
        }

        public Builder(ChatMsgFaqUnsupportedInput message) {
            super(message);
            if (message == null) return;
            this.trigger_source = message.trigger_source;
        }

        public Builder trigger_source(Integer trigger_source) {
            this.trigger_source = trigger_source;
            return this;
        }

        @Override
        public ChatMsgFaqUnsupportedInput build() {
            return new ChatMsgFaqUnsupportedInput(this);
        }
    }

}
