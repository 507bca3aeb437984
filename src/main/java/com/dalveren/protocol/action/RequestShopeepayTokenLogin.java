/*
 * Immutable Wire protocol-buffer message for a token login request, carrying request id and time,
 * country and client, an auth code and token, and phone, username and email under wire tags 1 to
 * 9. The nested Builder gathers values through public fields or chained setters, and build()
 * routes them through the private constructor. equals and hashCode walk all nine fields in tag
 * order, and the hash is cached on the base class after its first computation.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestShopeepayTokenLogin extends Message {

    /**
     * Defaults as Wire reports them for absent fields. Nothing here applies them, so a null field
     * is left null.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_CLIENTID = "";
    public static final String DEFAULT_AUTH_CODE = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_PHONE = "";
    public static final String DEFAULT_USERNAME = "";
    public static final String DEFAULT_EMAIL = "";
    private static final long serialVersionUID = 0L;
    /**
     * Each tag and type fixes this field's encoding, and the tag numbers must stay stable for
     * already encoded data to decode.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long timestamp;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String country;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String clientid;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String auth_code;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String token;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String phone;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String username;
    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String email;

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RequestShopeepayTokenLogin)) {
            return false;
        } else {
            RequestShopeepayTokenLogin login = (RequestShopeepayTokenLogin) other;
            // Nested conditionals return false at the first field that differs. Null-safe
            // comparison from the base class makes two nulls equal.
            return !this.equals(this.requestid, login.requestid) ? false : (!this.equals(this.timestamp, login.timestamp) ? false : (!this.equals(this.country, login.country) ? false : (!this.equals(this.clientid, login.clientid) ? false : (!this.equals(this.auth_code, login.auth_code) ? false : (!this.equals(this.token, login.token) ? false : (!this.equals(this.phone, login.phone) ? false : (!this.equals(this.username, login.username) ? false : this.equals(this.email, login.email))))))));
        }
    }

    public int hashCode() {
        // Zero in the base field means no cached hash. Tracing with only timestamp set to 2L gives
        // 0, 2, 74, 2738, 101306, 3748322 and 138687914. The username step then exceeds the int
        // range and wraps to 836485522, and email gives 885193242; int overflow only wraps and
        // needs no handling.
        int result = this.hashCode;
        if (result == 0) {
            result = this.requestid != null ? this.requestid.hashCode() : 0;
            result = result * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
            result = result * 37 + (this.country != null ? this.country.hashCode() : 0);
            result = result * 37 + (this.clientid != null ? this.clientid.hashCode() : 0);
            result = result * 37 + (this.auth_code != null ? this.auth_code.hashCode() : 0);
            result = result * 37 + (this.token != null ? this.token.hashCode() : 0);
            result = result * 37 + (this.phone != null ? this.phone.hashCode() : 0);
            result = result * 37 + (this.username != null ? this.username.hashCode() : 0);
            result = result * 37 + (this.email != null ? this.email.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Stores arguments as given, with no null checks or defaults. The seven String parameters
     * after timestamp are positional, so the builder's call must keep this exact order.
     */
    public RequestShopeepayTokenLogin(String requestid, Long timestamp, String country, String clientid, String auth_code, String token, String phone, String username, String email) {
        this.requestid = requestid;
        this.timestamp = timestamp;
        this.country = country;
        this.clientid = clientid;
        this.auth_code = auth_code;
        this.token = token;
        this.phone = phone;
        this.username = username;
        this.email = email;
    }

    private RequestShopeepayTokenLogin(RequestShopeepayTokenLogin.Builder builder) {
        this(builder.requestid, builder.timestamp, builder.country, builder.clientid, builder.auth_code, builder.token, builder.phone, builder.username, builder.email);
        // Called after the fields are assigned, giving the Wire base class access to the builder's
        // state.
        this.setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<RequestShopeepayTokenLogin> {
        public String requestid;
        public Long timestamp;
        public String country;
        public String clientid;
        public String auth_code;
        public String token;
        public String phone;
        public String username;
        public String email;

        public Builder() {
        }

        public Builder(RequestShopeepayTokenLogin login) {
            super(login);
            // The null check lets a null message produce an empty builder, with all nine fields
            // null.
            if (login != null) {
                this.requestid = login.requestid;
                this.timestamp = login.timestamp;
                this.country = login.country;
                this.clientid = login.clientid;
                this.auth_code = login.auth_code;
                this.token = login.token;
                this.phone = login.phone;
                this.username = login.username;
                this.email = login.email;
            }

        }

        /**
         * No fields are required or validated here, so anything unset is null in the built
         * message.
         */
        public RequestShopeepayTokenLogin build() {
            return new RequestShopeepayTokenLogin(this);
        }

        /**
         * Setters overwrite one field, take null, and return this so calls can be chained before
         * build().
         */
        public Builder auth_code(String auth_code) {
            this.auth_code = auth_code;
            return this;
        }

        public Builder clientid(String clientid) {
            this.clientid = clientid;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }
    }
}
