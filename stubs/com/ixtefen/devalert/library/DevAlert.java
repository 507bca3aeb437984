// Stand-in for the DevAlert developer alert library (no registry serves it): reports go to the log.
package com.ixtefen.devalert.library;

import android.util.Log;

/**
 * Reports developer-facing errors and warnings to the log.
 */
public class DevAlert {

    /** Nothing to set up: every report goes to the log. */
    public static void init(android.app.Application application, boolean enable) {
    }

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
