/*
 * Protobuf message that reports client version data: two int version numbers and three version
 * strings. A Builder gathers them, and build() forwards all five to the constructor, which stores
 * them unchanged, so unset fields stay null. equals and hashCode both read all five fields in tag
 * order, keeping the two consistent.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ClientVersion extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_APPVERSION = 0;
    /**
     * Refers to the same Integer object as DEFAULT_APPVERSION, so both defaults are 0, and
     * changing the app version default changes this one too.
     */
    public static final Integer DEFAULT_RN_VERSION = ClientVersion.DEFAULT_APPVERSION;
    public static final String DEFAULT_APP_VERSION_NAME = "";
    public static final String DEFAULT_SYSTEM_VERSION = "";
    public static final String DEFAULT_SDK_VERSION = "";

    /**
     * The version numbers are boxed so that null can mark a number as unset, distinct from an
     * explicit 0.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer appversion;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer rn_version;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String app_version_name;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String system_version;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String sdk_version;

    /**
     * Arguments follow tag order. The two Integers, and likewise the three Strings, can be swapped
     * without a compile error, which silently misplaces values.
     */
    public ClientVersion(Integer appversion, Integer rn_version, String app_version_name, String system_version, String sdk_version) {
        this.appversion = appversion;
        this.rn_version = rn_version;
        this.app_version_name = app_version_name;
        this.system_version = system_version;
        this.sdk_version = sdk_version;
    }

    /**
     * Calls the public constructor first, as Java requires, then passes the builder to
     * Message.setBuilder.
     */
    private ClientVersion(Builder builder) {
        this(builder.appversion, builder.rn_version, builder.app_version_name, builder.system_version, builder.sdk_version);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ClientVersion)) return false;
        ClientVersion o = (ClientVersion)other;
        // Two ClientVersion messages are equal only when all five fields match, with null matching
        // only null.
        return equals(appversion, o.appversion)
                && equals(rn_version, o.rn_version)
                && equals(app_version_name, o.app_version_name)
                && equals(system_version, o.system_version)
                && equals(sdk_version, o.sdk_version);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: with appversion = 2 and the rest null, the fold gives 2, then 74, 2738,
            // 101306 and finally 3748322. That value is cached in hashCode.
            result = appversion != null ? appversion.hashCode() : 0;
            result = result * 37 + (rn_version != null ? rn_version.hashCode() : 0);
            result = result * 37 + (app_version_name != null ? app_version_name.hashCode() : 0);
            result = result * 37 + (system_version != null ? system_version.hashCode() : 0);
            result = result * 37 + (sdk_version != null ? sdk_version.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ClientVersion> {

        public Integer appversion;
        public Integer rn_version;
        public String app_version_name;
        public String system_version;
        public String sdk_version;

        public Builder() {
            super();
        }

        /**
         * Copies all five fields from an existing message, or leaves them null when the message is
         * null.
         */
        public Builder(ClientVersion message) {
            super(message);
            if (message == null) return;
            this.appversion = message.appversion;
            this.rn_version = message.rn_version;
            this.app_version_name = message.app_version_name;
            this.system_version = message.system_version;
            this.sdk_version = message.sdk_version;
        }

        public ClientVersion.Builder appversion(Integer appversion) {
            this.appversion = appversion;
            return this;
        }

        public ClientVersion.Builder rn_version(Integer rn_version) {
            this.rn_version = rn_version;
            return this;
        }

        public ClientVersion.Builder app_version_name(String app_version_name) {
            this.app_version_name = app_version_name;
            return this;
        }

        public ClientVersion.Builder system_version(String system_version) {
            this.system_version = system_version;
            return this;
        }

        public ClientVersion.Builder sdk_version(String sdk_version) {
            this.sdk_version = sdk_version;
            return this;
        }

        /**
         * No validation is done. Each call returns a new message built from the current builder
         * fields.
         */
        @Override
        public ClientVersion build() {
            return new ClientVersion(this);
        }
    }
}
