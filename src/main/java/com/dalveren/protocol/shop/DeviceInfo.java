/*
 * Defines an immutable protocol-buffer message of device and client details on the Wire library's
 * Message base. Each of its 34 public final fields carries a ProtoField tag from 1 to 34 and a
 * wire datatype, and a null field means the value was not set. Instances come either from the
 * public 34-argument constructor or from the nested Builder: its chained setters fill the fields,
 * then build() passes them in tag order to that constructor and hands the builder to the base
 * class. equals compares all 34 fields, and hashCode folds them in the same order into a value
 * cached on the instance.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Declared final, so the instanceof test in equals can only match instances of exactly this class,
 * and equality stays symmetric.
 */
public final class DeviceInfo extends Message {

    /**
     * Fallback values, one per field: empty strings for STRING fields, zero for numbers, false for
     * BOOL and ByteString.EMPTY for BYTES. Nothing in this class assigns them to the fields, so a
     * field left unset stays null rather than taking its default.
     */
    public static final String DEFAULT_APP_PACKAGE_NAME = "";

    public static final String DEFAULT_APP_VERSION_NAME = "";

    public static final String DEFAULT_CARRIER = "";

    public static final String DEFAULT_CELLULAR_TYPE = "";

    public static final String DEFAULT_CLIENT_IP = "";

    public static final String DEFAULT_CLIENT_TYPE = "";

    public static final String DEFAULT_COUNTRY = "";

    public static final String DEFAULT_DEVICE_BRAND = "";

    public static final String DEFAULT_DEVICE_MODEL = "";

    public static final String DEFAULT_GCM_SUBSCRIPTION = "";

    public static final String DEFAULT_ID = "";

    public static final String DEFAULT_LANGUAGE = "";

    public static final String DEFAULT_MACHINE_CODE = "";

    public static final String DEFAULT_NETWORK_TYPE = "";

    public static final String DEFAULT_SECURITY_DEVICE_FINGERPRINT = "";

    public static final String DEFAULT_SOURCE = "";

    public static final String DEFAULT_SYSTEM_VERSION = "";

    public static final String DEFAULT_TONGDUN_BLACKBOS_DATA = "";

    public static final String DEFAULT_USER_AGENT = "";

    /**
     * Boxed types match the boxed field types, so an unset field can be null while its default is
     * a distinct 0.
     */
    public static final Integer DEFAULT_APPVERSION = 0;

    /**
     * Fixes the Java serialization version id at zero, so the id does not change when fields are
     * added or removed.
     */
    private static final long serialVersionUID = 0L;

    /**
     * ByteString.EMPTY is a zero-length immutable byte string, the BYTES counterpart of the
     * empty-string defaults above.
     */
    public static final ByteString DEFAULT_PN_TOKEN = ByteString.EMPTY;

    public static final Boolean DEFAULT_IS_ROOTED = false;

    public static final ByteString DEFAULT_DEVICE_FINGERPRINT = ByteString.EMPTY;

    public static final Boolean DEFAULT_IS_FINGERPRINT_TEMPERED = false;

    public static final ByteString DEFAULT_FINGERPRINT_BEFORE_TEMPER = ByteString.EMPTY;

    /**
     * A real coordinate of exactly 0.0 equals this default by value, so only a null versus
     * non-null field tells unset apart from set to zero.
     */
    public static final Float DEFAULT_LATITUDE = 0F;

    public static final Float DEFAULT_LONGITUDE = 0F;

    public static final Integer DEFAULT_LOCATION_SETTING = 0;

    public static final Integer DEFAULT_PLATFORM = 0;

    public static final Integer DEFAULT_RN_VERSION = 0;

    /**
     * INT64 fields use boxed Long defaults of 0L; this class attaches no unit to create_time or
     * update_time.
     */
    public static final Long DEFAULT_CREATE_TIME = 0L;

    public static final Boolean DEFAULT_IS_USING_VPN = false;

    public static final Long DEFAULT_UPDATE_TIME = 0L;

    public static final ByteString DEFAULT_DEVICEID = ByteString.EMPTY;

