/*
 * Prefixes messages as |tag|msg and sends them to AppLog. logInfo writes at warn level, logWarn at
 * info level and logError at verbose level.
 */
package app.media.util;

import app.errorlog.AppLog;

public class MediaLog {
    public static String buildTag(String tag, String msg) {
        return "|" + tag + "|" + msg;
    }

    public static void logInfo(String tag, String msg) {
        AppLog.warn(buildTag(tag, msg));
    }

    public static void logWarn(String tag, String msg) {
        AppLog.info(buildTag(tag, msg));
    }

    public static void logError(String tag, String msg) {
        AppLog.verbose(buildTag(tag, msg));
    }
}
