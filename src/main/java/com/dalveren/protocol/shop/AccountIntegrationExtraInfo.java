/*
 * A Wire protocol message that carries no fields: its Builder makes instances through the private
 * constructor, which passes the builder to the Message base via setBuilder. With no content to
 * compare, any two instances are equal and every instance hashes to 0.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

public final class AccountIntegrationExtraInfo extends Message {

    public static final class Builder extends com.squareup.wire.Message.Builder<AccountIntegrationExtraInfo> {

        public Builder() {
        }

        public Builder(AccountIntegrationExtraInfo accountintegrationextrainfo) {
            super(accountintegrationextrainfo);
        }

        public AccountIntegrationExtraInfo build() {
            return new AccountIntegrationExtraInfo(this);
        }
    }


    public AccountIntegrationExtraInfo() {
    }

    private AccountIntegrationExtraInfo(Builder builder) {
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        return obj instanceof AccountIntegrationExtraInfo;
    }

    public int hashCode() {
        return 0;
    }
    private static final long serialVersionUID = 0L;

}
