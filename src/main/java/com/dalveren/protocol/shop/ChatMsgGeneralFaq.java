/*
 * Defines an immutable Wire protobuf message that pairs a signed 32-bit faq_msg_type with five
 * optional nested messages, one of them ChatMsgFaqTypeChoice. Values arrive through the Builder or
 * the six-argument constructor and are stored as given, with no copying or checks. equals and
 * hashCode delegate to each nested message's own equals and hashCode. Nothing here ties
 * faq_msg_type to which nested message is present, so any combination builds, including all null.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatMsgGeneralFaq extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Only faq_msg_type has a declared default. The nested message fields have none and are null
     * when unset.
     */
    public static final Integer DEFAULT_FAQ_MSG_TYPE = 0;

    /**
     * INT32 sign-extends negative values to 64 bits, so each negative faq_msg_type takes ten bytes
     * on the wire.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer faq_msg_type;

    @ProtoField(tag = 2)
    public final ChatMsgNewFaq new_faq;

    @ProtoField(tag = 3)
    public final ChatMsgFaqCategoryChoice faq_category_choice;

    @ProtoField(tag = 4)
    public final ChatMsgFaqQuestionList faq_question_list;

    @ProtoField(tag = 5)
    public final ChatMsgFaqTypeChoice faq_type_choice;

    @ProtoField(tag = 6)
    public final ChatMsgFaqCategoryList faq_category_list;

    private ChatMsgGeneralFaq(Builder builder) {
        this(builder.faq_msg_type, builder.new_faq, builder.faq_category_choice, builder.faq_question_list, builder.faq_type_choice, builder.faq_category_list);
        // setBuilder must follow the this(...) call, which Java requires to come first.
        setBuilder(builder);
    }

    public ChatMsgGeneralFaq(Integer faq_msg_type, ChatMsgNewFaq new_faq, ChatMsgFaqCategoryChoice faq_category_choice, ChatMsgFaqQuestionList faq_question_list, ChatMsgFaqTypeChoice faq_type_choice, ChatMsgFaqCategoryList faq_category_list) {
        this.faq_msg_type = faq_msg_type;
        this.new_faq = new_faq;
        this.faq_category_choice = faq_category_choice;
        this.faq_question_list = faq_question_list;
        this.faq_type_choice = faq_type_choice;
        this.faq_category_list = faq_category_list;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChatMsgGeneralFaq)) return false;
        ChatMsgGeneralFaq o = (ChatMsgGeneralFaq) obj;
        return equals(faq_msg_type, o.faq_msg_type)
                && equals(new_faq, o.new_faq)
                && equals(faq_category_choice, o.faq_category_choice)
                && equals(faq_question_list, o.faq_question_list)
                && equals(faq_type_choice, o.faq_type_choice)
                && equals(faq_category_list, o.faq_category_list);
    }

    @Override
    public int hashCode() {
        // A null nested message contributes 0 here. So does a nested message whose own hash is 0,
        // which makes the two cases add the same amount to the sum.
        int result = hashCode;
        if (result == 0) {
            result = faq_msg_type != null ? faq_msg_type.hashCode() : 0;
            result = result * 37 + (new_faq != null ? new_faq.hashCode() : 0);
            result = result * 37 + (faq_category_choice != null ? faq_category_choice.hashCode() : 0);
            result = result * 37 + (faq_question_list != null ? faq_question_list.hashCode() : 0);
            result = result * 37 + (faq_type_choice != null ? faq_type_choice.hashCode() : 0);
            result = result * 37 + (faq_category_list != null ? faq_category_list.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgGeneralFaq> {

        public Integer faq_msg_type;

        public ChatMsgNewFaq new_faq;

        public ChatMsgFaqCategoryChoice faq_category_choice;

        public ChatMsgFaqQuestionList faq_question_list;

        public ChatMsgFaqTypeChoice faq_type_choice;

        public ChatMsgFaqCategoryList faq_category_list;

        public Builder() {
        }

        public Builder(ChatMsgGeneralFaq message) {
            super(message);
            // new Builder(null) leaves every field null, so build() then returns a message with
            // nothing set.
            if (message == null) return;
            this.faq_msg_type = message.faq_msg_type;
            this.new_faq = message.new_faq;
            this.faq_category_choice = message.faq_category_choice;
            this.faq_question_list = message.faq_question_list;
            this.faq_type_choice = message.faq_type_choice;
            this.faq_category_list = message.faq_category_list;
        }

        public Builder faq_msg_type(Integer faq_msg_type) {
            this.faq_msg_type = faq_msg_type;
            return this;
        }

        /**
         * Each setter returns this so calls can chain. Passing null clears a value set earlier.
         */
        public Builder new_faq(ChatMsgNewFaq new_faq) {
            this.new_faq = new_faq;
            return this;
        }

        public Builder faq_category_choice(ChatMsgFaqCategoryChoice faq_category_choice) {
            this.faq_category_choice = faq_category_choice;
            return this;
        }

        public Builder faq_question_list(ChatMsgFaqQuestionList faq_question_list) {
            this.faq_question_list = faq_question_list;
            return this;
        }

        public Builder faq_type_choice(ChatMsgFaqTypeChoice faq_type_choice) {
            this.faq_type_choice = faq_type_choice;
            return this;
        }

        public Builder faq_category_list(ChatMsgFaqCategoryList faq_category_list) {
            this.faq_category_list = faq_category_list;
            return this;
        }

        @Override
        public ChatMsgGeneralFaq build() {
            return new ChatMsgGeneralFaq(this);
        }
    }

}
