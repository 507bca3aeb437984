package com.ixtefen.devalert.library;

import android.util.Log;

/**
 * Reports developer-facing errors and warnings to the log.
 */
public class DevAlert {

    public static void reportError(String tag, Throwable error) {
        Log.e(tag, "dev alert", error);
    }

    public static void reportError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void reportWarning(String tag, String message) {
        Log.w(tag, message);
    }
}