    /**
     * The tag, not the Java name, identifies each field in the encoded protobuf bytes. Renaming a
     * Java field keeps the wire format, but changing a tag or datatype makes data encoded earlier
     * decode into a different field.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String id;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String machine_code;

    /**
     * INT32 is written as a protobuf varint, so small non-negative values take one or two bytes,
     * while under that standard any negative value takes ten bytes.
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer appversion;

    /**
     * BYTES fields hold raw bytes as okio ByteString values, which are immutable, so sharing one
     * instance between messages and builders cannot let either side change the bytes.
     */
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString pn_token;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String user_agent;

    @ProtoField(tag = 6, type = Message.Datatype.BOOL)
    public final Boolean is_rooted;

    @ProtoField(tag = 7, type = Message.Datatype.BYTES)
    public final ByteString device_fingerprint;

    @ProtoField(tag = 8, type = Message.Datatype.BOOL)
    public final Boolean is_fingerprint_tempered;

    @ProtoField(tag = 9, type = Message.Datatype.BYTES)
    public final ByteString fingerprint_before_temper;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String gcm_subscription;

    /**
     * FLOAT is a 32-bit IEEE value, so latitude and longitude keep only about seven significant
     * decimal digits; a coordinate given with nine digits loses its last two or so when stored
     * here.
     */
    @ProtoField(tag = 11, type = Message.Datatype.FLOAT)
    public final Float latitude;

    @ProtoField(tag = 12, type = Message.Datatype.FLOAT)
    public final Float longitude;

    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer location_setting;

    @ProtoField(tag = 14, type = Message.Datatype.INT32)
    public final Integer platform;

    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public final String source;

    @ProtoField(tag = 16, type = Message.Datatype.STRING)
    public final String system_version;

    @ProtoField(tag = 17, type = Message.Datatype.STRING)
    public final String client_ip;

    @ProtoField(tag = 18, type = Message.Datatype.STRING)
    public final String language;

    @ProtoField(tag = 19, type = Message.Datatype.STRING)
    public final String app_version_name;

    @ProtoField(tag = 20, type = Message.Datatype.STRING)
    public final String device_model;

    @ProtoField(tag = 21, type = Message.Datatype.STRING)
    public final String device_brand;

    @ProtoField(tag = 22, type = Message.Datatype.STRING)
    public final String network_type;

    @ProtoField(tag = 23, type = Message.Datatype.STRING)
    public final String cellular_type;

    @ProtoField(tag = 24, type = Message.Datatype.INT32)
    public final Integer rn_version;

    @ProtoField(tag = 25, type = Message.Datatype.STRING)
    public final String client_type;

    @ProtoField(tag = 26, type = Message.Datatype.STRING)
    public final String tongdun_blackbos_data;

    /**
     * INT64 maps to a boxed Long and, like INT32, is written as a varint.
     */
    @ProtoField(tag = 27, type = Message.Datatype.INT64)
    public final Long create_time;

    @ProtoField(tag = 28, type = Message.Datatype.STRING)
    public final String app_package_name;

    @ProtoField(tag = 29, type = Message.Datatype.BOOL)
    public final Boolean is_using_vpn;

    @ProtoField(tag = 30, type = Message.Datatype.STRING)
    public final String carrier;

    @ProtoField(tag = 31, type = Message.Datatype.INT64)
    public final Long update_time;

    @ProtoField(tag = 32, type = Message.Datatype.BYTES)
    public final ByteString deviceid;

    @ProtoField(tag = 33, type = Message.Datatype.STRING)
    public final String security_device_fingerprint;

    @ProtoField(tag = 34, type = Message.Datatype.STRING)
    public final String country;

    /**
     * Reached only from Builder.build(). The arguments must follow the public constructor's
     * parameter order exactly, which is tag order. Most parameters are Strings, so swapping two of
     * them would still compile and silently store each value under the other field's tag.
     */
    private DeviceInfo(Builder builder) {
        this(builder.id, builder.machine_code, builder.appversion, builder.pn_token, builder.user_agent, builder.is_rooted, builder.device_fingerprint, builder.is_fingerprint_tempered, builder.fingerprint_before_temper, builder.gcm_subscription, builder.latitude, builder.longitude, builder.location_setting, builder.platform, builder.source, builder.system_version, builder.client_ip, builder.language, builder.app_version_name, builder.device_model, builder.device_brand, builder.network_type, builder.cellular_type, builder.rn_version, builder.client_type, builder.tongdun_blackbos_data, builder.create_time, builder.app_package_name, builder.is_using_vpn, builder.carrier, builder.update_time, builder.deviceid, builder.security_device_fingerprint, builder.country);
        // Runs after every field is assigned and passes the builder itself to the Message base;
        // the public constructor path never makes this call.
        setBuilder(builder);
    }

