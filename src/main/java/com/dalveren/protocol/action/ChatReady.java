package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.Collections;
import java.util.List;

/**
 * Tells the core server the client is ready for chat: last connect time, last message id, which
 * pushes it does not need, and the business ids it serves. Tags follow the order ChatReadyCommand
 * sets the fields in.
 */
public final class ChatReady extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer inapp_timestamp;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long last_msgid;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public final Boolean no_need_chat;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean no_need_noti;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 6, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> biz_ids;

    public ChatReady() {
        this(new Builder());
    }

    private ChatReady(Builder builder) {
        this.inapp_timestamp = builder.inapp_timestamp;
        this.last_msgid = builder.last_msgid;
        this.no_need_chat = builder.no_need_chat;
        this.no_need_noti = builder.no_need_noti;
        this.requestid = builder.requestid;
        this.biz_ids = builder.biz_ids == null ? Collections.<Integer>emptyList() : immutableCopyOf(builder.biz_ids);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatReady)) return false;
        ChatReady o = (ChatReady) other;
        return equals(inapp_timestamp, o.inapp_timestamp)
                && equals(last_msgid, o.last_msgid)
                && equals(no_need_chat, o.no_need_chat)
                && equals(no_need_noti, o.no_need_noti)
                && equals(requestid, o.requestid)
                && equals(biz_ids, o.biz_ids);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (inapp_timestamp != null ? inapp_timestamp.hashCode() : 0);
            result = result * 37 + (last_msgid != null ? last_msgid.hashCode() : 0);
            result = result * 37 + (no_need_chat != null ? no_need_chat.hashCode() : 0);
            result = result * 37 + (no_need_noti != null ? no_need_noti.hashCode() : 0);
            result = result * 37 + (requestid != null ? requestid.hashCode() : 0);
            result = result * 37 + biz_ids.hashCode();
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatReady> {

        public Integer inapp_timestamp;
        public Long last_msgid;
        public Boolean no_need_chat;
        public Boolean no_need_noti;
        public String requestid;
        public List<Integer> biz_ids;

        public Builder() {
        }

        public Builder inapp_timestamp(Integer inapp_timestamp) {
            this.inapp_timestamp = inapp_timestamp;
            return this;
        }

        public Builder last_msgid(Long last_msgid) {
            this.last_msgid = last_msgid;
            return this;
        }

        public Builder no_need_chat(Boolean no_need_chat) {
            this.no_need_chat = no_need_chat;
            return this;
        }

        public Builder no_need_noti(Boolean no_need_noti) {
            this.no_need_noti = no_need_noti;
            return this;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder biz_ids(List<Integer> biz_ids) {
            this.biz_ids = checkForNulls(biz_ids);
            return this;
        }

        @Override
        public ChatReady build() {
            return new ChatReady(this);
        }
    }
}
