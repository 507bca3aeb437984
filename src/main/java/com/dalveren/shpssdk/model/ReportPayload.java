/*
 * Mutable report bean whose fields each carry a RenamedMember name; construction fills in
 * defaults, and every field has a plain getter and setter.
 */
package com.dalveren.shpssdk.model;

import android.os.Build;

import com.dalveren.shpssdk.annotation.RenamedMember;

import java.util.HashMap;

public class ReportPayload {

    /**
     * These defaults stay in place until setPlatform or setSdkVersion replaces them.
     */
    private static final int DEFAULT_PLATFORM = 1;
    private static final int DEFAULT_SDK_VERSION = 4400;

    @RenamedMember(name = "region")
    private String region = "";
    @RenamedMember(name = "platform")
    private int platform = DEFAULT_PLATFORM;
    @RenamedMember(name = "app_version")
    private String appVersion = "";
    @RenamedMember(name = "app_name")
    private String appName = "";
    @RenamedMember(name = "sdk_version")
    private int sdkVersion = DEFAULT_SDK_VERSION;
    /**
     * Stays 0 until setReportTime is called.
     */
    @RenamedMember(name = "report_time")
    private long reportTime = 0;
    /**
     * Starts at 2; the setter takes any int without a range check.
     */
    @RenamedMember(name = "log_level")
    private int logLevel = 2;
    @RenamedMember(name = "func_module")
    private String funcModule = "";
    /**
     * Null until setContent is called, so getContent can return null. The setter stores the
     * caller's map itself, so later changes to that map show through getContent.
     */
    @RenamedMember(name = "content")
    private HashMap<String, Object> content = null;

    /**
     * Model and osver are read from Build when the object is built, so each instance keeps the
     * device values from that moment unless setModel or setOsver replaces them.
     */
    @RenamedMember(name = "model")
    private String model = Build.MODEL;
    @RenamedMember(name = "osver")
    private String osver = Build.VERSION.RELEASE;

    public int getLogLevel() {
        return logLevel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getFuncModule() {
        return funcModule;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getPlatform() {
        return platform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getModel() {
        return model;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public void setContent(HashMap<String, Object> content) {
        this.content = content;
    }

    public String getRegion() {
        return region;
    }

    public HashMap<String, Object> getContent() {
        return content;
    }

    public String getOsver() {
        return osver;
    }

    public void setOsver(String osver) {
        this.osver = osver;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setFuncModule(String funcModule) {
        this.funcModule = funcModule;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getAppName() {
        return appName;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
