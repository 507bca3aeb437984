/*
 * Host-supplied identity strings: app version, device and user ids, app name, OS version and
 * region.
 */
package com.dalveren.react.sdk.config;

public interface IAppInfo {
    String getAppVersionName();

    String getDeviceId();

    String getUid();

    String getAppName();

    String getOsVersion();

    String getRegion();
}
