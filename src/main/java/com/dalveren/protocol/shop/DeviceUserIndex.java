/*
 * Holds an immutable record linking a user id to a device id, with an int64 row id and two int32
 * times, as a Wire protobuf message. Instances come from the public constructor or from a Builder
 * whose build() goes through the private constructor. equals and hashCode use all five fields, and
 * the hash is cached in the inherited hashCode field after first use.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class DeviceUserIndex extends Message {

    /**
     * No constructor or build() applies these defaults, so a field left unset stays null here.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final Integer DEFAULT_USERID = 0;
    public static final ByteString DEFAULT_DEVICEID = ByteString.EMPTY;
    public static final Integer DEFAULT_CREATE_TIME = 0;
    public static final Integer DEFAULT_UPDATE_TIME = 0;
    private static final long serialVersionUID = 0;

    /**
     * The tag numbers, not the field order, identify each value in encoded data, so changing a tag
     * breaks reading of data already encoded.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long id;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer userid;
    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString deviceid;
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer create_time;
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer update_time;

    public DeviceUserIndex(Long id, Integer userid, ByteString deviceid, Integer create_time, Integer update_time) {
        this.id = id;
        this.userid = userid;
        this.deviceid = deviceid;
        this.create_time = create_time;
        this.update_time = update_time;
    }

    /**
     * The fields are set through the public constructor first, then setBuilder hands the builder
     * to the Message base class for any state it tracks beyond the declared fields.
     */
    private DeviceUserIndex(Builder builder) {
        this(builder.id, builder.userid, builder.deviceid, builder.create_time, builder.update_time);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeviceUserIndex)) {
            return false;
        }
        DeviceUserIndex other = (DeviceUserIndex) obj;
        // Each pair is compared with the inherited two-argument equals helper, so fields that are
        // null on both sides count as equal.
        return (equals(id, other.id))
                && (equals(userid, other.userid))
                && (equals(deviceid, other.deviceid))
                && (equals(create_time, other.create_time))
                && (equals(update_time, other.update_time));
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a message whose hash is really 0 is recomputed on each
        // call. Example: id = 1L with the other fields null gives 1, 37, 1369, 50653, then
        // 1874161, which is cached.
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (userid != null ? userid.hashCode() : 0);
            result = result * 37 + (deviceid != null ? deviceid.hashCode() : 0);
            result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
            result = result * 37 + (update_time != null ? update_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DeviceUserIndex> {

        public Long id;
        public Integer userid;
        public ByteString deviceid;
        public Integer create_time;
        public Integer update_time;

        public Builder() {
            super();
        }

        /**
         * A null message leaves every field null, like the no-argument constructor.
         */
        public Builder(DeviceUserIndex message) {
            super(message);
            if (message == null) {
                return;
            }
            this.id = message.id;
            this.userid = message.userid;
            this.deviceid = message.deviceid;
            this.create_time = message.create_time;
            this.update_time = message.update_time;
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder userid(Integer userid) {
            this.userid = userid;
            return this;
        }

        public Builder deviceid(ByteString deviceid) {
            this.deviceid = deviceid;
            return this;
        }

        public Builder create_time(Integer create_time) {
            this.create_time = create_time;
            return this;
        }

        public Builder update_time(Integer update_time) {
            this.update_time = update_time;
            return this;
        }

        @Override
        public DeviceUserIndex build() {
            return new DeviceUserIndex(this);
        }
    }

}