    /**
     * Assigns each argument as given, with no null checks, validation or copying, so a null
     * argument leaves that field unset and each object is shared with the caller.
     */
    public DeviceInfo(String id, String machine_code, Integer appversion, ByteString pn_token, String user_agent, Boolean is_rooted, ByteString device_fingerprint, Boolean is_fingerprint_tempered, ByteString fingerprint_before_temper, String gcm_subscription, Float latitude, Float longitude, Integer location_setting, Integer platform, String source, String system_version, String client_ip, String language, String app_version_name, String device_model, String device_brand, String network_type, String cellular_type, Integer rn_version, String client_type, String tongdun_blackbos_data, Long create_time, String app_package_name, Boolean is_using_vpn, String carrier, Long update_time, ByteString deviceid, String security_device_fingerprint, String country) {
        this.id = id;
        this.machine_code = machine_code;
        this.appversion = appversion;
        this.pn_token = pn_token;
        this.user_agent = user_agent;
        this.is_rooted = is_rooted;
        this.device_fingerprint = device_fingerprint;
        this.is_fingerprint_tempered = is_fingerprint_tempered;
        this.fingerprint_before_temper = fingerprint_before_temper;
        this.gcm_subscription = gcm_subscription;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location_setting = location_setting;
        this.platform = platform;
        this.source = source;
        this.system_version = system_version;
        this.client_ip = client_ip;
        this.language = language;
        this.app_version_name = app_version_name;
        this.device_model = device_model;
        this.device_brand = device_brand;
        this.network_type = network_type;
        this.cellular_type = cellular_type;
        this.rn_version = rn_version;
        this.client_type = client_type;
        this.tongdun_blackbos_data = tongdun_blackbos_data;
        this.create_time = create_time;
        this.app_package_name = app_package_name;
        this.is_using_vpn = is_using_vpn;
        this.carrier = carrier;
        this.update_time = update_time;
        this.deviceid = deviceid;
        this.security_device_fingerprint = security_device_fingerprint;
        this.country = country;
    }

    public boolean equals(Object obj) {
        // Identity short-circuits first; a null argument falls to the next test, since instanceof
        // is false for null.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo o = (DeviceInfo) obj;
        // Compares the 34 fields pairwise in tag order with the base class's two-argument equals
        // helper, and the && chain stops at the first pair that differs. Only these declared
        // fields take part, so any other state held by the Message base does not affect the
        // result.
        return equals(this.id, o.id) && equals(this.machine_code, o.machine_code) && equals(this.appversion, o.appversion) && equals(this.pn_token, o.pn_token) && equals(this.user_agent, o.user_agent) && equals(this.is_rooted, o.is_rooted) && equals(this.device_fingerprint, o.device_fingerprint) && equals(this.is_fingerprint_tempered, o.is_fingerprint_tempered) && equals(this.fingerprint_before_temper, o.fingerprint_before_temper) && equals(this.gcm_subscription, o.gcm_subscription) && equals(this.latitude, o.latitude) && equals(this.longitude, o.longitude) && equals(this.location_setting, o.location_setting) && equals(this.platform, o.platform) && equals(this.source, o.source) && equals(this.system_version, o.system_version) && equals(this.client_ip, o.client_ip) && equals(this.language, o.language) && equals(this.app_version_name, o.app_version_name) && equals(this.device_model, o.device_model) && equals(this.device_brand, o.device_brand) && equals(this.network_type, o.network_type) && equals(this.cellular_type, o.cellular_type) && equals(this.rn_version, o.rn_version) && equals(this.client_type, o.client_type) && equals(this.tongdun_blackbos_data, o.tongdun_blackbos_data) && equals(this.create_time, o.create_time) && equals(this.app_package_name, o.app_package_name) && equals(this.is_using_vpn, o.is_using_vpn) && equals(this.carrier, o.carrier) && equals(this.update_time, o.update_time) && equals(this.deviceid, o.deviceid) && equals(this.security_device_fingerprint, o.security_device_fingerprint) && equals(this.country, o.country);
    }

