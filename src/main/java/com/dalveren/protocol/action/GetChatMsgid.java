package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request for a chat's message ids from a cursor, in either direction.
 */
public final class GetChatMsgid extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long conversation_id;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer biz_id;

    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long chatid;

    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public final Boolean around;

    @ProtoField(tag = 6, type = Message.Datatype.BOOL)
    public final Boolean chronological;

    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public final Long cursor;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer limit;

    public GetChatMsgid() {
        this(new Builder());
    }

    private GetChatMsgid(Builder builder) {
        this.requestid = builder.requestid;
        this.conversation_id = builder.conversation_id;
        this.biz_id = builder.biz_id;
        this.chatid = builder.chatid;
        this.around = builder.around;
        this.chronological = builder.chronological;
        this.cursor = builder.cursor;
        this.limit = builder.limit;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetChatMsgid)) return false;
        GetChatMsgid o = (GetChatMsgid) other;
        return equals(requestid, o.requestid)
                && equals(conversation_id, o.conversation_id)
                && equals(biz_id, o.biz_id)
                && equals(chatid, o.chatid)
                && equals(around, o.around)
                && equals(chronological, o.chronological)
                && equals(cursor, o.cursor)
                && equals(limit, o.limit);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (requestid != null ? requestid.hashCode() : 0);
            result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
            result = result * 37 + (biz_id != null ? biz_id.hashCode() : 0);
            result = result * 37 + (chatid != null ? chatid.hashCode() : 0);
            result = result * 37 + (around != null ? around.hashCode() : 0);
            result = result * 37 + (chronological != null ? chronological.hashCode() : 0);
            result = result * 37 + (cursor != null ? cursor.hashCode() : 0);
            result = result * 37 + (limit != null ? limit.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetChatMsgid> {

        public String requestid;
        public Long conversation_id;
        public Integer biz_id;
        public Long chatid;
        public Boolean around;
        public Boolean chronological;
        public Long cursor;
        public Integer limit;

        public Builder() {
        }

        public Builder(GetChatMsgid message) {
            super(message);
            if (message == null) return;
            this.requestid = message.requestid;
            this.conversation_id = message.conversation_id;
            this.biz_id = message.biz_id;
            this.chatid = message.chatid;
            this.around = message.around;
            this.chronological = message.chronological;
            this.cursor = message.cursor;
            this.limit = message.limit;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder conversation_id(Long conversation_id) {
            this.conversation_id = conversation_id;
            return this;
        }

        public Builder biz_id(Integer biz_id) {
            this.biz_id = biz_id;
            return this;
        }

        public Builder chatid(Long chatid) {
            this.chatid = chatid;
            return this;
        }

        public Builder around(Boolean around) {
            this.around = around;
            return this;
        }

        public Builder chronological(Boolean chronological) {
            this.chronological = chronological;
            return this;
        }

        public Builder cursor(Long cursor) {
            this.cursor = cursor;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        @Override
        public GetChatMsgid build() {
            return new GetChatMsgid(this);
        }
    }
}
