/*
 * Immutable Wire protobuf message for a token login that carries client details. It holds request
 * id, country, token and nonce strings at tags 1 to 4, plus embedded client identifier and client
 * version messages at tags 100 and 101. The Builder gathers values and build routes them through
 * the private constructor and setBuilder. Equality and the cached hash span all six fields, with
 * the embedded messages using their own equals and hashCode.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestTokenLogin extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Only the four string fields have defaults. The embedded messages and the strings alike stay
     * null when unset, because the constructor applies no default.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_NONCE = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String country;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String token;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String nonce;

    /**
     * No Datatype is given, so the field is encoded as an embedded message. Tag 100 has to stay
     * fixed for compatibility.
     */
    @ProtoField(tag = 100)
    public final ClientIdentifier client_identifier;

    @ProtoField(tag = 101)
    public final ClientVersion client_version;

    public RequestTokenLogin(String requestid, String country, String token, String nonce, ClientIdentifier client_identifier, ClientVersion client_version) {
        this.requestid = requestid;
        this.country = country;
        this.token = token;
        this.nonce = nonce;
        this.client_identifier = client_identifier;
        this.client_version = client_version;
    }

    private RequestTokenLogin(Builder builder) {
        this(builder.requestid, builder.country, builder.token, builder.nonce, builder.client_identifier, builder.client_version);
        // Passes builder state, such as unknown fields, on to the message after the six fields are
        // set.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RequestTokenLogin)) return false;
        // Unlike the Tob requests, this one has no timestamp or client id. The embedded messages
        // are compared by their own equals, and nulls compare equal.
        RequestTokenLogin o = (RequestTokenLogin)other;
        return equals(requestid, o.requestid)
                && equals(country, o.country)
                && equals(token, o.token)
                && equals(nonce, o.nonce)
                && equals(client_identifier, o.client_identifier)
                && equals(client_version, o.client_version);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not computed. Suppose only nonce is set and its hash is 2: the
        // result is 2*37 for client_identifier, then *37 for client_version, giving 2738. An
        // all-null message gives 0 and is never cached.
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (country != null ? country.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (nonce != null ? nonce.hashCode() : 0);
            result = result * 37 + (client_identifier != null ? client_identifier.hashCode() : 0);
            result = result * 37 + (client_version != null ? client_version.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RequestTokenLogin> {

        public String requestid;
        public String country;
        public String token;
        public String nonce;
        public ClientIdentifier client_identifier;
        public ClientVersion client_version;

        public Builder() {
        }

        public Builder(RequestTokenLogin message) {
            super(message);
            // A null message leaves an empty builder. Otherwise the embedded messages are shared
            // by reference, not copied.
            if (message == null) return;
            this.requestid = message.requestid;
            this.country = message.country;
            this.token = message.token;
            this.nonce = message.nonce;
            this.client_identifier = message.client_identifier;
            this.client_version = message.client_version;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder nonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        /**
         * Setters accept null and return the builder for chaining.
         */
        public Builder client_identifier(ClientIdentifier client_identifier) {
            this.client_identifier = client_identifier;
            return this;
        }

        public Builder client_version(ClientVersion client_version) {
            this.client_version = client_version;
            return this;
        }

        @Override
        public RequestTokenLogin build() {
            // Nothing is checked here, so absent embedded messages remain null in the built
            // request.
            return new RequestTokenLogin(this);
        }
    }

}
