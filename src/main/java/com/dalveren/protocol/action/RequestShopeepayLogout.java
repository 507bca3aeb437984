/*
 * Immutable Wire protocol-buffer message for a logout request, whose five fields map to wire tags
 * 1 to 5. Values are collected in the nested Builder, and build() passes them through the private
 * constructor into the final fields. Equality and the cached hash compare all five fields in tag
 * order.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestShopeepayLogout extends Message {

    /**
     * Wire default values. The constructors never substitute them, so a field left unset stays
     * null rather than becoming the empty string or 0L.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_CLIENTID = "";
    public static final String DEFAULT_TOKEN = "";
    private static final long serialVersionUID = 0L;
    /**
     * Tag numbers and types fix the encoded form, so renumbering breaks decoding of data written
     * with the old tags.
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
    public final String token;

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RequestShopeepayLogout)) {
            return false;
        } else {
            RequestShopeepayLogout logout = (RequestShopeepayLogout) other;
            // Stops at the first differing field in tag order; the base-class helper counts two
            // nulls as equal.
            return !this.equals(this.requestid, logout.requestid) ? false : (!this.equals(this.timestamp, logout.timestamp) ? false : (!this.equals(this.country, logout.country) ? false : (!this.equals(this.clientid, logout.clientid) ? false : this.equals(this.token, logout.token))));
        }
    }

    public int hashCode() {
        // The base field caches the hash, and zero means it is not yet computed. With every field
        // null each step yields 0, so that message recomputes its hash on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.requestid != null ? this.requestid.hashCode() : 0;
            result = result * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
            result = result * 37 + (this.country != null ? this.country.hashCode() : 0);
            result = result * 37 + (this.clientid != null ? this.clientid.hashCode() : 0);
            result = result * 37 + (this.token != null ? this.token.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }


    public RequestShopeepayLogout(String requestid, Long timestamp, String country, String clientid, String token) {
        this.requestid = requestid;
        this.timestamp = timestamp;
        this.country = country;
        this.clientid = clientid;
        this.token = token;
    }

    private RequestShopeepayLogout(RequestShopeepayLogout.Builder builder) {
        // Argument order must match the public constructor, because a swap between the String
        // parameters would still compile.
        this(builder.requestid, builder.timestamp, builder.country, builder.clientid, builder.token);
        // Runs after the fields are set and hands the builder to the Wire base class for its own
        // state.
        this.setBuilder(builder);
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RequestShopeepayLogout> {
        public String requestid;
        public Long timestamp;
        public String country;
        public String clientid;
        public String token;

        public Builder() {
        }

        public Builder(RequestShopeepayLogout logout) {
            super(logout);
            // A null source leaves every field null, the same as the no-argument constructor.
            if (logout != null) {
                this.requestid = logout.requestid;
                this.timestamp = logout.timestamp;
                this.country = logout.country;
                this.clientid = logout.clientid;
                this.token = logout.token;
            }

        }

        /**
         * Performs no checks, so unset fields are null in the message. The builder keeps its
         * values and can build again.
         */
        public RequestShopeepayLogout build() {
            return new RequestShopeepayLogout(this);
        }

        public RequestShopeepayLogout.Builder clientid(String clientid) {
            this.clientid = clientid;
            return this;
        }

        public RequestShopeepayLogout.Builder country(String country) {
            this.country = country;
            return this;
        }

        public RequestShopeepayLogout.Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public RequestShopeepayLogout.Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public RequestShopeepayLogout.Builder token(String token) {
            this.token = token;
            return this;
        }
    }
}
