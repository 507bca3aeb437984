/*
 * An immutable Wire protobuf message for the reply to a biometrics login. It has ten optional
 * fields on tags 1 to 10, and one of them is a nested Account message. An instance comes either
 * from the public constructor or from the nested Builder. The Builder's build() goes through the
 * private constructor, which copies every builder field and then hands the builder to the Message
 * base class. equals and hashCode both cover all ten fields, and hashCode caches its result in the
 * hashCode field inherited from the base class.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseBiometricsLogin extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These are defaults for the scalar fields. Neither constructor substitutes them, so a field
     * that was never set stays null on the instance.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;
    public static final String DEFAULT_DEBUG_MSG = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_ERR_MESSAGE = "";
    public static final String DEFAULT_IVS_FLOW_NO = "";
    public static final String DEFAULT_IVS_TOKEN = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final String DEFAULT_REDIRECT_URL = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer errcode;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String debug_msg;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String token;

    /**
     * No datatype is given here because the field's Java type is itself a message, which is
     * encoded as a nested submessage under tag 5.
     */
    @ProtoField(tag = 5)
    public final Account acc;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String err_message;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String ivs_flow_no;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String ivs_token;

    @ProtoField(tag = 9, type = Message.Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String redirect_url;

    /**
     * Stores each argument as given, with no validation or default substitution, so any field may
     * be null.
     */
    public ResponseBiometricsLogin(String requestid, Integer errcode, String debug_msg, String token, Account acc, String err_message, String ivs_flow_no, String ivs_token, Long timestamp, String redirect_url) {
        this.requestid = requestid;
        this.errcode = errcode;
        this.debug_msg = debug_msg;
        this.token = token;
        this.acc = acc;
        this.err_message = err_message;
        this.ivs_flow_no = ivs_flow_no;
        this.ivs_token = ivs_token;
        this.timestamp = timestamp;
        this.redirect_url = redirect_url;
    }

    /**
     * Delegates to the public constructor first, then passes the builder to setBuilder in the
     * Message base class.
     */
    private ResponseBiometricsLogin(ResponseBiometricsLogin.Builder builder) {
        this(builder.requestid, builder.errcode, builder.debug_msg, builder.token, builder.acc, builder.err_message, builder.ivs_flow_no, builder.ivs_token, builder.timestamp, builder.redirect_url);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check short-cuts self-comparison. The instanceof test rejects both null and
        // other types before the cast.
        if (obj == this) return true;
        if (!(obj instanceof ResponseBiometricsLogin)) return false;
        ResponseBiometricsLogin o = (ResponseBiometricsLogin) obj;
        // Compares field by field using the helper in the base class. It covers the same ten
        // fields in the same order as hashCode, so equal messages get equal hashes.
        return equals(requestid, o.requestid)
                && equals(errcode, o.errcode)
                && equals(debug_msg, o.debug_msg)
                && equals(token, o.token)
                && equals(acc, o.acc)
                && equals(err_message, o.err_message)
                && equals(ivs_flow_no, o.ivs_flow_no)
                && equals(ivs_token, o.ivs_token)
                && equals(timestamp, o.timestamp)
                && equals(redirect_url, o.redirect_url);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. A message whose fields all
        // hash to 0, such as one with every field null, is therefore recomputed on each call,
        // which gives the same result.
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0. For example, with requestid null and errcode 5, the result here
            // is 0*37+5 = 5. Each later null field then multiplies it by 37, and int overflow
            // simply wraps.
            result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
            result = result * 37 + (debug_msg != null ? debug_msg.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (acc != null ? acc.hashCode() : 0);
            result = result * 37 + (err_message != null ? err_message.hashCode() : 0);
            result = result * 37 + (ivs_flow_no != null ? ivs_flow_no.hashCode() : 0);
            result = result * 37 + (ivs_token != null ? ivs_token.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (redirect_url != null ? redirect_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * A mutable builder with public fields, where each setter returns this so calls can be
     * chained. build() performs no checks, so any unset field comes out null.
     */
    public static final class Builder extends Message.Builder<ResponseBiometricsLogin> {

        public String requestid;

        public Integer errcode;

        public String debug_msg;

        public String token;

        public Account acc;

        public String err_message;

        public String ivs_flow_no;

        public String ivs_token;

        public Long timestamp;

        public String redirect_url;

        public Builder() {
        }

        /**
         * Copies every field of an existing message so that a modified copy can be built. With a
         * null message, super is still called and all fields stay null.
         */
        public Builder(ResponseBiometricsLogin message) {
            super(message);
            if (message == null) return;
            this.requestid = message.requestid;
            this.errcode = message.errcode;
            this.debug_msg = message.debug_msg;
            this.token = message.token;
            this.acc = message.acc;
            this.err_message = message.err_message;
            this.ivs_flow_no = message.ivs_flow_no;
            this.ivs_token = message.ivs_token;
            this.timestamp = message.timestamp;
            this.redirect_url = message.redirect_url;
        }

        public ResponseBiometricsLogin.Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public ResponseBiometricsLogin.Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        public ResponseBiometricsLogin.Builder debug_msg(String debug_msg) {
            this.debug_msg = debug_msg;
            return this;
        }

        public ResponseBiometricsLogin.Builder token(String token) {
            this.token = token;
            return this;
        }

        public ResponseBiometricsLogin.Builder acc(Account acc) {
            this.acc = acc;
            return this;
        }

        public ResponseBiometricsLogin.Builder err_message(String err_message) {
            this.err_message = err_message;
            return this;
        }

        public ResponseBiometricsLogin.Builder ivs_flow_no(String ivs_flow_no) {
            this.ivs_flow_no = ivs_flow_no;
            return this;
        }

        public ResponseBiometricsLogin.Builder ivs_token(String ivs_token) {
            this.ivs_token = ivs_token;
            return this;
        }

        public ResponseBiometricsLogin.Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public ResponseBiometricsLogin.Builder redirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
            return this;
        }

        @Override
        public ResponseBiometricsLogin build() {
            // Each call creates a new message from the builder's current values, so the builder
            // can be changed and built again.
            return new ResponseBiometricsLogin(this);
        }
    }
}
