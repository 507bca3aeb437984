/*
 * Immutable protobuf message on the Wire runtime that carries the result of a token login: a
 * request id, an error code with debug and error texts, the login token, a nested BusinessAccount,
 * a second token, a timestamp and a redirect URL. Callers fill the mutable Builder and call
 * build(). build() routes the builder's fields through the private constructor into the public
 * one, then hands the builder to setBuilder. Builder(message) runs the other way, for
 * copy-and-modify. equals and hashCode both cover all nine fields, and the hash is cached in the
 * base class.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseTobTokenLogin extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * These are the proto defaults for each field. Unset fields stay null in this object rather
     * than taking these values, so a reader wanting the protocol default must fall back to the
     * matching constant; for example, a null errcode reads as 0.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;
    public static final String DEFAULT_DEBUG_MSG = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_TOC_TOKEN = "";
    public static final String DEFAULT_ERR_MESSAGE = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final String DEFAULT_REDIRECT_URL = "";

    /**
     * 请求编号
     */
    @ProtoField(
            tag = 1,
            type = Message.Datatype.STRING
    )
    public final String requestid;

    /**
     * 错误码
     */
    @ProtoField(
            tag = 2,
            type = Message.Datatype.INT32
    )
    public final Integer errcode;

    /**
     * 调试信息
     */
    @ProtoField(
            tag = 3,
            type = Message.Datatype.STRING
    )
    public final String debug_msg;

    /**
     * 登录结果token
     */
    @ProtoField(
            tag = 4,
            type = Message.Datatype.STRING
    )
    public final String token;

    /**
     * 商家账号
     */
    @ProtoField(
            tag = 5
    )
    public final BusinessAccount tob_account;

    /**
     * toc侧的token
     */
    @ProtoField(
            tag = 6,
            type = Message.Datatype.STRING
    )
    public final String toc_token;

    /**
     * Tags 7 to 9 follow the same scheme as the fields above. The tag number, not the name or
     * position, identifies a field on the wire, so renumbering an existing tag breaks decoding
     * with peers that use the old number.
     */
    @ProtoField(
            tag = 7,
            type = Message.Datatype.STRING
    )
    public final String err_message;

    @ProtoField(
            tag = 8,
            type = Message.Datatype.INT64
    )
    public final Long timestamp;

    @ProtoField(
            tag = 9,
            type = Message.Datatype.STRING
    )
    public final String redirect_url;

    /**
     * Stores each argument as given, with no null checks. Arguments are positional and six of them
     * are Strings, so swapping two, such as token and toc_token, still compiles but sends values
     * under the wrong tags.
     */
    public ResponseTobTokenLogin(
            String requestid,
            Integer errcode,
            String debug_msg,
            String token,
            BusinessAccount tob_account,
            String toc_token,
            String err_message,
            Long timestamp,
            String redirect_url
    ) {
        this.requestid = requestid;
        this.errcode = errcode;
        this.debug_msg = debug_msg;
        this.token = token;
        this.tob_account = tob_account;
        this.toc_token = toc_token;
        this.err_message = err_message;
        this.timestamp = timestamp;
        this.redirect_url = redirect_url;
    }

    private ResponseTobTokenLogin(ResponseTobTokenLogin.Builder builder) {
        this(
                builder.requestid,
                builder.errcode,
                builder.debug_msg,
                builder.token,
                builder.tob_account,
                builder.toc_token,
                builder.err_message,
                builder.timestamp,
                builder.redirect_url
        );
        // Has to come after the this(...) call. It lets the base Message take the builder's
        // unknown fields, which the public constructor never sets.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ResponseTobTokenLogin)) {
            return false;
        }
        ResponseTobTokenLogin o = (ResponseTobTokenLogin) other;
        // Uses the base class's null-safe equals, so a field that is null on both sides matches.
        // Null against an explicit default does not match; for example, errcode null against 0 is
        // unequal.
        return equals(requestid, o.requestid)
                && equals(errcode, o.errcode)
                && equals(debug_msg, o.debug_msg)
                && equals(token, o.token)
                && equals(tob_account, o.tob_account)
                && equals(toc_token, o.toc_token)
                && equals(err_message, o.err_message)
                && equals(timestamp, o.timestamp)
                && equals(redirect_url, o.redirect_url);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash is not yet computed. Each step multiplies by 37 and
        // adds the field's hash, or 0 for null, wrapping on int overflow. With only errcode = 5
        // set, the result is 5 × 37^7 truncated to 32 bits. If the final value is 0, it is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
            result = result * 37 + (debug_msg != null ? debug_msg.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (tob_account != null ? tob_account.hashCode() : 0);
            result = result * 37 + (toc_token != null ? toc_token.hashCode() : 0);
            result = result * 37 + (err_message != null ? err_message.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (redirect_url != null ? redirect_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Fields are public and may be set directly or through the chained setters. Each call to
     * build() gives a new message from the current values.
     */
    public static final class Builder extends Message.Builder<ResponseTobTokenLogin> {

        public String requestid;
        public Integer errcode;
        public String debug_msg;
        public String token;
        public BusinessAccount tob_account;
        public String toc_token;
        public String err_message;
        public Long timestamp;
        public String redirect_url;

        public Builder() {
        }

        /**
         * A null message leaves every field null. Otherwise each field is copied by reference.
         */
        public Builder(ResponseTobTokenLogin message) {
            super(message);
            if (message == null) {
                return;
            }
            this.requestid = message.requestid;
            this.errcode = message.errcode;
            this.debug_msg = message.debug_msg;
            this.token = message.token;
            this.tob_account = message.tob_account;
            this.toc_token = message.toc_token;
            this.err_message = message.err_message;
            this.timestamp = message.timestamp;
            this.redirect_url = message.redirect_url;
        }

        public ResponseTobTokenLogin.Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public ResponseTobTokenLogin.Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        public ResponseTobTokenLogin.Builder debug_msg(String debug_msg) {
            this.debug_msg = debug_msg;
            return this;
        }

        public ResponseTobTokenLogin.Builder token(String token) {
            this.token = token;
            return this;
        }

        public ResponseTobTokenLogin.Builder tob_account(BusinessAccount tob_account) {
            this.tob_account = tob_account;
            return this;
        }

        public ResponseTobTokenLogin.Builder toc_token(String toc_token) {
            this.toc_token = toc_token;
            return this;
        }

        public ResponseTobTokenLogin.Builder err_message(String err_message) {
            this.err_message = err_message;
            return this;
        }

        public ResponseTobTokenLogin.Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public ResponseTobTokenLogin.Builder redirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
            return this;
        }

        @Override
        public ResponseTobTokenLogin build() {
            // No fields are checked as required, so an empty builder yields a message with all
            // nine fields null.
            return new ResponseTobTokenLogin(this);
        }
    }
}
