/*
 * Immutable protobuf message of optional flags attached to a message: translation hiding, chatbot
 * session, chatbot serve feature, an integer option and a nested ChoiceInfo message, on wire tags
 * 1 and 3 to 6. No field is required, so its Builder's build() constructs without a required-field
 * check, and any field may be null. Equality and the cached hash compare all five fields in
 * declaration order and treat two nulls as equal. The nested choice_info takes part through its
 * own equals and hashCode.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MsgTag extends Message {

    @ProtoField(tag = 1, type = Datatype.BOOL)
    public final Boolean need_hide_translation;

    @ProtoField(tag = 3, type = Datatype.BOOL)
    public final Boolean is_chatbot_session;

    /**
     * No type is given, so this tag holds an embedded message rather than a scalar, and the field
     * keeps a reference to it.
     */
    @ProtoField(tag = 4)
    public final ChoiceInfo choice_info;

    @ProtoField(tag = 5, type = Datatype.BOOL)
    public final Boolean chatbot_serve_feature;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer msg_tag_opt;

    private static final long serialVersionUID = 0L;

    /**
     * Fallbacks for readers when a field is null; neither constructor applies them.
     */
    public static final Boolean DEFAULT_NEED_HIDE_TRANSLATION = false;
    public static final Boolean DEFAULT_IS_CHATBOT_SESSION = false;
    public static final Boolean DEFAULT_CHATBOT_SERVE_FEATURE = false;
    public static final Integer DEFAULT_MSG_TAG_OPT = 0;

    public MsgTag(Boolean need_hide_translation, Boolean is_chatbot_session, ChoiceInfo choice_info,
                  Boolean chatbot_serve_feature, Integer msg_tag_opt) {
        this.need_hide_translation = need_hide_translation;
        this.is_chatbot_session = is_chatbot_session;
        this.choice_info = choice_info;
        this.chatbot_serve_feature = chatbot_serve_feature;
        this.msg_tag_opt = msg_tag_opt;
    }

    /**
     * The builder's fields are passed in constructor order, and then setBuilder lets the Wire base
     * class take the state it tracks on the builder.
     */
    private MsgTag(Builder builder) {
        this(builder.need_hide_translation, builder.is_chatbot_session, builder.choice_info,
                builder.chatbot_serve_feature, builder.msg_tag_opt);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MsgTag)) return false;
        MsgTag o = (MsgTag) other;
        return equals(need_hide_translation, o.need_hide_translation)
                && equals(is_chatbot_session, o.is_chatbot_session)
                && equals(choice_info, o.choice_info)
                && equals(chatbot_serve_feature, o.chatbot_serve_feature)
                && equals(msg_tag_opt, o.msg_tag_opt);
    }

    @Override
    public int hashCode() {
        // Zero also means the hash has not been computed yet, so an all-null tag is rehashed on
        // every call. Example: with only need_hide_translation true, the result is 1231 * 37^4 =
        // 1231 * 1874161 = 2307092191, which overflows int and wraps to -1987875105.
        int result = hashCode;
        if (result == 0) {
            result = need_hide_translation != null ? need_hide_translation.hashCode() : 0;
            result = result * 37 + (is_chatbot_session != null ? is_chatbot_session.hashCode() : 0);
            result = result * 37 + (choice_info != null ? choice_info.hashCode() : 0);
            result = result * 37 + (chatbot_serve_feature != null ? chatbot_serve_feature.hashCode() : 0);
            result = result * 37 + (msg_tag_opt != null ? msg_tag_opt.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MsgTag> {

        public Boolean need_hide_translation;
        public Boolean is_chatbot_session;
        public ChoiceInfo choice_info;
        public Boolean chatbot_serve_feature;
        public Integer msg_tag_opt;

        public Builder() {
        }

        public Builder(MsgTag message) {
            super(message);
            // With a null source the builder starts empty, matching the no-argument constructor.
            if (message == null) return;
            this.need_hide_translation = message.need_hide_translation;
            this.is_chatbot_session = message.is_chatbot_session;
            this.choice_info = message.choice_info;
            this.chatbot_serve_feature = message.chatbot_serve_feature;
            this.msg_tag_opt = message.msg_tag_opt;
        }

        public Builder need_hide_translation(Boolean need_hide_translation) {
            this.need_hide_translation = need_hide_translation;
            return this;
        }

        public Builder is_chatbot_session(Boolean is_chatbot_session) {
            this.is_chatbot_session = is_chatbot_session;
            return this;
        }
        public Builder choice_info(ChoiceInfo choice_info) {
            this.choice_info = choice_info;
            return this;
        }
        public Builder chatbot_serve_feature(Boolean chatbot_serve_feature) {
            this.chatbot_serve_feature = chatbot_serve_feature;
            return this;
        }
        public Builder msg_tag_opt(Integer msg_tag_opt) {
            this.msg_tag_opt = msg_tag_opt;
            return this;
        }

        @Override
        public MsgTag build() {
            // No checkRequiredFields call is made because no field is labelled REQUIRED; a builder
            // with nothing set yields a tag whose five fields are all null.
            return new MsgTag(this);
        }
    }
}
