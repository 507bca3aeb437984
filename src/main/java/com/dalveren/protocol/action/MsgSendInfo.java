/*
 * Immutable protobuf message describing one outgoing message: an id and raw content bytes, both
 * REQUIRED, plus optional notification, extended-service and command fields on wire tags 1 to 5.
 * Callers either pass all five values to the public constructor or fill a Builder, whose build()
 * checks the required fields before handing off to the private constructor. Equality and hashing
 * cover all five fields and treat two nulls as equal. The hash is stored in the inherited hashCode
 * field after first use.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class MsgSendInfo extends Message {

    /**
     * message id code
     */
    @ProtoField(tag = 1, type = Datatype.INT64, label = Label.REQUIRED)
    public final Long msgid;

    /**
     * message content
     */
    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString content;

    /**
     * is notification
     */
    @ProtoField(tag = 3, type = Datatype.BOOL)
    public final Boolean is_noti;

    /**
     * is extended service
     */
    @ProtoField(tag = 4, type = Datatype.BOOL)
    public final Boolean extended_service;

    /**
     * command
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer cmd;

    private static final long serialVersionUID = 0L;

    /**
     * Defaults a reader can fall back on when a field is null; neither constructor substitutes
     * them, so an absent field stays null.
     */
    public static final Long DEFAULT_MSGID = 0L;
    public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;
    public static final Boolean DEFAULT_IS_NOTI = false;
    public static final Boolean DEFAULT_EXTENDED_SERVICE = false;
    public static final Integer DEFAULT_CMD = 0;

    public MsgSendInfo(Long msgid, ByteString content, Boolean is_noti, Boolean extended_service, Integer cmd) {
        this.msgid = msgid;
        this.content = content;
        this.is_noti = is_noti;
        this.extended_service = extended_service;
        this.cmd = cmd;
    }

    /**
     * After the five fields are assigned, setBuilder passes the builder to the Wire base class for
     * the state that class keeps itself.
     */
    private MsgSendInfo(Builder builder) {
        this(builder.msgid, builder.content, builder.is_noti, builder.extended_service, builder.cmd);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MsgSendInfo)) return false;
        MsgSendInfo o = (MsgSendInfo) other;
        return equals(msgid, o.msgid)
                && equals(content, o.content)
                && equals(is_noti, o.is_noti)
                && equals(extended_service, o.extended_service)
                && equals(cmd, o.cmd);
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty, so a message whose fields all hash to zero, such as all
        // nulls, is recomputed on every call. Example: msgid 1 with the rest null gives 1 * 37^4 =
        // 1874161.
        int result = hashCode;
        if (result == 0) {
            result = msgid != null ? msgid.hashCode() : 0;
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (is_noti != null ? is_noti.hashCode() : 0);
            result = result * 37 + (extended_service != null ? extended_service.hashCode() : 0);
            result = result * 37 + (cmd != null ? cmd.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MsgSendInfo> {

        public Long msgid;
        public ByteString content;
        public Boolean is_noti;
        public Boolean extended_service;
        public Integer cmd;

        public Builder() {
        }

        public Builder(MsgSendInfo message) {
            super(message);
            // A null message leaves every field null, the same as the no-argument constructor.
            if (message == null) return;
            this.msgid = message.msgid;
            this.content = message.content;
            this.is_noti = message.is_noti;
            this.extended_service = message.extended_service;
            this.cmd = message.cmd;
        }

        public Builder msgid(Long msgid) {
            this.msgid = msgid;
            return this;
        }

        public Builder content(ByteString content) {
            this.content = content;
            return this;
        }

        public Builder is_noti(Boolean is_noti) {
            this.is_noti = is_noti;
            return this;
        }

        public Builder extended_service(Boolean extended_service) {
            this.extended_service = extended_service;
            return this;
        }

        public Builder cmd(Integer cmd) {
            this.cmd = cmd;
            return this;
        }

        @Override
        public MsgSendInfo build() {
            // Throws instead of building when msgid or content, the REQUIRED fields, is still
            // null, so a builder filled through setters must set both before calling build.
            checkRequiredFields();
            return new MsgSendInfo(this);
        }
    }
}
