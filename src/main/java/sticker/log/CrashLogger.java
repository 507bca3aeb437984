package sticker.log;

import android.util.Log;

/** The sticker editor's breadcrumbs and caught exceptions, written to the log under the caller's tag. */
public final class CrashLogger {
    private static final String TAG = "StickerCrashLogger";

    private CrashLogger() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logException(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
