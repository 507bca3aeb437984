package com.dalveren.protocol.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class Account extends Message {

    private static final long serialVersionUID = 0L;

    public Account() {
    }

    private Account(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Account;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<Account> {

        public Builder() {
        }

        public Builder(Account message) {
            super(message);
        }

        @Override
        public Account build() {
            return new Account(this);
        }
    }
}
