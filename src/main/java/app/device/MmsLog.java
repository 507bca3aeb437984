/*
 * Static shortcuts that pass a message at a fixed Android log level to the reporter that
 * MmsSdkUtils.getReporter resolves on each call, so a log module registered later is used without
 * changing callers; only logErrorWithThrowable passes a throwable on.
 */
package app.device;

import android.util.Log;

public class MmsLog {

    public static void logDebug(String tag, String msg) {
         MmsSdkUtils.getReporter().log(Log.DEBUG, tag, msg, null);
    }

    public static void logError(String tag, String msg) {
         MmsSdkUtils.getReporter().log(Log.ERROR, tag, msg, null);
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
         MmsSdkUtils.getReporter().log(Log.ERROR, tag, msg, throwable);
    }

    public static void logInfo(String tag, String msg) {
         MmsSdkUtils.getReporter().log(Log.INFO, tag, msg, null);
    }

    public static void logInformation(String tag, String msg) {
         MmsSdkUtils.getReporter().log(Log.INFO, tag, msg, null);
    }

    public static void logWarn(String tag, String msg) {
         MmsSdkUtils.getReporter().log(Log.WARN, tag, msg, null);
    }

}
