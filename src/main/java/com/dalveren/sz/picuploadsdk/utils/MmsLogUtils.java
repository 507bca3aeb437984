/*
 * Sends upload log lines to AppLog once AppLog has an application context. Every message is
 * prefixed as |MmsUploader|tag| msg. All four log methods drop messages silently while no context
 * is available.
 */
package com.dalveren.sz.picuploadsdk.utils;

import android.content.Context;

import app.errorlog.AppLog;

public class MmsLogUtils {

    public static Context appContext;
    public static boolean initialized;

    /**
     * context must be non-null, because getApplicationContext is called on it before any check.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (appContext != null) {
            AppLog.setContext(appContext);
            initialized = true;
        }
    }

    /**
     * Handles the case where appContext was assigned directly without init: the first log call
     * then sets AppLog's context. While appContext is null it returns false, and the message is
     * dropped.
     */
    public static boolean ensureInitialized() {
        if (!initialized) {
            if (appContext != null) {
                AppLog.setContext(appContext.getApplicationContext());
                initialized = true;
            }
        }
        return initialized;
    }

    /**
     * 写入文件日志
     */
    public static void logInfo(String tag, String msg){
        if (!ensureInitialized()) {
            return;
        }
        // Written through AppLog.dump.
        final String log = "|MmsUploader" + "|" + tag + "| " + msg;
        AppLog.dump(log);
    }

    /**
     * 写入文件日志 详细日志
     */
    public static void logVerbose(String tag, String msg){
        if (!ensureInitialized()) {
            return;
        }
        final String log = "|MmsUploader" + "|" + tag + "| " + msg;
        AppLog.verbose(log);
    }

    /**
     *  写入文件日志
     */
    public static void logError(String tag, String msg){
        if (!ensureInitialized()) {
            return;
        }
        final String log = "|MmsUploader" + "|" + tag + "| " + msg;
        // Written through AppLog.warn.
        AppLog.warn(log);
    }

    /**
     *  写入文件日志
     */
    public static void logWarning(String tag, String msg){
        if (!ensureInitialized()) {
            return;
        }
        final String log = "|MmsUploader" + "|" + tag + "| " + msg;
        // Written through AppLog.info.
        AppLog.info(log);
    }
}
