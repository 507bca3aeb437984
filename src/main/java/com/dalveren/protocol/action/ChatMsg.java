package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One chat message as the core server sends it; content holds the info message of its type.
 */
public final class ChatMsg extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long msgid;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long chatid;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long itemid;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer type;

    @ProtoField(tag = 5, type = Message.Datatype.BYTES)
    public final okio.ByteString content;

    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long from_userid;

    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public final Long to_userid;

    @ProtoField(tag = 8, type = Message.Datatype.INT64)
    public final Long shopid;

    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer timestamp;

    @ProtoField(tag = 10, type = Message.Datatype.INT64)
    public final Long modelid;

    @ProtoField(tag = 11, type = Message.Datatype.INT64)
    public final Long pchatid;

    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public final String text_content;

    @ProtoField(tag = 13, type = Message.Datatype.INT64)
    public final Long orderid;

    @ProtoField(tag = 14, type = Message.Datatype.INT32)
    public final Integer opt;

    @ProtoField(tag = 15, type = Message.Datatype.INT32)
    public final Integer msg_src;

    @ProtoField(tag = 16, type = Message.Datatype.STRING)
    public final String crm_activity_id;

    @ProtoField(tag = 17, type = Message.Datatype.INT64)
    public final Long sender_shop_id;

    @ProtoField(tag = 18)
    public final com.dalveren.protocol.shop.ChatGeneralText unsupported_message_text;

    @ProtoField(tag = 19, type = Message.Datatype.INT32)
    public final Integer biz_id;

    @ProtoField(tag = 20, type = Message.Datatype.INT64)
    public final Long conversation_id;

    @ProtoField(tag = 21, type = Message.Datatype.STRING)
    public final String requestid;

    public ChatMsg() {
        this(new Builder());
    }

    private ChatMsg(Builder builder) {
        this.msgid = builder.msgid;
        this.chatid = builder.chatid;
        this.itemid = builder.itemid;
        this.type = builder.type;
        this.content = builder.content;
        this.from_userid = builder.from_userid;
        this.to_userid = builder.to_userid;
        this.shopid = builder.shopid;
        this.timestamp = builder.timestamp;
        this.modelid = builder.modelid;
        this.pchatid = builder.pchatid;
        this.text_content = builder.text_content;
        this.orderid = builder.orderid;
        this.opt = builder.opt;
        this.msg_src = builder.msg_src;
        this.crm_activity_id = builder.crm_activity_id;
        this.sender_shop_id = builder.sender_shop_id;
        this.unsupported_message_text = builder.unsupported_message_text;
        this.biz_id = builder.biz_id;
        this.conversation_id = builder.conversation_id;
        this.requestid = builder.requestid;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatMsg)) return false;
        ChatMsg o = (ChatMsg) other;
        return equals(msgid, o.msgid)
                && equals(chatid, o.chatid)
                && equals(itemid, o.itemid)
                && equals(type, o.type)
                && equals(content, o.content)
                && equals(from_userid, o.from_userid)
                && equals(to_userid, o.to_userid)
                && equals(shopid, o.shopid)
                && equals(timestamp, o.timestamp)
                && equals(modelid, o.modelid)
                && equals(pchatid, o.pchatid)
                && equals(text_content, o.text_content)
                && equals(orderid, o.orderid)
                && equals(opt, o.opt)
                && equals(msg_src, o.msg_src)
                && equals(crm_activity_id, o.crm_activity_id)
                && equals(sender_shop_id, o.sender_shop_id)
                && equals(unsupported_message_text, o.unsupported_message_text)
                && equals(biz_id, o.biz_id)
                && equals(conversation_id, o.conversation_id)
                && equals(requestid, o.requestid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
            result = result * 37 + (chatid != null ? chatid.hashCode() : 0);
            result = result * 37 + (itemid != null ? itemid.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (from_userid != null ? from_userid.hashCode() : 0);
            result = result * 37 + (to_userid != null ? to_userid.hashCode() : 0);
            result = result * 37 + (shopid != null ? shopid.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (modelid != null ? modelid.hashCode() : 0);
            result = result * 37 + (pchatid != null ? pchatid.hashCode() : 0);
            result = result * 37 + (text_content != null ? text_content.hashCode() : 0);
            result = result * 37 + (orderid != null ? orderid.hashCode() : 0);
            result = result * 37 + (opt != null ? opt.hashCode() : 0);
            result = result * 37 + (msg_src != null ? msg_src.hashCode() : 0);
            result = result * 37 + (crm_activity_id != null ? crm_activity_id.hashCode() : 0);
            result = result * 37 + (sender_shop_id != null ? sender_shop_id.hashCode() : 0);
            result = result * 37 + (unsupported_message_text != null ? unsupported_message_text.hashCode() : 0);
            result = result * 37 + (biz_id != null ? biz_id.hashCode() : 0);
            result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
            result = result * 37 + (requestid != null ? requestid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsg> {

        public Long msgid;
        public Long chatid;
        public Long itemid;
        public Integer type;
        public okio.ByteString content;
        public Long from_userid;
        public Long to_userid;
        public Long shopid;
        public Integer timestamp;
        public Long modelid;
        public Long pchatid;
        public String text_content;
        public Long orderid;
        public Integer opt;
        public Integer msg_src;
        public String crm_activity_id;
        public Long sender_shop_id;
        public com.dalveren.protocol.shop.ChatGeneralText unsupported_message_text;
        public Integer biz_id;
        public Long conversation_id;
        public String requestid;

        public Builder() {
        }

        public Builder(ChatMsg message) {
            super(message);
            if (message == null) return;
            this.msgid = message.msgid;
            this.chatid = message.chatid;
            this.itemid = message.itemid;
            this.type = message.type;
            this.content = message.content;
            this.from_userid = message.from_userid;
            this.to_userid = message.to_userid;
            this.shopid = message.shopid;
            this.timestamp = message.timestamp;
            this.modelid = message.modelid;
            this.pchatid = message.pchatid;
            this.text_content = message.text_content;
            this.orderid = message.orderid;
            this.opt = message.opt;
            this.msg_src = message.msg_src;
            this.crm_activity_id = message.crm_activity_id;
            this.sender_shop_id = message.sender_shop_id;
            this.unsupported_message_text = message.unsupported_message_text;
            this.biz_id = message.biz_id;
            this.conversation_id = message.conversation_id;
            this.requestid = message.requestid;
        }

        public Builder msgid(Long msgid) {
            this.msgid = msgid;
            return this;
        }

        public Builder chatid(Long chatid) {
            this.chatid = chatid;
            return this;
        }

        public Builder itemid(Long itemid) {
            this.itemid = itemid;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder content(okio.ByteString content) {
            this.content = content;
            return this;
        }

        public Builder from_userid(Long from_userid) {
            this.from_userid = from_userid;
            return this;
        }

        public Builder to_userid(Long to_userid) {
            this.to_userid = to_userid;
            return this;
        }

        public Builder shopid(Long shopid) {
            this.shopid = shopid;
            return this;
        }

        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder modelid(Long modelid) {
            this.modelid = modelid;
            return this;
        }

        public Builder pchatid(Long pchatid) {
            this.pchatid = pchatid;
            return this;
        }

        public Builder text_content(String text_content) {
            this.text_content = text_content;
            return this;
        }

        public Builder orderid(Long orderid) {
            this.orderid = orderid;
            return this;
        }

        public Builder opt(Integer opt) {
            this.opt = opt;
            return this;
        }

        public Builder msg_src(Integer msg_src) {
            this.msg_src = msg_src;
            return this;
        }

        public Builder crm_activity_id(String crm_activity_id) {
            this.crm_activity_id = crm_activity_id;
            return this;
        }

        public Builder sender_shop_id(Long sender_shop_id) {
            this.sender_shop_id = sender_shop_id;
            return this;
        }

        public Builder unsupported_message_text(com.dalveren.protocol.shop.ChatGeneralText unsupported_message_text) {
            this.unsupported_message_text = unsupported_message_text;
            return this;
        }

        public Builder biz_id(Integer biz_id) {
            this.biz_id = biz_id;
            return this;
        }

        public Builder conversation_id(Long conversation_id) {
            this.conversation_id = conversation_id;
            return this;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        @Override
        public ChatMsg build() {
            return new ChatMsg(this);
        }
    }
}
