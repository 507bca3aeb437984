package common;

import android.util.Log;

/**
 * Tagged log lines of the image URL library: info, error, and an error with its exception.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
