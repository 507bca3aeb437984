// Stand-in for the DevAlert developer alert library (not served by any registry).
package com.ixtefen.devalert.library;

import android.app.Application;
import android.util.Log;

public final class DevAlert {

    private static boolean sEnabled;

    private DevAlert() {
    }

    public static void init(Application application, boolean enable) {
        sEnabled = enable;
    }

    public static void reportError(String tag, Throwable error) {
        Log.e(tag, "DevAlert", error);
    }

    public static void reportError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void reportWarning(String tag, String message) {
        Log.w(tag, message);
    }
}
