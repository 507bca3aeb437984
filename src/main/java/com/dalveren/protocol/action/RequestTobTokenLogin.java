/*
 * Immutable Wire protobuf message for a token login request. It carries a request id, an int64
 * timestamp, a country, a client id, a nonce and a token under tags 1 to 6. A Builder collects the
 * values and build hands them to the private constructor, which also passes builder state to the
 * base message through setBuilder. Equality and the cached hash cover all six fields in
 * declaration order.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestTobTokenLogin extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructor never substitutes these defaults, so an unset field stays null.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_CLIENTID = "";
    public static final String DEFAULT_NONCE = "";
    public static final String DEFAULT_TOKEN = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String country;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String clientid;

    /**
     * Nonce sits at tag 5 and token at tag 6, so encoded field order differs from the logout
     * message, where token is tag 5.
     */
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String nonce;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String token;

    public RequestTobTokenLogin(String requestid, Long timestamp, String country, String clientid, String nonce, String token) {
        this.requestid = requestid;
        this.timestamp = timestamp;
        this.country = country;
        this.clientid = clientid;
        this.nonce = nonce;
        this.token = token;
    }

    private RequestTobTokenLogin(Builder builder) {
        this(builder.requestid, builder.timestamp, builder.country, builder.clientid, builder.nonce, builder.token);
        // Carries the builder's extra state, such as unknown fields, into the message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // A subclass or another message type with the same field values is never equal. Values are
        // compared with the null-safe base equals.
        if (!(other instanceof RequestTobTokenLogin)) return false;
        RequestTobTokenLogin o = (RequestTobTokenLogin)other;
        return equals(requestid, o.requestid)
                && equals(timestamp, o.timestamp)
                && equals(country, o.country)
                && equals(clientid, o.clientid)
                && equals(nonce, o.nonce)
                && equals(token, o.token);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is cached in the inherited field, with 0 meaning uncomputed. With only
            // timestamp = 5, four later multiplies by 37 give 5*1874161 = 9370805. An all-null
            // message gives 0 and is recomputed on each call.
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (country != null ? country.hashCode() : 0);
            result = result * 37 + (clientid != null ? clientid.hashCode() : 0);
            result = result * 37 + (nonce != null ? nonce.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RequestTobTokenLogin> {

        public String requestid;
        public Long timestamp;
        public String country;
        public String clientid;
        public String nonce;
        public String token;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing message so a copy can be changed. For a null message it
         * returns early with all fields null.
         */
        public Builder(RequestTobTokenLogin message) {
            super(message);
            if (message == null) return;
            this.requestid = message.requestid;
            this.timestamp = message.timestamp;
            this.country = message.country;
            this.clientid = message.clientid;
            this.nonce = message.nonce;
            this.token = message.token;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder clientid(String clientid) {
            this.clientid = clientid;
            return this;
        }

        /**
         * Like the other setters, it assigns without validation and returns this for chaining.
         */
        public Builder nonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        @Override
        public RequestTobTokenLogin build() {
            // No required-field check is done before building.
            return new RequestTobTokenLogin(this);
        }
    }

}
