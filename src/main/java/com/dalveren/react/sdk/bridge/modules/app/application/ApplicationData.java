/*
 * Holds a set of app and device values built through the nested Builder. Each builder setter
 * stores one value and returns the builder for chaining, and build copies every field into a new
 * ApplicationData that exposes them only through getters. Fields that are never set keep the
 * builder defaults, and several of those are read from android.os.Build when the builder is
 * created.
 */
package com.dalveren.react.sdk.bridge.modules.app.application;

import android.os.Build;

public class ApplicationData {
    private String appVersion;
    private String appDeviceID;
    private String appDeviceFingerprint;
    private String appEnvironment;
    private String appCountry;
    private String appLanguage;
    private String appOSVersion;
    private String appDeviceName;
    private String customWebServer;
    private String brand;
    private String model;
    private String appsFlyerDeviceID;
    private boolean isInternalBuild;
    private long deviceRamSize;
    private String clientName;
    private boolean isFirstLaunch;
    private int appType;
    private boolean isReactDecentralized;

    /**
     * Private, so instances come only from Builder.build. Each builder field is copied, so later
     * setter calls on the builder do not change an object already built.
     */
    private ApplicationData(Builder builder) {
        appVersion = builder.appVersion;
        appDeviceID = builder.appDeviceID;
        appDeviceFingerprint = builder.appDeviceFingerprint;
        appEnvironment = builder.appEnvironment;
        appCountry = builder.appCountry;
        appLanguage = builder.appLanguage;
        appOSVersion = builder.appOSVersion;
        appDeviceName = builder.appDeviceName;
        customWebServer = builder.customWebServer;
        brand = builder.brand;
        model = builder.model;
        appsFlyerDeviceID = builder.appsFlyerDeviceID;
        isInternalBuild = builder.isInternalBuild;
        deviceRamSize = builder.deviceRamSize;
        clientName = builder.clientName;
        isFirstLaunch = builder.isFirstLaunch;
        appType = builder.appType;
        isReactDecentralized = builder.isReactDecentralized;
    }

    public static final class Builder {
        private String appVersion = "22005";
        private String appDeviceID = "";
        private String appDeviceFingerprint = "";
        /**
         * Environment, country, language and client name default to "live", "SG", "en" and
         * "STOREFRONT" when their setters are not called.
         */
        private String appEnvironment = "live";
        private String appCountry = "SG";
        private String appLanguage = "en";
        /**
         * Read from Build when the builder is constructed, with SDK_INT turned into a decimal
         * string, for example 33 becomes "33".
         */
        private String appOSVersion = String.valueOf(Build.VERSION.SDK_INT);
        /**
         * Device name and model both default to Build.MODEL, so they match unless one of them is
         * overridden.
         */
        private String appDeviceName = Build.MODEL;
        /**
         * The only String field with no default, so getCustomWebServer returns null unless
         * customWebServer was called.
         */
        private String customWebServer;
        private String brand = Build.BRAND;
        private String model = Build.MODEL;
        private String appsFlyerDeviceID = "";
        private boolean isInternalBuild = false;
        /**
         * Stays 0 when the caller does not supply a size.
         */
        private long deviceRamSize = 0;
        private String clientName = "STOREFRONT";
        private boolean isFirstLaunch = false;
        /**
         * Defaults to 0, and the class places no range check on this or any other value passed to
         * a setter.
         */
        private int appType = 0;
        private boolean isReactDecentralized = false;

        /**
         * Setters accept any value, including null, without validation, and the last call for a
         * field wins.
         */
        public Builder appVersion(String val) {
            appVersion = val;
            return this;
        }

        public Builder appDeviceID(String val) {
            appDeviceID = val;
            return this;
        }

        public Builder appDeviceFingerprint(String val) {
            appDeviceFingerprint = val;
            return this;
        }

        public Builder appEnvironment(String val) {
            appEnvironment = val;
            return this;
        }

        public Builder appCountry(String val) {
            appCountry = val;
            return this;
        }

        public Builder appLanguage(String val) {
            appLanguage = val;
            return this;
        }

        public Builder appOSVersion(String val) {
            appOSVersion = val;
            return this;
        }

        public Builder appDeviceName(String val) {
            appDeviceName = val;
            return this;
        }

        public Builder customWebServer(String val) {
            customWebServer = val;
            return this;
        }

        public Builder brand(String val) {
            brand = val;
            return this;
        }

        public Builder model(String val) {
            model = val;
            return this;
        }

        public Builder appsFlyerDeviceID(String val) {
            appsFlyerDeviceID = val;
            return this;
        }

        public Builder isInternalBuild(boolean val) {
            isInternalBuild = val;
            return this;
        }

        public Builder deviceRamSize(long val) {
            deviceRamSize = val;
            return this;
        }

        public Builder clientName(String val) {
            clientName = val;
            return this;
        }

        public Builder isFirstLaunch(boolean val) {
            isFirstLaunch = val;
            return this;
        }

        public Builder appType(int val) {
            appType = val;
            return this;
        }

        public Builder isReactDecentralized(boolean val) {
            isReactDecentralized = val;
            return this;
        }

        /**
         * Each call returns a new instance from the builder's current values, so one builder can
         * produce several objects that differ only in fields changed between calls.
         */
        public ApplicationData build() {
            return new ApplicationData(this);
        }
    }

    /**
     * Getters return the stored values directly, with no null handling or fallback to defaults.
     */
    public String getAppCountry() {
        return appCountry;
    }

    public String getAppDeviceFingerprint() {
        return appDeviceFingerprint;
    }

    public String getAppDeviceID() {
        return appDeviceID;
    }

    public String getAppDeviceName() {
        return appDeviceName;
    }

    public String getAppEnvironment() {
        return appEnvironment;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    public String getAppOSVersion() {
        return appOSVersion;
    }

    public int getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppsFlyerDeviceID() {
        return appsFlyerDeviceID;
    }

    public String getBrand() {
        return brand;
    }

    public String getClientName() {
        return clientName;
    }

    public String getCustomWebServer() {
        return customWebServer;
    }

    public long getDeviceRamSize() {
        return deviceRamSize;
    }

    public String getModel() {
        return model;
    }

    /**
     * The boolean getters use the is prefix, matching the names of their builder setters.
     */
    public boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    public boolean isInternalBuild() {
        return isInternalBuild;
    }

    public boolean isReactDecentralized() {
        return isReactDecentralized;
    }
}
