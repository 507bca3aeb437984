/*
 * Holds an immutable captcha-check response with four protobuf fields: request id, error code,
 * debug message and captcha token. Values are collected on the mutable Builder, whose build()
 * passes them through the private constructor into final fields. A Builder can also be seeded from
 * an existing message to produce a changed copy. Equality compares all four fields, and the hash
 * is computed once and then cached.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseCheckCaptchaV2 extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors store whatever is passed, so an unset field stays null rather than taking
     * these DEFAULT values.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;
    public static final String DEFAULT_DEBUG_MSG = "";
    public static final String DEFAULT_CAPTCHA_TOKEN = "";

    /**
     * Tag numbers fix each field's identity in the encoded form, so changing one breaks
     * compatibility with peers using the same message.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer errcode;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String debug_msg;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String captcha_token;

    /**
     * Copies the builder's fields first, then hands the builder to the Message base through
     * setBuilder; Java requires the chained this(...) call to come first.
     */
    private ResponseCheckCaptchaV2(Builder builder) {
        this(builder.requestid, builder.errcode, builder.debug_msg, builder.captcha_token);
        setBuilder(builder);
    }

    public ResponseCheckCaptchaV2(String requestid, Integer errcode, String debug_msg, String captcha_token) {
        this.requestid = requestid;
        this.errcode = errcode;
        this.debug_msg = debug_msg;
        this.captcha_token = captcha_token;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ResponseCheckCaptchaV2)) return false;
        ResponseCheckCaptchaV2 other = (ResponseCheckCaptchaV2) obj;
        return equals(requestid, other.requestid)
                && equals(errcode, other.errcode)
                && equals(debug_msg, other.debug_msg)
                && equals(captcha_token, other.captcha_token);
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty, so a message whose fields hash to zero, such as one with
        // every field null, recomputes on each call. Example: errcode 1 with the other fields null
        // gives 0, then 1, 37 and 1369.
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
            result = result * 37 + (debug_msg != null ? debug_msg.hashCode() : 0);
            result = result * 37 + (captcha_token != null ? captcha_token.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ResponseCheckCaptchaV2> {

        public String requestid;
        public Integer errcode;
        public String debug_msg;
        public String captcha_token;

        public Builder() {
            super();
        }

        /**
         * A null message leaves all four fields null, the same as the no-argument constructor.
         */
        public Builder(ResponseCheckCaptchaV2 message) {
            super(message);
            if (message == null) return;
            requestid = message.requestid;
            errcode = message.errcode;
            debug_msg = message.debug_msg;
            captcha_token = message.captcha_token;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        public Builder debug_msg(String debug_msg) {
            this.debug_msg = debug_msg;
            return this;
        }

        public Builder captcha_token(String captcha_token) {
            this.captcha_token = captcha_token;
            return this;
        }

        @Override
        public ResponseCheckCaptchaV2 build() {
            return new ResponseCheckCaptchaV2(this);
        }
    }

}
