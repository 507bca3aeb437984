package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One account in a ResponseUserList: the fields its callers read (tags are a guess, in reading order).
 */
public final class UserBrief extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer userid;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String username;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer shopid;

    public UserBrief() {
        this(new Builder());
    }

    private UserBrief(Builder builder) {
        this.userid = builder.userid;
        this.username = builder.username;
        this.shopid = builder.shopid;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserBrief)) return false;
        UserBrief o = (UserBrief) other;
        return equals(userid, o.userid) && equals(username, o.username) && equals(shopid, o.shopid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (userid != null ? userid.hashCode() : 0);
            result = result * 37 + (username != null ? username.hashCode() : 0);
            result = result * 37 + (shopid != null ? shopid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UserBrief> {

        public Integer userid;
        public String username;
        public Integer shopid;

        public Builder() {
        }

        public Builder(UserBrief message) {
            super(message);
            if (message == null) return;
            this.userid = message.userid;
            this.username = message.username;
            this.shopid = message.shopid;
        }

        public Builder userid(Integer userid) {
            this.userid = userid;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder shopid(Integer shopid) {
            this.shopid = shopid;
            return this;
        }

        @Override
        public UserBrief build() {
            return new UserBrief(this);
        }
    }
}
