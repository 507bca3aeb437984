package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request for the accounts of a user id, sent as CMD_GET_USER_INFO; the answer is a ResponseUserList.
 * No schema in the tree: request id at tag 1 as in the package's other requests, the user id at
 * tag 2 (a guess).
 */
public final class GetUserInfo extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long userid;

    private GetUserInfo(Builder builder) {
        this.requestid = builder.requestid;
        this.userid = builder.userid;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetUserInfo)) return false;
        GetUserInfo o = (GetUserInfo) other;
        return equals(requestid, o.requestid)
                && equals(userid, o.userid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (userid != null ? userid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetUserInfo> {

        public String requestid;
        public Long userid;

        public Builder() {
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder userid(Long userid) {
            this.userid = userid;
            return this;
        }

        @Override
        public GetUserInfo build() {
            return new GetUserInfo(this);
        }
    }
}
