/*
 * Static helpers send error messages, with or without a throwable, to Android's Log.e under the
 * given tag; debug messages are discarded.
 */
package app.logging3;

import android.util.Log;

public final class AndroidLogs {

    public static void error(Logger2 logger, String tag, String message) {
        Log.e(tag, message);
    }

    public static void errorWithThrowable(Logger2 logger, String tag, String message,
            Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void debug(Logger2 logger, String tag, String message) {
    }
}