    /**
     * The result is cached in the hashCode field inherited from Message, with 0 meaning not
     * computed yet. A message whose fields combine to 0 therefore recomputes on every call, for
     * instance one with every field null, where each step gives (0 + 0) * 37 and the result stays
     * 0.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        String id = this.id;
        // i starts at 0 and is used only for country's hash, so a null country adds nothing.
        int i = 0;
        // Each step adds the next field's hash, or 0 for null, to the running total and multiplies
        // by 37, in tag order; int overflow wraps around. With only security_device_fingerprint
        // set to "a" (hash 97), result34 is 97 * 37 = 3589, and a null country leaves 3589 as the
        // final value.
        int result2 = (id != null ? id.hashCode() : 0) * 37;
        String machine_code = this.machine_code;
        int result3 = (result2 + (machine_code != null ? machine_code.hashCode() : 0)) * 37;
        Integer appversion = this.appversion;
        int result4 = (result3 + (appversion != null ? appversion.hashCode() : 0)) * 37;
        ByteString pn_token = this.pn_token;
        int result5 = (result4 + (pn_token != null ? pn_token.hashCode() : 0)) * 37;
        String user_agent = this.user_agent;
        int result6 = (result5 + (user_agent != null ? user_agent.hashCode() : 0)) * 37;
        Boolean is_rooted = this.is_rooted;
        int result7 = (result6 + (is_rooted != null ? is_rooted.hashCode() : 0)) * 37;
        ByteString device_fingerprint = this.device_fingerprint;
        int result8 = (result7 + (device_fingerprint != null ? device_fingerprint.hashCode() : 0)) * 37;
        Boolean is_fingerprint_tempered = this.is_fingerprint_tempered;
        int result9 = (result8 + (is_fingerprint_tempered != null ? is_fingerprint_tempered.hashCode() : 0)) * 37;
        ByteString fingerprint_before_temper = this.fingerprint_before_temper;
        int result10 = (result9 + (fingerprint_before_temper != null ? fingerprint_before_temper.hashCode() : 0)) * 37;
        String gcm_subscription = this.gcm_subscription;
        int result11 = (result10 + (gcm_subscription != null ? gcm_subscription.hashCode() : 0)) * 37;
        Float latitude = this.latitude;
        // Float.hashCode works from the float's bit pattern, so 0.0F and -0.0F give different
        // hashes at this step.
        int result12 = (result11 + (latitude != null ? latitude.hashCode() : 0)) * 37;
        Float longitude = this.longitude;
        int result13 = (result12 + (longitude != null ? longitude.hashCode() : 0)) * 37;
        Integer location_setting = this.location_setting;
        int result14 = (result13 + (location_setting != null ? location_setting.hashCode() : 0)) * 37;
        Integer platform = this.platform;
        int result15 = (result14 + (platform != null ? platform.hashCode() : 0)) * 37;
        String source = this.source;
        int result16 = (result15 + (source != null ? source.hashCode() : 0)) * 37;
        String system_version = this.system_version;
        int result17 = (result16 + (system_version != null ? system_version.hashCode() : 0)) * 37;
        String client_ip = this.client_ip;
        int result18 = (result17 + (client_ip != null ? client_ip.hashCode() : 0)) * 37;
        String language = this.language;
        int result19 = (result18 + (language != null ? language.hashCode() : 0)) * 37;
        String app_version_name = this.app_version_name;
        int result20 = (result19 + (app_version_name != null ? app_version_name.hashCode() : 0)) * 37;
        String device_model = this.device_model;
        int result21 = (result20 + (device_model != null ? device_model.hashCode() : 0)) * 37;
        String device_brand = this.device_brand;
        int result22 = (result21 + (device_brand != null ? device_brand.hashCode() : 0)) * 37;
        String network_type = this.network_type;
        int result23 = (result22 + (network_type != null ? network_type.hashCode() : 0)) * 37;
        String cellular_type = this.cellular_type;
        int result24 = (result23 + (cellular_type != null ? cellular_type.hashCode() : 0)) * 37;
        Integer rn_version = this.rn_version;
        int result25 = (result24 + (rn_version != null ? rn_version.hashCode() : 0)) * 37;
        String client_type = this.client_type;
        int result26 = (result25 + (client_type != null ? client_type.hashCode() : 0)) * 37;
        String tongdun_blackbos_data = this.tongdun_blackbos_data;
        int result27 = (result26 + (tongdun_blackbos_data != null ? tongdun_blackbos_data.hashCode() : 0)) * 37;
        Long create_time = this.create_time;
        // Long.hashCode XORs the upper and lower 32-bit halves, so for example 0L contributes 0
        // and a value below 2^32 contributes its low bits unchanged.
        int result28 = (result27 + (create_time != null ? create_time.hashCode() : 0)) * 37;
        String app_package_name = this.app_package_name;
        int result29 = (result28 + (app_package_name != null ? app_package_name.hashCode() : 0)) * 37;
        Boolean is_using_vpn = this.is_using_vpn;
        int result30 = (result29 + (is_using_vpn != null ? is_using_vpn.hashCode() : 0)) * 37;
        String carrier = this.carrier;
        int result31 = (result30 + (carrier != null ? carrier.hashCode() : 0)) * 37;
        Long update_time = this.update_time;
        int result32 = (result31 + (update_time != null ? update_time.hashCode() : 0)) * 37;
        ByteString deviceid = this.deviceid;
        int result33 = (result32 + (deviceid != null ? deviceid.hashCode() : 0)) * 37;
        String security_device_fingerprint = this.security_device_fingerprint;
        int result34 = (result33 + (security_device_fingerprint != null ? security_device_fingerprint.hashCode() : 0)) * 37;
        String country = this.country;
        // country is added last without a further multiplication by 37, so its raw hash goes
        // straight into the result. Reordering these steps would change every hash value, though
        // equal messages would still hash alike.
        if (country != null) {
            i = country.hashCode();
        }
        int result35 = result34 + i;
        // Stores the result for later calls without any lock; concurrent first calls may each
        // compute it, and they get the same value because every field is final.
        this.hashCode = result35;
        return result35;
    }

    /**
     * Mutable collector for the same 34 fields, listed alphabetically here rather than by tag. The
     * fields are public, so they can be set directly or through the chained setters, and any left
     * null reach the message as unset.
     */
    public static final class Builder extends Message.Builder<DeviceInfo> {
        public String app_package_name;
        public String app_version_name;
        public Integer appversion;
        public String carrier;
        public String cellular_type;
        public String client_ip;
        public String client_type;
        public String country;
        public Long create_time;
        public String device_brand;
        public ByteString device_fingerprint;
        public String device_model;
        public ByteString deviceid;
        public ByteString fingerprint_before_temper;
        public String gcm_subscription;
        public String id;
        public Boolean is_fingerprint_tempered;
        public Boolean is_rooted;
        public Boolean is_using_vpn;
        public String language;
        public Float latitude;
        public Integer location_setting;
        public Float longitude;
        public String machine_code;
        public String network_type;
        public Integer platform;
        public ByteString pn_token;
        public Integer rn_version;
        public String security_device_fingerprint;
        public String source;
        public String system_version;
        public String tongdun_blackbos_data;
        public Long update_time;
        public String user_agent;

