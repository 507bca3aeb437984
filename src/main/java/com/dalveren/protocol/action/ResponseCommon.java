package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Common core-server reply: the request id it answers, an error code (Errcode) and its messages.
 */
public final class ResponseCommon extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;
    public static final String DEFAULT_ERR_MESSAGE = "";
    public static final String DEFAULT_DEBUG_MSG = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer errcode;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String err_message;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String debug_msg;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer msg_opt;

    // Server time (seconds) and id of a sent chat message. No file gives their field tags, so they
    // are never read from the wire; only replies built locally carry them.
    public final Integer timestamp;

    public final Long msgid;

    public ResponseCommon(String requestid, Integer errcode, String err_message, String debug_msg) {
        this(requestid, errcode, err_message, debug_msg, null);
    }

    private ResponseCommon(String requestid, Integer errcode, String err_message, String debug_msg, Integer msg_opt) {
        this.requestid = requestid;
        this.errcode = errcode;
        this.err_message = err_message;
        this.debug_msg = debug_msg;
        this.msg_opt = msg_opt;
        this.timestamp = null;
        this.msgid = null;
    }

    private ResponseCommon(Builder builder) {
        this.requestid = builder.requestid;
        this.errcode = builder.errcode;
        this.err_message = builder.err_message;
        this.debug_msg = builder.debug_msg;
        this.msg_opt = builder.msg_opt;
        this.timestamp = builder.timestamp;
        this.msgid = builder.msgid;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResponseCommon)) return false;
        ResponseCommon o = (ResponseCommon) other;
        return equals(requestid, o.requestid)
                && equals(errcode, o.errcode)
                && equals(err_message, o.err_message)
                && equals(debug_msg, o.debug_msg)
                && equals(msg_opt, o.msg_opt);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
            result = result * 37 + (err_message != null ? err_message.hashCode() : 0);
            result = result * 37 + (debug_msg != null ? debug_msg.hashCode() : 0);
            result = result * 37 + (msg_opt != null ? msg_opt.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ResponseCommon> {

        public String requestid;
        public Integer errcode;
        public String err_message;
        public String debug_msg;
        public Integer msg_opt;
        public Integer timestamp;
        public Long msgid;

        public Builder() {
            super();
        }

        public Builder(ResponseCommon message) {
            super(message);
            if (message == null) return;
            this.requestid = message.requestid;
            this.errcode = message.errcode;
            this.err_message = message.err_message;
            this.debug_msg = message.debug_msg;
            this.msg_opt = message.msg_opt;
            this.timestamp = message.timestamp;
            this.msgid = message.msgid;
        }

        public ResponseCommon.Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public ResponseCommon.Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        public ResponseCommon.Builder err_message(String err_message) {
            this.err_message = err_message;
            return this;
        }

        public ResponseCommon.Builder debug_msg(String debug_msg) {
            this.debug_msg = debug_msg;
            return this;
        }

        public ResponseCommon.Builder msg_opt(Integer msg_opt) {
            this.msg_opt = msg_opt;
            return this;
        }

        public ResponseCommon.Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public ResponseCommon.Builder msgid(Long msgid) {
            this.msgid = msgid;
            return this;
        }

        @Override
        public ResponseCommon build() {
            return new ResponseCommon(this);
        }
    }
}
