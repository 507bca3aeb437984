package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/**
 * Reply to a request for chat messages by id.
 */
public final class ResponseChatMsg extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer errcode;

    @ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = ChatMsg.class)
    public final List<ChatMsg> msg;

    public ResponseChatMsg() {
        this(new Builder());
    }

    private ResponseChatMsg(Builder builder) {
        this.requestid = builder.requestid;
        this.errcode = builder.errcode;
        this.msg = immutableCopyOf(builder.msg);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResponseChatMsg)) return false;
        ResponseChatMsg o = (ResponseChatMsg) other;
        return equals(requestid, o.requestid)
                && equals(errcode, o.errcode)
                && equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (requestid != null ? requestid.hashCode() : 0);
            result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ResponseChatMsg> {

        public String requestid;
        public Integer errcode;
        public List<ChatMsg> msg;

        public Builder() {
        }

        public Builder(ResponseChatMsg message) {
            super(message);
            if (message == null) return;
            this.requestid = message.requestid;
            this.errcode = message.errcode;
            this.msg = message.msg;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        public Builder msg(List<ChatMsg> msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public ResponseChatMsg build() {
            return new ResponseChatMsg(this);
        }
    }
}