        /**
         * Starts with every field null, so calling build() straight away gives a message with no
         * field set.
         */
        public Builder() {
        }

        /**
         * Copy constructor for editing an existing message. super(message) must run first, as Java
         * requires, and then each field is copied by reference when message is not null; for a
         * null message only the super call runs and every field stays null. Because Strings and
         * ByteStrings are immutable and this builder holds its own references, later setter calls
         * replace values here without changing the original message.
         */
        public Builder(DeviceInfo message) {
            super(message);
            if (message != null) {
                this.id = message.id;
                this.machine_code = message.machine_code;
                this.appversion = message.appversion;
                this.pn_token = message.pn_token;
                this.user_agent = message.user_agent;
                this.is_rooted = message.is_rooted;
                this.device_fingerprint = message.device_fingerprint;
                this.is_fingerprint_tempered = message.is_fingerprint_tempered;
                this.fingerprint_before_temper = message.fingerprint_before_temper;
                this.gcm_subscription = message.gcm_subscription;
                this.latitude = message.latitude;
                this.longitude = message.longitude;
                this.location_setting = message.location_setting;
                this.platform = message.platform;
                this.source = message.source;
                this.system_version = message.system_version;
                this.client_ip = message.client_ip;
                this.language = message.language;
                this.app_version_name = message.app_version_name;
                this.device_model = message.device_model;
                this.device_brand = message.device_brand;
                this.network_type = message.network_type;
                this.cellular_type = message.cellular_type;
                this.rn_version = message.rn_version;
                this.client_type = message.client_type;
                this.tongdun_blackbos_data = message.tongdun_blackbos_data;
                this.create_time = message.create_time;
                this.app_package_name = message.app_package_name;
                this.is_using_vpn = message.is_using_vpn;
                this.carrier = message.carrier;
                this.update_time = message.update_time;
                this.deviceid = message.deviceid;
                this.security_device_fingerprint = message.security_device_fingerprint;
                this.country = message.country;
            }
        }

