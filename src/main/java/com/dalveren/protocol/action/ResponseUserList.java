package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/**
 * Reply to a get-user-info request: the accounts found. Tags after 2 follow the callers' constructor
 * order (a guess: no schema in the tree).
 */
public final class ResponseUserList extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer errcode;

    @ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = UserBrief.class)
    public final List<UserBrief> user;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean has_more;

    public ResponseUserList() {
        this(new Builder());
    }

    public ResponseUserList(String requestid, Integer errcode, List<UserBrief> user, Boolean has_more) {
        this.requestid = requestid;
        this.errcode = errcode;
        this.user = immutableCopyOf(user);
        this.has_more = has_more;
    }

    private ResponseUserList(Builder builder) {
        this(builder.requestid, builder.errcode, builder.user, builder.has_more);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResponseUserList)) return false;
        ResponseUserList o = (ResponseUserList) other;
        return equals(requestid, o.requestid)
                && equals(errcode, o.errcode)
                && equals(user, o.user)
                && equals(has_more, o.has_more);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (requestid != null ? requestid.hashCode() : 0);
            result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
            result = result * 37 + (user != null ? user.hashCode() : 0);
            result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ResponseUserList> {

        public String requestid;
        public Integer errcode;
        public List<UserBrief> user;
        public Boolean has_more;

        public Builder() {
        }

        public Builder(ResponseUserList message) {
            super(message);
            if (message == null) return;
            this.requestid = message.requestid;
            this.errcode = message.errcode;
            this.user = message.user;
            this.has_more = message.has_more;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        public Builder user(List<UserBrief> user) {
            this.user = user;
            return this;
        }

        public Builder has_more(Boolean has_more) {
            this.has_more = has_more;
            return this;
        }

        @Override
        public ResponseUserList build() {
            return new ResponseUserList(this);
        }
    }
}
