/*
 * Holds application, device and session settings as public fields, assembled through the nested
 * Builder: callers chain setters, then build() hands the builder to the private constructor, which
 * copies its values onto a new instance. Getters read the fields directly, and since the fields
 * are public, a write by any holder is seen by every reader of that instance.
 */
package com.dalveren.sdk.modules.app.application;

public class ApplicationData {
    public String appId;
    public String appName;
    public String token;
    public String deviceId;
    public String channel;
    public String version;
    public String sessionId;
    public String language;
    public String region;
    public String sessionKey;
    public String timezone;
    public String osVersion;
    public String deviceModel;
    public String userAgent;
    /**
     * Defaults to false; the builder has no setter for it, so it is set by assigning the builder's
     * public field directly.
     */
    public boolean debugMode;
    public String ipAddress;
    public String buildNumber;
    public String environment;
    public String customHost;

    /**
     * Private, so instances come only from Builder.build(); each step copies a reference or the
     * boolean, so later changes to the builder do not reach an instance already built.
     */
    private ApplicationData(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        deviceId = builder.deviceId;
        version = builder.version;
        language = builder.language;
        timezone = builder.timezone;
        deviceModel = builder.deviceModel;
        region = builder.region;
        osVersion = builder.osVersion;
        sessionKey = builder.sessionKey;
        token = builder.token;
        userAgent = builder.userAgent;
        debugMode = builder.debugMode;
        sessionId = builder.sessionId;
        ipAddress = builder.ipAddress;
        channel = builder.channel;
        buildNumber = builder.buildNumber;
    }

    public String getAppId() { return appId; }

    public String getAppName() {
        return appName;
    }

    public String getSessionId() { return sessionId; }

    public String getVersion() {
        return version;
    }

    public String getRegion() {
        return region;
    }

    public String getLanguage() {
        return language;
    }

    public String getToken() {
        return token;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getCustomHost() {
        return customHost;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Setters store the value and return this so calls chain, e.g. new
     * Builder().setAppId("a1").setToken("t").build() gives appId a1 and token t. Unset fields stay
     * null. One builder may build several instances, each a snapshot of its fields at that moment.
     */
    public static final class Builder {
        public String appId;
        public String appName;
        public String token;
        public String deviceId;
        public String channel;
        public String version;
        public String sessionId;
        public String language;
        public String region;
        public String sessionKey;
        public String timezone;
        public String osVersion;
        public String deviceModel;
        public String userAgent;
        public boolean debugMode;
        public String ipAddress;
        public String buildNumber;

        public Builder() {
        }

        public Builder setToken(String val) {
            token = val;
            return this;
        }

        public Builder setLanguage(String val) {
            language = val;
            return this;
        }

        public Builder setAppName(String val) {
            appName = val;
            return this;
        }

        public Builder setRegion(String val) {
            region = val;
            return this;
        }

        public Builder setVersion(String val) {
            version = val;
            return this;
        }

        public Builder setTimezone(String val) {
            timezone = val;
            return this;
        }

        public Builder setDeviceModel(String val) {
            deviceModel = val;
            return this;
        }

        public Builder setAppId(String val) {
            appId = val;
            return this;
        }

        public Builder setSessionKey(String val) {
            sessionKey = val;
            return this;
        }

        /**
         * Does no validation; null values pass straight through to the new instance.
         */
        public ApplicationData build() {
            return new ApplicationData(this);
        }


    }
}
