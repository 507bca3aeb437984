// Stand-in for the security SDK's native engine (libshpssdk JNI), which cannot load on the JVM.
package com.dalveren.shpssdk;

public class ShpsSdk {

    /** Name of the engine's key file. */
    public static String keyFormat = "";

    /** The engine is absent: every command answers status 0 (not done) with no detail. */
    public static ShpsResult fromCode(int code) {
        return new ShpsResult();
    }

    public static ShpsResult createStringResult(int code, String input) {
        return new ShpsResult();
    }

    public static ShpsResult createBytesResult(int code, byte[] input) {
        return new ShpsResult();
    }

    public static String getStringResult(String input, boolean encode) {
        return null;
    }

    public static String getAppInfo() {
        return null;
    }

    public static String getDeviceInfo() {
        return null;
    }

    public static void applySessionId() {
    }

    public static void updateRequestCfg(byte[] config) {
    }

    public static String requestDefense(byte[] config, byte[] types) {
        return null;
    }
}
