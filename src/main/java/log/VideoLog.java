package log;

import android.util.Log;

/**
 * The video SDKs' logger.
 */
public final class VideoLog {

    private VideoLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
