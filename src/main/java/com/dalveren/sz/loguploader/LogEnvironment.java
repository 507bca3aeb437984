/*
 * Holds the process-wide environment code, application context and uploader parameters, all set
 * through init. init stores the code and parameters, then loadEnv may replace the code with one
 * saved in shared preferences unless it is 1, the code isLive checks. The two URL getters read
 * hosts from the stored parameters and give an empty string when no parameters are set.
 */
package com.dalveren.sz.loguploader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public final class LogEnvironment {
    @SuppressLint({"StaticFieldLeak"})
    public static Context appContext = null;
    public static int env;
    public static UploaderParameter params = null;

    public static boolean isLive() {
        return env == 1;
    }

    public static boolean isUat() {
        return env == 2;
    }

    /**
     * Saved values are read only when env is not 1, so a live setting is never replaced;
     * appContext must already be set, as init does, and a missing key keeps the current code.
     */
    public static void loadEnv() {
        if (env != 1) {
            SharedPreferences preferences = appContext.getSharedPreferences("key_env", 0);
            env = preferences.getInt("key_env", env);
        }

    }

    /**
     * Unknown and null names fall back to 3, the same code as "test"; "staging", for example, maps
     * to 4.
     */
    public static int parseEnv(String envName) {
        return "test".equals(envName) ? 3 : ("live".equals(envName) ? 1 : ("uat".equals(envName) ? 2 : ("staging".equals(envName) ? 4 : 3)));
    }

    public static void init(Context context, int env, UploaderParameter params) {
        LogEnvironment.env = env;
        LogEnvironment.params = params;
        // The application context is stored rather than the caller's, so this static field holds
        // the long-lived context.
        appContext = context.getApplicationContext();
        loadEnv();
    }

    public static String getLogCollectorUrl() {
        String url = "";
        if (params != null) {
            url = params.getLogConfigHost();
        }

        String msgInfo = "log collector config url = " + url;
        return url;
    }

    public static String getUploadConfigUrl() {
        String url = "";
        if (params != null) {
            url = params.getUploadLogHost();
        }

        String msgInfo = "log upload config url = " + url;
        return url;
    }
}
