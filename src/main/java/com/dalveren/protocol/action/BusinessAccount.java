package com.dalveren.protocol.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class BusinessAccount extends Message {

    private static final long serialVersionUID = 0L;

    public BusinessAccount() {
    }

    private BusinessAccount(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BusinessAccount;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<BusinessAccount> {

        public Builder() {
        }

        public Builder(BusinessAccount message) {
            super(message);
        }

        @Override
        public BusinessAccount build() {
            return new BusinessAccount(this);
        }
    }
}
