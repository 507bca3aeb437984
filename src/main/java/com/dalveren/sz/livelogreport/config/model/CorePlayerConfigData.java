/*
 * Exposes player settings read from native code through getters that never throw: each getter
 * calls its native counterpart, and on any Throwable it logs the error and returns a fallback.
 * Three getters store their last native result in a field and fall back to it. The rest fall back
 * to fixed defaults.
 */
package com.dalveren.sz.livelogreport.config.model;

import android.util.Log;

public class CorePlayerConfigData {

    private static final String TAG = "CorePlayerConfigData";

    static {
        // A failed load is swallowed, so the class still initializes; later native calls then
        // throw UnsatisfiedLinkError, which each getter catches.
        try {
            System.loadLibrary("mmcxlog");
        } catch (Throwable e) {
        }
    }

    /**
     * These hold the last values returned by status(), enableRtl() and enableViewHw(), and serve
     * as the fallbacks when a native call fails; they start as false, false and 0.
     */
    private boolean enable_rtl = false;
    private boolean enable_view_hw = false;
    private int status = 0;

    public native int status();

    public native boolean enableRtl();

    public native boolean enableViewHw();

    private native int nativeGetReportLevel();

    private native int nativeGetEnableHardwareDecode(String config);

    private native int nativeGetSDKTypeByBizId(int bizId, String config);

    private native int nativeGetBitrateReportInterval();

    private native int nativeGetBitrateDotInterval();

    private native String nativeGetCodecName();

    /**
     * The stored status is refreshed on each call; if the native call fails, the previous value is
     * returned, for example 0 if no call has ever succeeded.
     */
    public int getStatus() {
        try {
            status = status();
        } catch (Throwable t) {
            Log.e(TAG, "getStatus: " + t);
        }
        return status;
    }

    public boolean getEnableRtl() {
        try {
            enable_rtl = enableRtl();
        } catch (Throwable t) {
            Log.e(TAG, "getEnableRtl: " + t);
        }
        return enable_rtl;
    }

    public boolean getEnableViewHw() {
        try {
            enable_view_hw = enableViewHw();
        } catch (Throwable t) {
            Log.e(TAG, "getEnableViewHw: " + t);
        }
        return enable_view_hw;
    }

    public int getReportLevel() {
        // The fallback level of 3 is used only when the native call throws.
        int ret = 3;
        try {
            ret = nativeGetReportLevel();
        } catch (Throwable t) {
            Log.e(TAG, "getReportLevel: " + t);
        }
        return ret;
    }

    public int getEnableHardwareDecode(String sdkType) {
        int ret = 1;  //开关默认为打开
        // The argument is passed straight through as the native config string.
        try {
            ret = nativeGetEnableHardwareDecode(sdkType);
        } catch (Throwable t) {
            Log.e(TAG, "getEnableHardwareDecode: " + t);
        }
        return ret;
    }

    public int getSDKTypeByBizId(int bizId, String urlType) {
        // 0 is returned when the native lookup fails; urlType is forwarded as the native config
        // argument.
        int ret = 0;
        try {
            ret = nativeGetSDKTypeByBizId(bizId, urlType);
        } catch (Throwable t) {
            Log.e(TAG, "getSDKTypeByBizId: " + t);
        }
        return ret;
    }

    public int getBitrateReportInterval() {
        int ret = 30;
        try {
            ret = nativeGetBitrateReportInterval();
        } catch (Throwable t) {
            Log.e(TAG, "getBitrateReportInterval: " + t);
        }
        return ret;
    }

    public int getBitrateDotInterval() {
        int ret = 2;
        try {
            ret = nativeGetBitrateDotInterval();
        } catch (Throwable t) {
            Log.e(TAG, "getBitrateDotInterval: " + t);
        }
        return ret;
    }

    public String getConfigCodecName() {
        String ret = "H264";//默认H264
        try {
            ret = nativeGetCodecName();
        } catch (Throwable t) {
            Log.e(TAG, "getConfigCodecName: " + t);
        }
        return ret;
    }
}
