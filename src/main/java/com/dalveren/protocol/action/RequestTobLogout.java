/*
 * Immutable Wire protobuf message for a logout request, made of a request id, an int64 timestamp,
 * a country, a client id and a token, each under a fixed field tag. Instances come from the public
 * constructor or from a Builder whose build call goes through the private constructor. Equality
 * and the cached hash cover exactly these five fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestTobLogout extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Defaults for unset fields. The constructor does not apply them, so a field left unset stays
     * null.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_CLIENTID = "";
    public static final String DEFAULT_TOKEN = "";

    /**
     * Tag numbers fix the wire encoding, so renumbering a field breaks messages that are already
     * encoded.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String country;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String clientid;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String token;

    public RequestTobLogout(String requestid, Long timestamp, String country, String clientid, String token) {
        this.requestid = requestid;
        this.timestamp = timestamp;
        this.country = country;
        this.clientid = clientid;
        this.token = token;
    }

    private RequestTobLogout(Builder builder) {
        this(builder.requestid, builder.timestamp, builder.country, builder.clientid, builder.token);
        // After the fields are copied, setBuilder lets the base message take over builder state
        // such as unknown fields.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // Fields are compared with the base class's null-safe equals, so two nulls match. Unknown
        // fields are not compared.
        if (other == this) return true;
        if (!(other instanceof RequestTobLogout)) return false;
        RequestTobLogout o = (RequestTobLogout)other;
        return equals(requestid, o.requestid)
                && equals(timestamp, o.timestamp)
                && equals(country, o.country)
                && equals(clientid, o.clientid)
                && equals(token, o.token);
    }

    @Override
    public int hashCode() {
        // Zero in the cached field means not yet computed. With only timestamp = 5, the result is
        // 5, then 5*37*37*37 = 253265 after the null country, clientid and token. An all-null
        // message hashes to 0 and is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (country != null ? country.hashCode() : 0);
            result = result * 37 + (clientid != null ? clientid.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RequestTobLogout> {

        public String requestid;
        public Long timestamp;
        public String country;
        public String clientid;
        public String token;

        public Builder() {
        }

        public Builder(RequestTobLogout message) {
            super(message);
            // A null message leaves every builder field null.
            if (message == null) return;
            this.requestid = message.requestid;
            this.timestamp = message.timestamp;
            this.country = message.country;
            this.clientid = message.clientid;
            this.token = message.token;
        }

        /**
         * Setters store values unchecked and return the builder for chaining.
         */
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

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        @Override
        public RequestTobLogout build() {
            // No field is required, so a partly filled builder still builds.
            return new RequestTobLogout(this);
        }
    }

}
