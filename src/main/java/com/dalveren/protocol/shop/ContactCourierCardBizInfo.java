package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class ContactCourierCardBizInfo extends Message {

    private static final long serialVersionUID = 0L;

    public ContactCourierCardBizInfo() {
    }

    private ContactCourierCardBizInfo(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContactCourierCardBizInfo;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ContactCourierCardBizInfo> {

        public Builder() {
        }

        public Builder(ContactCourierCardBizInfo message) {
            super(message);
        }

        @Override
        public ContactCourierCardBizInfo build() {
            return new ContactCourierCardBizInfo(this);
        }
    }
}
