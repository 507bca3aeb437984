package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/**
 * Reply to a request for a chat's message ids: the ids, newest first.
 */
public final class ResponseChatMsgid extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer errcode;

    @ProtoField(tag = 3, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
    public final List<Long> msgid;

    public ResponseChatMsgid() {
        this(new Builder());
    }

    private ResponseChatMsgid(Builder builder) {
        this.requestid = builder.requestid;
        this.errcode = builder.errcode;
        this.msgid = immutableCopyOf(builder.msgid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResponseChatMsgid)) return false;
        ResponseChatMsgid o = (ResponseChatMsgid) other;
        return equals(requestid, o.requestid)
                && equals(errcode, o.errcode)
                && equals(msgid, o.msgid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (requestid != null ? requestid.hashCode() : 0);
            result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
            result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ResponseChatMsgid> {

        public String requestid;
        public Integer errcode;
        public List<Long> msgid;

        public Builder() {
        }

        public Builder(ResponseChatMsgid message) {
            super(message);
            if (message == null) return;
            this.requestid = message.requestid;
            this.errcode = message.errcode;
            this.msgid = message.msgid;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        public Builder msgid(List<Long> msgid) {
            this.msgid = msgid;
            return this;
        }

        @Override
        public ResponseChatMsgid build() {
            return new ResponseChatMsgid(this);
        }
    }
}
