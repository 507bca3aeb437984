/*
 * Immutable Wire protobuf message for a response: an INT32 interaction_type, three strings, a
 * nested ChatbotMetaInfo and a nested BotRespV2BusinessInfo. A Builder gathers values through
 * chained setters. build() passes the builder to a private constructor, which delegates to the
 * public six-argument constructor and then registers the builder with the base class. The
 * Builder's copy constructor seeds a builder from an existing message. equals and hashCode both
 * walk the six fields in declaration order, and the hash is cached once computed.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatMsgFaqBotResponseMessageV2 extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_INTERACTION_TYPE = 0;
    public static final String DEFAULT_MSG_CONTENT = "";
    /**
     * pass_through_data is a String here, while the two request messages in this package declare
     * it as bytes, so a value cannot move between them without a conversion.
     */
    public static final String DEFAULT_PASS_THROUGH_DATA = "";
    public static final String DEFAULT_PREVIEW_TEXT = "";

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer interaction_type;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String msg_content;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String pass_through_data;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String preview_text;

    @ProtoField(tag = 5)
    public final ChatbotMetaInfo meta_info;

    /**
     * Both nested messages take part in equals and hashCode, so their own equals and hashCode
     * decide how two responses compare.
     */
    @ProtoField(tag = 6)
    public final BotRespV2BusinessInfo business_info;

    /**
     * Stores the six arguments as given, with no null checks.
     */
    public ChatMsgFaqBotResponseMessageV2(Integer interaction_type, String msg_content, String pass_through_data, String preview_text, ChatbotMetaInfo meta_info, BotRespV2BusinessInfo business_info) {
        this.interaction_type = interaction_type;
        this.msg_content = msg_content;
        this.pass_through_data = pass_through_data;
        this.preview_text = preview_text;
        this.meta_info = meta_info;
        this.business_info = business_info;
    }

    /**
     * Private and reached only through build(); the field copy runs first, then setBuilder gives
     * the builder to the Message base class.
     */
    private ChatMsgFaqBotResponseMessageV2(Builder builder) {
        this(builder.interaction_type, builder.msg_content, builder.pass_through_data, builder.preview_text, builder.meta_info, builder.business_info);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatMsgFaqBotResponseMessageV2)) return false;
        ChatMsgFaqBotResponseMessageV2 o = (ChatMsgFaqBotResponseMessageV2) other;
        return equals(interaction_type, o.interaction_type)
                && equals(msg_content, o.msg_content)
                && equals(pass_through_data, o.pass_through_data)
                && equals(preview_text, o.preview_text)
                && equals(meta_info, o.meta_info)
                && equals(business_info, o.business_info);
    }

    @Override
    public int hashCode() {
        // Example: with only msg_content set to "A" (String hash 65) the steps give 0, 65, 2405,
        // 88985, 3292445 and then 121820465, which still fits in an int.
        int result = hashCode;
        if (result == 0) {
            int hashCodeResult = interaction_type != null ? interaction_type.hashCode() : 0;
            hashCodeResult = hashCodeResult * 37 + (msg_content != null ? msg_content.hashCode() : 0);
            hashCodeResult = hashCodeResult * 37 + (pass_through_data != null ? pass_through_data.hashCode() : 0);
            hashCodeResult = hashCodeResult * 37 + (preview_text != null ? preview_text.hashCode() : 0);
            hashCodeResult = hashCodeResult * 37 + (meta_info != null ? meta_info.hashCode() : 0);
            result = hashCodeResult * 37 + (business_info != null ? business_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgFaqBotResponseMessageV2> {

        public Integer interaction_type;

        public String msg_content;

        public String pass_through_data;

        public String preview_text;

        public ChatbotMetaInfo meta_info;

        public BotRespV2BusinessInfo business_info;

        public Builder() {
        }

        /**
         * After super(message), copies the six fields by reference; a null message returns with
         * every field left null.
         */
        public Builder(ChatMsgFaqBotResponseMessageV2 message) {
            super(message);
            if (message == null) return;
            this.interaction_type = message.interaction_type;
            this.msg_content = message.msg_content;
            this.pass_through_data = message.pass_through_data;
            this.preview_text = message.preview_text;
            this.meta_info = message.meta_info;
            this.business_info = message.business_info;
        }

        public Builder interaction_type(Integer interaction_type) {
            this.interaction_type = interaction_type;
            return this;
        }

        public Builder msg_content(String msg_content) {
            this.msg_content = msg_content;
            return this;
        }

        public Builder pass_through_data(String pass_through_data) {
            this.pass_through_data = pass_through_data;
            return this;
        }

        public Builder preview_text(String preview_text) {
            this.preview_text = preview_text;
            return this;
        }

        public Builder meta_info(ChatbotMetaInfo meta_info) {
            this.meta_info = meta_info;
            return this;
        }

        public Builder business_info(BotRespV2BusinessInfo business_info) {
            this.business_info = business_info;
            return this;
        }

        @Override
        public ChatMsgFaqBotResponseMessageV2 build() {
            return new ChatMsgFaqBotResponseMessageV2(this);
        }
    }

}
