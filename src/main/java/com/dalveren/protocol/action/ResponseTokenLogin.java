/*
 * Immutable Wire protobuf message that carries a token login result: a request id, an error code,
 * debug and error texts, the login token, a numeric user id and a redirect URL. Values go into the
 * mutable Builder. Its build() passes them through a private constructor to the public one and
 * then calls setBuilder. Builder(message) copies an existing message back for editing. equals and
 * hashCode both cover all seven fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseTokenLogin extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * These are the protocol defaults for each tag. Unset fields remain null here, so a reader
     * falls back to these values; for example, a missing userid means 0.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;
    public static final String DEFAULT_DEBUG_MSG = "";
    public static final String DEFAULT_ERR_MESSAGE = "";
    public static final String DEFAULT_TOKEN = "";
    public static final Long DEFAULT_USERID = 0L;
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
     * 错误信息
     */
    @ProtoField(
            tag = 4,
            type = Message.Datatype.STRING
    )
    public final String err_message;

    /**
     * 登录结果token
     */
    @ProtoField(
            tag = 5,
            type = Message.Datatype.STRING
    )
    public final String token;

    /**
     * 用户id
     */
    @ProtoField(
            tag = 6,
            type = Message.Datatype.INT64
    )
    public final Long userid;

    /**
     * Keep tag 7 stable, since peers match fields by number and not by name or order.
     */
    @ProtoField(
            tag = 7,
            type = Message.Datatype.STRING
    )
    public final String redirect_url;

    /**
     * Parameter order follows tags 1 to 7, so err_message (tag 4) comes before token (tag 5),
     * unlike ResponseTobTokenLogin. Both are Strings, so a mix-up compiles silently. Nulls are
     * stored as they are.
     */
    public ResponseTokenLogin(
            String requestid,
            Integer errcode,
            String debug_msg,
            String err_message,
            String token,
            Long userid,
            String redirect_url
    ) {
        this.requestid = requestid;
        this.errcode = errcode;
        this.debug_msg = debug_msg;
        this.err_message = err_message;
        this.token = token;
        this.userid = userid;
        this.redirect_url = redirect_url;
    }

    private ResponseTokenLogin(ResponseTokenLogin.Builder builder) {
        this(
                builder.requestid,
                builder.errcode,
                builder.debug_msg,
                builder.err_message,
                builder.token,
                builder.userid,
                builder.redirect_url
        );
        // Has to run after the field copy so that the base Message takes the builder's unknown
        // fields, which the public constructor leaves unset.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ResponseTokenLogin)) {
            return false;
        }
        ResponseTokenLogin o = (ResponseTokenLogin) other;
        // Compares each field in a null-safe way: null equals null, but null does not equal an
        // explicit default such as userid 0.
        return equals(requestid, o.requestid)
                && equals(errcode, o.errcode)
                && equals(debug_msg, o.debug_msg)
                && equals(err_message, o.err_message)
                && equals(token, o.token)
                && equals(userid, o.userid)
                && equals(redirect_url, o.redirect_url);
    }

    @Override
    public int hashCode() {
        // Computed lazily and cached in the inherited hashCode field, with 0 meaning not yet
        // computed. For example, with only errcode = 1 set, the result goes 0, then 1, then 1 ×
        // 37^5 = 69,343,957, as the five later fields each multiply by 37 and add 0.
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
            result = result * 37 + (debug_msg != null ? debug_msg.hashCode() : 0);
            result = result * 37 + (err_message != null ? err_message.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (userid != null ? userid.hashCode() : 0);
            result = result * 37 + (redirect_url != null ? redirect_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Fields are public and may be set directly or through the chained setters. Every build() call
     * creates a new message from the current values.
     */
    public static final class Builder extends Message.Builder<ResponseTokenLogin> {

        public String requestid;
        public Integer errcode;
        public String debug_msg;
        public String err_message;
        public String token;
        public Long userid;
        public String redirect_url;

        public Builder() {
        }

        /**
         * A null message leaves all seven fields null. Otherwise each field is copied by
         * reference.
         */
        public Builder(ResponseTokenLogin message) {
            super(message);
            if (message == null) {
                return;
            }
            this.requestid = message.requestid;
            this.errcode = message.errcode;
            this.debug_msg = message.debug_msg;
            this.err_message = message.err_message;
            this.token = message.token;
            this.userid = message.userid;
            this.redirect_url = message.redirect_url;
        }

        public ResponseTokenLogin.Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public ResponseTokenLogin.Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        public ResponseTokenLogin.Builder debug_msg(String debug_msg) {
            this.debug_msg = debug_msg;
            return this;
        }

        public ResponseTokenLogin.Builder err_message(String err_message) {
            this.err_message = err_message;
            return this;
        }

        public ResponseTokenLogin.Builder token(String token) {
            this.token = token;
            return this;
        }

        public ResponseTokenLogin.Builder userid(Long userid) {
            this.userid = userid;
            return this;
        }

        public ResponseTokenLogin.Builder redirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
            return this;
        }

        @Override
        public ResponseTokenLogin build() {
            // No field is enforced as required, so an empty builder yields a message whose fields
            // are all null.
            return new ResponseTokenLogin(this);
        }
    }
}