        /**
         * Each setter stores its argument, null included, and returns this so calls chain, as in
         * new Builder().id(x).platform(1).build(); passing null clears a value set earlier.
         */
        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder machine_code(String machine_code) {
            this.machine_code = machine_code;
            return this;
        }

        public Builder appversion(Integer appversion) {
            this.appversion = appversion;
            return this;
        }

        /**
         * Keeps the given ByteString reference as is; an empty ByteString and null both reach the
         * message, but only null marks the field unset.
         */
        public Builder pn_token(ByteString pn_token) {
            this.pn_token = pn_token;
            return this;
        }

        public Builder user_agent(String user_agent) {
            this.user_agent = user_agent;
            return this;
        }

        public Builder is_rooted(Boolean is_rooted) {
            this.is_rooted = is_rooted;
            return this;
        }

        public Builder device_fingerprint(ByteString device_fingerprint) {
            this.device_fingerprint = device_fingerprint;
            return this;
        }

        public Builder is_fingerprint_tempered(Boolean is_fingerprint_tempered) {
            this.is_fingerprint_tempered = is_fingerprint_tempered;
            return this;
        }

        public Builder fingerprint_before_temper(ByteString fingerprint_before_temper) {
            this.fingerprint_before_temper = fingerprint_before_temper;
            return this;
        }

        public Builder gcm_subscription(String gcm_subscription) {
            this.gcm_subscription = gcm_subscription;
            return this;
        }

        /**
         * No range check is made here or in the message, so any Float, NaN included, is stored
         * exactly as given.
         */
        public Builder latitude(Float latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(Float longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder location_setting(Integer location_setting) {
            this.location_setting = location_setting;
            return this;
        }

        /**
         * Any int value is accepted; this class gives no meaning to particular platform numbers.
         */
        public Builder platform(Integer platform) {
            this.platform = platform;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder system_version(String system_version) {
            this.system_version = system_version;
            return this;
        }

        public Builder client_ip(String client_ip) {
            this.client_ip = client_ip;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder app_version_name(String app_version_name) {
            this.app_version_name = app_version_name;
            return this;
        }

        public Builder device_model(String device_model) {
            this.device_model = device_model;
            return this;
        }

        public Builder device_brand(String device_brand) {
            this.device_brand = device_brand;
            return this;
        }

        public Builder network_type(String network_type) {
            this.network_type = network_type;
            return this;
        }

        public Builder cellular_type(String cellular_type) {
            this.cellular_type = cellular_type;
            return this;
        }

        public Builder rn_version(Integer rn_version) {
            this.rn_version = rn_version;
            return this;
        }

        public Builder client_type(String client_type) {
            this.client_type = client_type;
            return this;
        }

        public Builder tongdun_blackbos_data(String tongdun_blackbos_data) {
            this.tongdun_blackbos_data = tongdun_blackbos_data;
            return this;
        }

        /**
         * The Long is stored unchanged, with no conversion or validation of its range.
         */
        public Builder create_time(Long create_time) {
            this.create_time = create_time;
            return this;
        }

        public Builder app_package_name(String app_package_name) {
            this.app_package_name = app_package_name;
            return this;
        }

        public Builder is_using_vpn(Boolean is_using_vpn) {
            this.is_using_vpn = is_using_vpn;
            return this;
        }

        public Builder carrier(String carrier) {
            this.carrier = carrier;
            return this;
        }

        public Builder update_time(Long update_time) {
            this.update_time = update_time;
            return this;
        }

        public Builder deviceid(ByteString deviceid) {
            this.deviceid = deviceid;
            return this;
        }

        public Builder security_device_fingerprint(String security_device_fingerprint) {
            this.security_device_fingerprint = security_device_fingerprint;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        /**
         * Creates a new message from the current field values on each call. The message copies
         * them into its own final fields, so the builder can be changed and built again without
         * altering messages already built.
         */
        public DeviceInfo build() {
            return new DeviceInfo(this);
        }
    }
}
