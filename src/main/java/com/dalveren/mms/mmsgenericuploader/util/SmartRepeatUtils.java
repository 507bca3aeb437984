package com.dalveren.mms.mmsgenericuploader.util;

import android.os.Build;
import android.text.TextUtils;

import app.device.MmsSdkUtils;

/**
 * Device and user fields for the upload-id request header, read from the MMS SDK's registered
 * modules (MmsSdkUtils).
 */
public class SmartRepeatUtils {

    /** The signed-in user's id, or 0 when no user module is registered. */
    public static long getUid() {
        long userId = MmsSdkUtils.getUserId();
        return userId == -1 ? 0 : userId;
    }

    /** Never null: "" when the application module gives no version. */
    public static String getAppVersion() {
        String appVersion = MmsSdkUtils.getAppVersionName();
        return TextUtils.isEmpty(appVersion) ? "" : appVersion;
    }

    public static String getDeviceId() {
        String deviceId = MmsSdkUtils.getDeviceId();
        return TextUtils.isEmpty(deviceId) ? "" : deviceId;
    }

    public static String getOsVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** The upload SDK versions this client speaks, as app.network5.RequestBodyUtils sends them. */
    public static String getSupportSdk() {
        return "0,1,2";
    }

    public static String getDeviceModel() {
        return MmsSdkUtils.getDeviceModel();
    }
}
