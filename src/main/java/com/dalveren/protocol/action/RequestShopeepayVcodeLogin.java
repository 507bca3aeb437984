/*
 * Immutable Wire protocol-buffer message for a login request that carries phone, otp_seed and
 * vcode alongside the request id, timestamp, country and client id, mapped to wire tags 1 to 7.
 * Values pass from the nested Builder through build() and the private constructor into final
 * fields. Equality and the cached hash cover all seven fields in tag order.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestShopeepayVcodeLogin extends Message {

    /**
     * Defaults for absent fields. Neither constructor uses them, so unset fields stay null.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_CLIENTID = "";
    public static final String DEFAULT_PHONE = "";
    public static final String DEFAULT_OTP_SEED = "";
    public static final String DEFAULT_VCODE = "";
    private static final long serialVersionUID = 0L;
    /**
     * The tag and type fix how this field is encoded, so tags must not be renumbered once encoded
     * data exists.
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
    public final String phone;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String otp_seed;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String vcode;

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RequestShopeepayVcodeLogin)) {
            return false;
        } else {
            RequestShopeepayVcodeLogin login = (RequestShopeepayVcodeLogin) other;
            // Returns false as soon as a field in tag order differs; the inherited helper treats
            // null as equal to null.
            return !this.equals(this.requestid, login.requestid) ? false : (!this.equals(this.timestamp, login.timestamp) ? false : (!this.equals(this.country, login.country) ? false : (!this.equals(this.clientid, login.clientid) ? false : (!this.equals(this.phone, login.phone) ? false : (!this.equals(this.otp_seed, login.otp_seed) ? false : this.equals(this.vcode, login.vcode))))));
        }
    }

    public int hashCode() {
        // A zero base-class value means the hash is not cached yet. With only timestamp set to 1L
        // the steps give 0, 1, 37, 1369, 50653, 1874161 and 69343957. A message whose result is 0
        // recomputes its hash on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.requestid != null ? this.requestid.hashCode() : 0;
            result = result * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
            result = result * 37 + (this.country != null ? this.country.hashCode() : 0);
            result = result * 37 + (this.clientid != null ? this.clientid.hashCode() : 0);
            result = result * 37 + (this.phone != null ? this.phone.hashCode() : 0);
            result = result * 37 + (this.otp_seed != null ? this.otp_seed.hashCode() : 0);
            result = result * 37 + (this.vcode != null ? this.vcode.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Assigns as given, without defaults or checks. phone, otp_seed and vcode are adjacent
     * Strings, so a swapped argument still compiles.
     */
    public RequestShopeepayVcodeLogin(String requestid, Long timestamp, String country, String clientid, String phone,String otp_seed, String vcode) {
        this.requestid = requestid;
        this.timestamp = timestamp;
        this.country = country;
        this.clientid = clientid;
        this.phone = phone;
        this.otp_seed = otp_seed;
        this.vcode = vcode;
    }

    private RequestShopeepayVcodeLogin(RequestShopeepayVcodeLogin.Builder builder) {
        this(builder.requestid, builder.timestamp, builder.country, builder.clientid, builder.phone,builder.otp_seed,builder.vcode);
        // Follows the field assignments and hands the builder to the Wire base class.
        this.setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<RequestShopeepayVcodeLogin> {
        public String requestid;
        public Long timestamp;
        public String country;
        public String clientid;
        public String phone;
        public String otp_seed;
        public String vcode;

        public Builder() {
        }

        public Builder(RequestShopeepayVcodeLogin login) {
            super(login);
            // Guards against a null source, which yields a builder with all seven fields null.
            if (login != null) {
                this.requestid = login.requestid;
                this.timestamp = login.timestamp;
                this.country = login.country;
                this.clientid = login.clientid;
                this.phone = login.phone;
                this.otp_seed = login.otp_seed;
                this.vcode = login.vcode;
            }

        }

        /**
         * Builds from the current field values without checking that any are set; the builder can
         * be changed and built again.
         */
        public RequestShopeepayVcodeLogin build() {
            return new RequestShopeepayVcodeLogin(this);
        }

        /**
         * Each setter replaces one field, accepts null, and returns this for chaining.
         */
        public RequestShopeepayVcodeLogin.Builder clientid(String clientid) {
            this.clientid = clientid;
            return this;
        }

        public RequestShopeepayVcodeLogin.Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder otp_seed(String otp_seed) {
            this.otp_seed = otp_seed;
            return this;
        }

        public RequestShopeepayVcodeLogin.Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public RequestShopeepayVcodeLogin.Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public RequestShopeepayVcodeLogin.Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public RequestShopeepayVcodeLogin.Builder vcode(String vcode) {
            this.vcode = vcode;
            return this;
        }
    }
}
