/*
 * Fallback IAppInfo that returns fixed strings for the version, name and region and the running
 * Android release for the OS version. It returns null for both the device id and the user id, so
 * callers must accept nulls.
 */
package com.dalveren.react.sdk.config;

import android.os.Build;

public class DefaultAppInfo implements IAppInfo {

    @Override
    public String getAppVersionName() {
        return "1.0";
    }

    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public String getUid() {
        return null;
    }

    @Override
    public String getAppName() {
        return "default";
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getRegion() {
        return "vn";
    }

}
