package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class UserPurchaseRules extends Message {

    private static final long serialVersionUID = 0L;

    public UserPurchaseRules() {
    }

    private UserPurchaseRules(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserPurchaseRules;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<UserPurchaseRules> {

        public Builder() {
        }

        public Builder(UserPurchaseRules message) {
            super(message);
        }

        @Override
        public UserPurchaseRules build() {
            return new UserPurchaseRules(this);
        }
    }
}
