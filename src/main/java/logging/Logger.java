package logging;

import android.util.Log;

/**
 * The media uploader's logger: one line per call, tagged with the module and naming the class,
 * method and thread it came from.
 */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    /** Logcat needs no set-up; kept for the uploader's init sequence. */
    public static void init() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void exception(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public void log(String level, String module, String tag, String method, String message, String thread) {
        String line = "[" + tag + "#" + method + "][" + thread + "] " + message;
        if ("error".equals(level)) {
            Log.e(module, line);
        } else if ("warn".equals(level)) {
            Log.w(module, line);
        } else if ("info".equals(level)) {
            Log.i(module, line);
        } else {
            Log.d(module, line);
        }
    }
}
