package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Request for the contents of chat messages by their ids, sent as CMD_GET_CHATMSG.
 */
public final class GetChatMsg extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<Long> DEFAULT_MSGIDS = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
    public final List<Long> msgids;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer biz_id;

    private GetChatMsg(Builder builder) {
        this.requestid = builder.requestid;
        this.msgids = immutableCopyOf(builder.msgids);
        this.biz_id = builder.biz_id;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetChatMsg)) return false;
        GetChatMsg o = (GetChatMsg) other;
        return equals(requestid, o.requestid)
                && equals(msgids, o.msgids)
                && equals(biz_id, o.biz_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (msgids != null ? msgids.hashCode() : 1);
            result = result * 37 + (biz_id != null ? biz_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetChatMsg> {

        public String requestid;
        public List<Long> msgids;
        public Integer biz_id;

        public Builder() {
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder msgids(List<Long> msgids) {
            this.msgids = checkForNulls(msgids);
            return this;
        }

        public Builder biz_id(Integer biz_id) {
            this.biz_id = biz_id;
            return this;
        }

        @Override
        public GetChatMsg build() {
            return new GetChatMsg(this);
        }
    }
}
