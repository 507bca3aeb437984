/*
 * Holds one immutable device record as a Wire protobuf message: device and push-token bytes,
 * several int32 times, app, OS and platform codes as uint32, country and machine-code strings, an
 * extra-info byte blob, and user and row ids. Instances come from the fifteen-argument constructor
 * or from a Builder whose build() goes through the private constructor. equals compares all
 * fifteen fields, and hashCode folds them in declaration order with multiplier 37, caching the
 * result in the inherited hashCode field. The order used in these methods does not affect
 * encoding, which follows the tags.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class DeviceV2 extends Message {

    /**
     * The constructors and build() never fill in these defaults; an unset field is null, not its
     * default.
     */
    public static final ByteString DEFAULT_DEVICEID = ByteString.EMPTY;
    public static final ByteString DEFAULT_PN_TOKEN = ByteString.EMPTY;
    public static final Integer DEFAULT_CTIME = 0;
    public static final Integer DEFAULT_MTIME = 0;
    public static final Integer DEFAULT_DEVICE_HASH = 0;
    public static final Integer DEFAULT_APPVERSION = 0;
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_MACHINE_CODE = "";
    public static final ByteString DEFAULT_EXTINFO = ByteString.EMPTY;
    public static final Integer DEFAULT_USERID = 0;
    public static final Long DEFAULT_ID = 0L;
    public static final Integer DEFAULT_APPID = 0;
    public static final Integer DEFAULT_OS = 0;
    public static final Integer DEFAULT_PLATFORM = 0;
    public static final Integer DEFAULT_UTIME = 0;
    private static final long serialVersionUID = 0;

    /**
     * Under protobuf encoding, tags 1 to 15 each fit in a single-byte key, so any field added past
     * tag 15 takes a two-byte key.
     */
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString deviceid;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString pn_token;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer ctime;
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer mtime;
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer device_hash;
    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer appversion;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String country;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String machine_code;
    @ProtoField(tag = 9, type = Datatype.BYTES)
    public final ByteString extinfo;
    @ProtoField(tag = 10, type = Datatype.INT32)
    public final Integer userid;
    @ProtoField(tag = 11, type = Datatype.INT64)
    public final Long id;
    /**
     * Declared UINT32 but held in a signed Integer, so encoded values above 2147483647 read back
     * as negative; for example 4294967295 arrives as -1.
     */
    @ProtoField(tag = 12, type = Datatype.UINT32)
    public final Integer appid;
    @ProtoField(tag = 13, type = Datatype.UINT32)
    public final Integer os;
    @ProtoField(tag = 14, type = Datatype.UINT32)
    public final Integer platform;
    @ProtoField(tag = 15, type = Datatype.INT32)
    public final Integer utime;

    /**
     * Arguments follow tag order 1 through 15; because neighbouring parameters often share the
     * type Integer or ByteString, swapped arguments still compile, so the Builder is easier to get
     * right.
     */
    public DeviceV2(ByteString deviceid, ByteString pn_token, Integer ctime, Integer mtime, Integer device_hash, Integer appversion, String country, String machine_code, ByteString extinfo, Integer userid, Long id, Integer appid, Integer os, Integer platform, Integer utime) {
        this.deviceid = deviceid;
        this.pn_token = pn_token;
        this.ctime = ctime;
        this.mtime = mtime;
        this.device_hash = device_hash;
        this.appversion = appversion;
        this.country = country;
        this.machine_code = machine_code;
        this.extinfo = extinfo;
        this.userid = userid;
        this.id = id;
        this.appid = appid;
        this.os = os;
        this.platform = platform;
        this.utime = utime;
    }

    /**
     * The fields are set through the public constructor first, then setBuilder hands the builder
     * to the Message base class for any state it tracks beyond the declared fields.
     */
    private DeviceV2(Builder builder) {
        this(builder.deviceid, builder.pn_token, builder.ctime, builder.mtime, builder.device_hash, builder.appversion, builder.country, builder.machine_code, builder.extinfo, builder.userid, builder.id, builder.appid, builder.os, builder.platform, builder.utime);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeviceV2)) {
            return false;
        }
        DeviceV2 other = (DeviceV2) obj;
        // Stops at the first differing field, using the inherited two-argument equals helper,
        // under which two null fields count as equal.
        return (equals(deviceid, other.deviceid))
                && (equals(pn_token, other.pn_token))
                && (equals(ctime, other.ctime))
                && (equals(mtime, other.mtime))
                && (equals(device_hash, other.device_hash))
                && (equals(appversion, other.appversion))
                && (equals(country, other.country))
                && (equals(machine_code, other.machine_code))
                && (equals(extinfo, other.extinfo))
                && (equals(userid, other.userid))
                && (equals(id, other.id))
                && (equals(appid, other.appid))
                && (equals(os, other.os))
                && (equals(platform, other.platform))
                && (equals(utime, other.utime));
    }

    @Override
    public int hashCode() {
        // A cached 0 means not computed yet, so a record hashing to exactly 0 is rebuilt on each
        // call. Example: every field null except utime = 5 stays 0 through fourteen steps, then 0
        // * 37 + 5 = 5, which is cached.
        int result = hashCode;
        if (result == 0) {
            result = deviceid != null ? deviceid.hashCode() : 0;
            result = result * 37 + (pn_token != null ? pn_token.hashCode() : 0);
            result = result * 37 + (ctime != null ? ctime.hashCode() : 0);
            result = result * 37 + (mtime != null ? mtime.hashCode() : 0);
            result = result * 37 + (device_hash != null ? device_hash.hashCode() : 0);
            result = result * 37 + (appversion != null ? appversion.hashCode() : 0);
            result = result * 37 + (country != null ? country.hashCode() : 0);
            result = result * 37 + (machine_code != null ? machine_code.hashCode() : 0);
            result = result * 37 + (extinfo != null ? extinfo.hashCode() : 0);
            result = result * 37 + (userid != null ? userid.hashCode() : 0);
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (appid != null ? appid.hashCode() : 0);
            result = result * 37 + (os != null ? os.hashCode() : 0);
            result = result * 37 + (platform != null ? platform.hashCode() : 0);
            result = result * 37 + (utime != null ? utime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart of DeviceV2: its public fields can be set directly or through chained
     * setters, and nothing is checked before build().
     */
    public static final class Builder extends Message.Builder<DeviceV2> {

        public ByteString deviceid;
        public ByteString pn_token;
        public Integer ctime;
        public Integer mtime;
        public Integer device_hash;
        public Integer appversion;
        public String country;
        public String machine_code;
        public ByteString extinfo;
        public Integer userid;
        public Long id;
        public Integer appid;
        public Integer os;
        public Integer platform;
        public Integer utime;

        public Builder() {
            super();
        }

        /**
         * Copies the field references of an existing message, so a caller can change a few fields
         * and build a new record; a null message gives an empty builder, like the no-argument
         * constructor.
         */
        public Builder(DeviceV2 message) {
            super(message);
            if (message == null) {
                return;
            }
            this.deviceid = message.deviceid;
            this.pn_token = message.pn_token;
            this.ctime = message.ctime;
            this.mtime = message.mtime;
            this.device_hash = message.device_hash;
            this.appversion = message.appversion;
            this.country = message.country;
            this.machine_code = message.machine_code;
            this.extinfo = message.extinfo;
            this.userid = message.userid;
            this.id = message.id;
            this.appid = message.appid;
            this.os = message.os;
            this.platform = message.platform;
            this.utime = message.utime;
        }

        public Builder deviceid(ByteString deviceid) {
            this.deviceid = deviceid;
            return this;
        }

        /**
         * Each setter stores the value as given, null included, and returns this so calls can
         * chain.
         */
        public Builder pn_token(ByteString pn_token) {
            this.pn_token = pn_token;
            return this;
        }

        public Builder ctime(Integer ctime) {
            this.ctime = ctime;
            return this;
        }

        public Builder mtime(Integer mtime) {
            this.mtime = mtime;
            return this;
        }

        public Builder device_hash(Integer device_hash) {
            this.device_hash = device_hash;
            return this;
        }

        public Builder appversion(Integer appversion) {
            this.appversion = appversion;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder machine_code(String machine_code) {
            this.machine_code = machine_code;
            return this;
        }

        public Builder extinfo(ByteString extinfo) {
            this.extinfo = extinfo;
            return this;
        }

        public Builder userid(Integer userid) {
            this.userid = userid;
            return this;
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder appid(Integer appid) {
            this.appid = appid;
            return this;
        }

        /**
         * Like appid, os and platform are encoded as uint32, so a negative value passed here is
         * sent as a large unsigned number.
         */
        public Builder os(Integer os) {
            this.os = os;
            return this;
        }

        public Builder platform(Integer platform) {
            this.platform = platform;
            return this;
        }

        public Builder utime(Integer utime) {
            this.utime = utime;
            return this;
        }

        @Override
        public DeviceV2 build() {
            return new DeviceV2(this);
        }
    }

}
