/*
 * Request body for the update server, built with chained setters and written by Gson under
 * snake_case field names. PmInstaller fills it with app and device details and a list of
 * BusinessData entries, each pairing a module name with its installed version as a string, for
 * both the general update check and the single-business lookup.
 */
package com.dalveren.react.sdk.packagemanager.update;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RequestData {

    @SerializedName("app_ver")
    private String appVer;

    @SerializedName("business_list")
    private List<BusinessData> businessList;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("platform")
    private String platform;

    @SerializedName("project_name")
    private String projectName;

    @SerializedName("region")
    private String region;

    @SerializedName("uid")
    private String uid;

    /**
     * Starts an empty request; fields not set in the chain stay null.
     */
    public static RequestData build() {
        return new RequestData();
    }

    public String getAppVer() {
        return appVer;
    }

    public List<BusinessData> getBusinessList() {
        return businessList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRegion() {
        return region;
    }

    public String getUid() {
        return uid;
    }

    public RequestData setAppVer(String appVer) {
        this.appVer = appVer;
        return this;
    }

    /**
     * The list is stored as given, so changes the caller makes to it later also change this
     * request.
     */
    public RequestData setBusinessList(List<BusinessData> businessList) {
        this.businessList = businessList;
        return this;
    }

    public RequestData setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public RequestData setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public RequestData setProjectName(String projectName) {
        this.projectName = projectName;
        return this;
    }

    public RequestData setRegion(String region) {
        this.region = region;
        return this;
    }

    public RequestData setUid(String uid) {
        this.uid = uid;
        return this;
    }

    /**
     * One installed module as sent to the server; the version is a string, for example "12" for
     * version 12.
     */
    public static class BusinessData {
        @SerializedName("name")
        private String name;

        @SerializedName("bundle_ver")
        private String bundleVer;

        public BusinessData(String name, String bundleVer) {
            this.name = name;
            this.bundleVer = bundleVer;
        }

        /**
         * Used when the request is written to the logs.
         */
        @Override
        public String toString() {
            return "BusinessData" +
                    "{name='" + name + '\'' +
                    ", bundleVer='" + bundleVer + '\'' +
                    '}';
        }
    }
}
