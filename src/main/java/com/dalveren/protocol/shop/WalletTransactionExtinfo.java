/*
 * Holds an immutable protobuf message with two optional string fields, reason (tag 1) and comment
 * (tag 2). It is made through the public constructor or through the nested Builder, whose build()
 * passes itself to the private constructor. equals and hashCode compare both fields null-safely,
 * and the hash is cached in the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WalletTransactionExtinfo extends Message {

    /**
     * These defaults are not applied by either constructor, so an unset field stays null rather
     * than becoming the empty string.
     */
    public static final String DEFAULT_REASON = "";
    public static final String DEFAULT_COMMENT = "";

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String reason;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String comment;

    private WalletTransactionExtinfo(WalletTransactionExtinfo.Builder builder) {
        this(builder.reason, builder.comment);
        // Runs after both fields are assigned and hands the builder to the Message base class.
        setBuilder(builder);
    }

    public WalletTransactionExtinfo(String reason, String comment) {
        this.reason = reason;
        this.comment = comment;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WalletTransactionExtinfo)) return false;
        WalletTransactionExtinfo o = (WalletTransactionExtinfo) other;
        return equals(reason, o.reason)
                && equals(comment, o.comment);
    }

    @Override
    public int hashCode() {
        // A computed hash of 0, as when both fields are null, looks the same as not yet computed,
        // so it is recomputed on every call. With reason "a" (hash 97) and comment null the result
        // is 97 * 37 + 0 = 3589.
        int result = hashCode;
        if (result == 0) {
            result = reason != null ? reason.hashCode() : 0;
            result = result * 37 + (comment != null ? comment.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<WalletTransactionExtinfo> {

        public String reason;
        public String comment;

        public Builder() {
            super();
        }

        public Builder(WalletTransactionExtinfo message) {
            super(message);
            if (message == null) return;
            this.reason = message.reason;
            this.comment = message.comment;
        }

        public WalletTransactionExtinfo.Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public WalletTransactionExtinfo.Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        @Override
        public WalletTransactionExtinfo build() {
            return new WalletTransactionExtinfo(this);
        }
    }

}
