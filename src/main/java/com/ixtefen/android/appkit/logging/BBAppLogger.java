package com.ixtefen.android.appkit.logging;

import android.util.Log;

/**
 * The app kit's logger: format-string messages and exceptions go to the Android log.
 */
public class BBAppLogger {
    private static final String TAG = "BBAppLogger";

    private static String format(String msg, Object... args) {
        if (msg == null) return "null";
        if (args == null || args.length == 0) return msg;
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void i(String msg, Object... args) {
        Log.i(TAG, format(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void throwException(String msg) {
        throw new IllegalStateException(msg);
    }
}
