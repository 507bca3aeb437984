/*
 * Static settings of the log uploader, which must be filled before any upload. prepare copies the
 * values from an UploaderParameter and calls init, which once per process stores the application
 * context, points the analytics tracker at the log directory and prefix, passes env and the
 * parameters to LogEnvironment and starts Logger. requestUpload does nothing until init has run,
 * then asks LogUploadManager for configs with the parameter's OkHttpClient.
 */
package com.dalveren.sz.loguploader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.http.Marker;
import logging.AnalyticsTracker;
import logging.Logger;
import xlog.XlogConfig;

public class UploaderConfig {
    public static Context appContext = null;
    /**
     * Starts at 1 and is replaced by prepare from the parameter.
     */
    public static int env = 1;
    public static String userId;
    public static String logNamePrefix = "splvsdk";
    public static String logDirName = "splvsdk";
    public static UploaderParameter params;
    /**
     * Extra directories searched alongside the main log directory.
     */
    public static List<String> extraLogPaths = new ArrayList();
    /**
     * volatile so requestUpload and isInitialized, which read it without the lock, see the value
     * init writes.
     */
    public static volatile boolean uninitialized = true;
    public static String userPhone = null;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static int getEnv() {
        return env;
    }

    public static void setEnv(int env) {
        UploaderConfig.env = env;
    }

    public static String getLogNamePrefix() {
        return logNamePrefix;
    }

    public static void setLogNamePrefix(String logNamePrefix) {
        // A null prefix falls back to "splvsdk".
        logNamePrefix = logNamePrefix == null ? "splvsdk" : logNamePrefix;
        UploaderConfig.logNamePrefix = logNamePrefix;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        UploaderConfig.userId = userId;
    }

    /**
     * Removing before adding moves an existing path to the end instead of storing it twice: adding
     * a to [a, b] gives [b, a]. Null and empty paths are ignored.
     */
    public static void addExtraLogPath(String logPath) {
        if (logPath != null && logPath.length() > 0) {
            extraLogPaths.remove(logPath);
            extraLogPaths.add(logPath);
        }

    }

    public static List<String> getExtraLogPaths() {
        return extraLogPaths;
    }

    public static String getLogDirPath(Context context) {
        // With the default name this is the app's files directory followed by "/splvsdk".
        return context.getFilesDir().getPath() + "/" + logDirName;
    }

    public static void setLogDirName(String logDirName) {
        logDirName = logDirName == null ? "splvsdk" : logDirName;
        UploaderConfig.logDirName = logDirName;
    }

    /**
     * params must have been set by prepare before init, otherwise this throws.
     */
    public static void requestUpload(Marker marker) {
        if (!uninitialized) {
            LogUploadManager.getInstance().requestConfigs(marker, params.getOkHttpClient());
        }
    }

    public static void prepare(Context context, UploaderParameter params) {
        String msgInfo = "prepare() called with: context = [" + context + "], uploaderParameter = [" + params.toString() + "]";
        // A null context leaves every setting unset; an exception thrown while applying the
        // parameters or initializing is printed and not rethrown.
        if (context != null) {

            XlogConfig.setLogDir(context.getFilesDir() + "/xlog");

            // Stored before init because init passes it on to LogEnvironment.
            UploaderConfig.params = params;

            try {
                // These setters must run before init, since init reads env, the prefix and the
                // directory name.
                setUserId(params.getUserId());
                setEnv(params.getEnv());
                setLogNamePrefix(params.getLogNamePrefix());
                setLogDirName(params.getLogPath());
                init(context);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    public static boolean isInitialized() {
        return !uninitialized;
    }

    public static void init(Context context) {
        synchronized (UploaderConfig.class) {
            // Later calls do nothing, so settings changed after the first init never reach the
            // tracker or LogEnvironment.
            if (uninitialized) {
                setAppContext(context);
                String logDirPath = getLogDirPath(context);
                AnalyticsTracker.getInstance().setContext(context).setLogDir(logDirPath).setLogNamePrefix(getLogNamePrefix());
                LogEnvironment.init(context, getEnv(), params);
                Logger.init();
                // Cleared last, so requestUpload stays refused until every step above has
                // completed.
                uninitialized = false;
            }

        }
    }

    public static String getUserPhone() {
        return userPhone;
    }
}
