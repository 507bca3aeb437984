package upload.util;

import android.util.Log;

/**
 * The upload client's logger: lines under one tag, and the text a client-side failure is
 * described with.
 */
public final class Logger2 {
    private static final String TAG = "WcsUpload";

    private Logger2() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** The throwable's class and message, e.g. "java.net.SocketTimeoutException: timeout". */
    public static String formatThrowable(Throwable throwable) {
        return String.valueOf(throwable);
    }
}
