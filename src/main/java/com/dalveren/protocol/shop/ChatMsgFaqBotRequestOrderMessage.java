/*
 * Immutable Wire protobuf message with an INT32 interaction_type, a nested ChatOrderInfo and two
 * opaque byte fields. The Builder collects values through chained setters, and build() routes them
 * through a private constructor into final fields. The Builder's copy constructor seeds a builder
 * from an existing message. equals and hashCode both cover the four fields in declaration order,
 * and the hash is cached after first use.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ChatMsgFaqBotRequestOrderMessage extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_INTERACTION_TYPE = 0;
    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;
    public static final ByteString DEFAULT_PASS_THROUGH_DATA = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer interaction_type;

    @ProtoField(tag = 2)
    public final ChatOrderInfo order_info;

    /**
     * data and pass_through_data are raw okio ByteString values; this class stores them without
     * reading or decoding their contents.
     */
    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString data;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString pass_through_data;

    /**
     * Private and called from build(): copies the four builder fields through the public
     * constructor, then setBuilder passes the builder to the Message base class.
     */
    private ChatMsgFaqBotRequestOrderMessage(Builder builder) {
        this(builder.interaction_type, builder.order_info, builder.data, builder.pass_through_data);
        setBuilder(builder);
    }

    public ChatMsgFaqBotRequestOrderMessage(Integer interaction_type, ChatOrderInfo order_info, ByteString data, ByteString pass_through_data) {
        this.interaction_type = interaction_type;
        this.order_info = order_info;
        this.data = data;
        this.pass_through_data = pass_through_data;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatMsgFaqBotRequestOrderMessage)) return false;
        ChatMsgFaqBotRequestOrderMessage o = (ChatMsgFaqBotRequestOrderMessage) other;
        return equals(interaction_type, o.interaction_type)
                && equals(order_info, o.order_info)
                && equals(data, o.data)
                && equals(pass_through_data, o.pass_through_data);
    }

    @Override
    public int hashCode() {
        // 0 in the inherited hashCode field means not yet computed; null fields add 0 and each
        // step multiplies by 37. With only interaction_type = 1 the steps give 1, 37, 1369 and
        // then 50653.
        int result = hashCode;
        if (result == 0) {
            int hashCodeResult = interaction_type != null ? interaction_type.hashCode() : 0;
            hashCodeResult = hashCodeResult * 37 + (order_info != null ? order_info.hashCode() : 0);
            hashCodeResult = hashCodeResult * 37 + (data != null ? data.hashCode() : 0);
            result = hashCodeResult * 37 + (pass_through_data != null ? pass_through_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgFaqBotRequestOrderMessage> {

        public Integer interaction_type;

        public ChatOrderInfo order_info;

        public ByteString data;

        public ByteString pass_through_data;

        public Builder() {
        }

        /**
         * A null message returns early with all fields null; otherwise the fields are assigned by
         * reference from the source message.
         */
        public Builder(ChatMsgFaqBotRequestOrderMessage message) {
            super(message);
            if (message == null) return;
            this.interaction_type = message.interaction_type;
            this.order_info = message.order_info;
            this.data = message.data;
            this.pass_through_data = message.pass_through_data;
        }

        public Builder interaction_type(Integer interaction_type) {
            this.interaction_type = interaction_type;
            return this;
        }

        public Builder order_info(ChatOrderInfo order_info) {
            this.order_info = order_info;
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
        public ChatMsgFaqBotRequestOrderMessage build() {
            return new ChatMsgFaqBotRequestOrderMessage(this);
        }
    }

}
