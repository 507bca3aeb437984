/*
 * Immutable Wire protobuf message pairing an INT32 interaction_type with a text string and two
 * opaque byte fields. Values are set on the Builder through chained setters, and build() sends
 * them through a private constructor into final fields. The Builder's copy constructor seeds a
 * builder from an existing message so edited copies can be built. equals and hashCode cover the
 * same four fields in the same order.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ChatMsgFaqBotRequestTextMessage extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_INTERACTION_TYPE = 0;
    public static final String DEFAULT_TEXT = "";
    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;
    public static final ByteString DEFAULT_PASS_THROUGH_DATA = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer interaction_type;

    /**
     * Where the order request carries a nested ChatOrderInfo at tag 2, this message carries plain
     * text at that tag.
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String text;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString data;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString pass_through_data;

    /**
     * Private and used by build(); after the field copy, setBuilder hands the builder to the
     * Message base class.
     */
    private ChatMsgFaqBotRequestTextMessage(Builder builder) {
        this(builder.interaction_type, builder.text, builder.data, builder.pass_through_data);
        setBuilder(builder);
    }

    public ChatMsgFaqBotRequestTextMessage(Integer interaction_type, String text, ByteString data, ByteString pass_through_data) {
        this.interaction_type = interaction_type;
        this.text = text;
        this.data = data;
        this.pass_through_data = pass_through_data;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatMsgFaqBotRequestTextMessage)) return false;
        ChatMsgFaqBotRequestTextMessage o = (ChatMsgFaqBotRequestTextMessage) other;
        return equals(interaction_type, o.interaction_type)
                && equals(text, o.text)
                && equals(data, o.data)
                && equals(pass_through_data, o.pass_through_data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Cached in the inherited hashCode field, with 0 meaning not yet computed. Example:
            // interaction_type = 2 and the rest null gives 2, 74, 2738 and then 101306.
            int hashCodeResult = interaction_type != null ? interaction_type.hashCode() : 0;
            hashCodeResult = hashCodeResult * 37 + (text != null ? text.hashCode() : 0);
            hashCodeResult = hashCodeResult * 37 + (data != null ? data.hashCode() : 0);
            result = hashCodeResult * 37 + (pass_through_data != null ? pass_through_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgFaqBotRequestTextMessage> {

        public Integer interaction_type;

        public String text;

        public ByteString data;

        public ByteString pass_through_data;

        public Builder() {
        }

        /**
         * super(message) runs first so the base builder can copy its own state; a null message
         * leaves every field null.
         */
        public Builder(ChatMsgFaqBotRequestTextMessage message) {
            super(message);
            if (message == null) return;
            this.interaction_type = message.interaction_type;
            this.text = message.text;
            this.data = message.data;
            this.pass_through_data = message.pass_through_data;
        }

        public Builder interaction_type(Integer interaction_type) {
            this.interaction_type = interaction_type;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder data(ByteString data) {
            this.data = data;
            return this;
        }

        public Builder pass_through_data(ByteString pass_through_data) {
            this.pass_through_data = pass_through_data;
            return this;
        }

        @Override
        public ChatMsgFaqBotRequestTextMessage build() {
            return new ChatMsgFaqBotRequestTextMessage(this);
        }
    }

}
