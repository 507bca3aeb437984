package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Protocol message of a core-server notification: its code or task name picks the handlers, the
 * action fields carry the in-app action and its push texts. Fields it is sent with beyond these stay
 * unknown fields.
 */
public final class Notification extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long id;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer noticode;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String task_name;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer ctime;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long action_id;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer action_cate;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String push_title;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String push_content;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String push_redirect;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String avatar_image;

    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public final String custom_data;

    @ProtoField(tag = 12, type = Message.Datatype.INT64)
    public final Long groupid;

    @ProtoField(tag = 13, type = Message.Datatype.INT64)
    public final Long userid;

    // Binary payload of in-app chat notifications. No file gives its field tag, so it is not read
    // from the wire and stays null; handlers that need it skip the notification.
    public final ByteString general_bytes;

    public Notification() {
        this(new Builder());
    }

    private Notification(Builder builder) {
        this.id = builder.id;
        this.noticode = builder.noticode;
        this.task_name = builder.task_name;
        this.ctime = builder.ctime;
        this.action_id = builder.action_id;
        this.action_cate = builder.action_cate;
        this.push_title = builder.push_title;
        this.push_content = builder.push_content;
        this.push_redirect = builder.push_redirect;
        this.avatar_image = builder.avatar_image;
        this.custom_data = builder.custom_data;
        this.groupid = builder.groupid;
        this.userid = builder.userid;
        this.general_bytes = builder.general_bytes;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Notification)) return false;
        Notification o = (Notification) other;
        return equals(id, o.id)
                && equals(noticode, o.noticode)
                && equals(task_name, o.task_name)
                && equals(ctime, o.ctime)
                && equals(action_id, o.action_id)
                && equals(action_cate, o.action_cate)
                && equals(push_title, o.push_title)
                && equals(push_content, o.push_content)
                && equals(push_redirect, o.push_redirect)
                && equals(avatar_image, o.avatar_image)
                && equals(custom_data, o.custom_data)
                && equals(groupid, o.groupid)
                && equals(userid, o.userid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (noticode != null ? noticode.hashCode() : 0);
            result = result * 37 + (task_name != null ? task_name.hashCode() : 0);
            result = result * 37 + (ctime != null ? ctime.hashCode() : 0);
            result = result * 37 + (action_id != null ? action_id.hashCode() : 0);
            result = result * 37 + (action_cate != null ? action_cate.hashCode() : 0);
            result = result * 37 + (push_title != null ? push_title.hashCode() : 0);
            result = result * 37 + (push_content != null ? push_content.hashCode() : 0);
            result = result * 37 + (push_redirect != null ? push_redirect.hashCode() : 0);
            result = result * 37 + (avatar_image != null ? avatar_image.hashCode() : 0);
            result = result * 37 + (custom_data != null ? custom_data.hashCode() : 0);
            result = result * 37 + (groupid != null ? groupid.hashCode() : 0);
            result = result * 37 + (userid != null ? userid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Notification> {

        public Long id;
        public Integer noticode;
        public String task_name;
        public Integer ctime;
        public Long action_id;
        public Integer action_cate;
        public String push_title;
        public String push_content;
        public String push_redirect;
        public String avatar_image;
        public String custom_data;
        public Long groupid;
        public Long userid;
        public ByteString general_bytes;

        public Builder() {
        }

        public Builder(Notification message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.noticode = message.noticode;
            this.task_name = message.task_name;
            this.ctime = message.ctime;
            this.action_id = message.action_id;
            this.action_cate = message.action_cate;
            this.push_title = message.push_title;
            this.push_content = message.push_content;
            this.push_redirect = message.push_redirect;
            this.avatar_image = message.avatar_image;
            this.custom_data = message.custom_data;
            this.groupid = message.groupid;
            this.userid = message.userid;
            this.general_bytes = message.general_bytes;
        }


        public Builder id(Long id) {
            this.id = id;
            return this;
        }


        public Builder noticode(Integer noticode) {
            this.noticode = noticode;
            return this;
        }


        public Builder task_name(String task_name) {
            this.task_name = task_name;
            return this;
        }


        public Builder ctime(Integer ctime) {
            this.ctime = ctime;
            return this;
        }


        public Builder action_id(Long action_id) {
            this.action_id = action_id;
            return this;
        }


        public Builder action_cate(Integer action_cate) {
            this.action_cate = action_cate;
            return this;
        }


        public Builder push_title(String push_title) {
            this.push_title = push_title;
            return this;
        }


        public Builder push_content(String push_content) {
            this.push_content = push_content;
            return this;
        }


        public Builder push_redirect(String push_redirect) {
            this.push_redirect = push_redirect;
            return this;
        }


        public Builder avatar_image(String avatar_image) {
            this.avatar_image = avatar_image;
            return this;
        }


        public Builder custom_data(String custom_data) {
            this.custom_data = custom_data;
            return this;
        }


        public Builder groupid(Long groupid) {
            this.groupid = groupid;
            return this;
        }


        public Builder userid(Long userid) {
            this.userid = userid;
            return this;
        }


        @Override
        public Notification build() {
            return new Notification(this);
        }
    }
}
