/*
 * Holds an immutable Wire protobuf message that pairs a quoted text string (tag 1) with a nested
 * ContactCourierCardBizInfo message (tag 2). Instances come from the two-argument constructor or
 * from Builder, whose build() goes through the private constructor so the base Message also
 * receives the builder. Equality and hashing cover both fields.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BotRespV2BusinessInfo extends Message {

    public static final String DEFAULT_QUOTED_TEXT = "";

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String quoted_text;

    @ProtoField(tag = 2)
    public final ContactCourierCardBizInfo contact_courier_card_biz_info;

    /**
     * Delegates field assignment to the public constructor, then calls setBuilder so the Wire base
     * class can take what it keeps from the builder.
     */
    private BotRespV2BusinessInfo(BotRespV2BusinessInfo.Builder builder) {
        this(builder.quoted_text, builder.contact_courier_card_biz_info);
        setBuilder(builder);
    }

    public BotRespV2BusinessInfo(String quoted_text, ContactCourierCardBizInfo contact_courier_card_biz_info) {
        this.quoted_text = quoted_text;
        this.contact_courier_card_biz_info = contact_courier_card_biz_info;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof BotRespV2BusinessInfo)) return false;
        BotRespV2BusinessInfo other = (BotRespV2BusinessInfo) obj;
        // The base class's equals helper handles nulls, so two messages with the same field left
        // null compare equal.
        return equals(quoted_text, other.quoted_text)
                && equals(contact_courier_card_biz_info, other.contact_courier_card_biz_info);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result and 0 means not yet computed, so a
        // message whose fields both hash to 0 (for example both null) recomputes on every call.
        int result = hashCode;
        if (result == 0) {
            result = quoted_text != null ? quoted_text.hashCode() : 0;
            result = result * 37 + (contact_courier_card_biz_info != null ? contact_courier_card_biz_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BotRespV2BusinessInfo> {

        public String quoted_text;

        public ContactCourierCardBizInfo contact_courier_card_biz_info;

        public Builder() {
        }

        /**
         * Copies both field references from an existing message, so the nested card object is
         * shared rather than duplicated; a null message leaves the builder empty.
         */
        public Builder(BotRespV2BusinessInfo message) {
            super(message);
            if (message == null) return;
            this.quoted_text = message.quoted_text;
            this.contact_courier_card_biz_info = message.contact_courier_card_biz_info;
        }

        @Override
        public BotRespV2BusinessInfo build() {
            return new BotRespV2BusinessInfo(this);
        }

        /**
         * Stores the value unchecked, null included, and returns this so calls can be chained
         * before build().
         */
        public BotRespV2BusinessInfo.Builder quoted_text(String quoted_text) {
            this.quoted_text = quoted_text;
            return this;
        }

        public BotRespV2BusinessInfo.Builder contact_courier_card_biz_info(ContactCourierCardBizInfo contact_courier_card_biz_info) {
            this.contact_courier_card_biz_info = contact_courier_card_biz_info;
            return this;
        }
    }
}
