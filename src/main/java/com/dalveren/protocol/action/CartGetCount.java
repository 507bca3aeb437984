/*
 * An immutable Wire protobuf message with two optional string fields, requestid (tag 1) and token
 * (tag 2). It is built either directly or through its nested Builder. Equality compares both
 * fields null-safely. The hash is computed once and cached in the inherited hashCode field.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CartGetCount extends Message {
    public static final String DEFAULT_REQUESTID = "";
    public static final String DEFAULT_TOKEN = "";
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String token;

    public static final class Builder extends com.squareup.wire.Message.Builder<CartGetCount> {
        public String requestid;
        public String token;

        public Builder() {
        }

        /**
         * Copies both fields from an existing message so it can be altered and rebuilt; a null
         * message leaves an empty builder.
         */
        public Builder(CartGetCount message) {
            super(message);
            if (message == null) {
                return;
            }
            this.requestid = message.requestid;
            this.token = message.token;
        }

        public CartGetCount build() {
            return new CartGetCount(this);
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }
    }

    public CartGetCount(String requestid, String token) {
        this.requestid = requestid;
        this.token = token;
    }

    private CartGetCount(Builder builder) {
        this(builder.requestid, builder.token);
        // Passes the builder to the Wire base class, which takes over any unknown fields the
        // builder collected.
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CartGetCount)) {
            return false;
        }
        CartGetCount o = (CartGetCount) other;
        if (!equals(this.requestid, o.requestid) || !equals(this.token, o.token)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A cached 0 means the hash is not yet computed, so a message whose hash really is 0
        // recomputes it on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode = this.requestid != null ? this.requestid.hashCode() : 0;
        // Example: requestid "a" (hash 97) and a null token give 97 * 37 + 0 = 3589.
        result = hashCode * 37;
        result = result + (this.token != null ? this.token.hashCode() : 0);
        this.hashCode = result;
        return result;
    }
}
