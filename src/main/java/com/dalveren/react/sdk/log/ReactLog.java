/*
 * A static facade that forwards each call to the single ILog sink installed through setLog. Until
 * a sink is set, or after null is set, calls are silently dropped.
 */
package com.dalveren.react.sdk.log;

import java.util.Locale;

public class ReactLog {
    private static ILog iLog = null;

    public static void d(String tag, String msg) {
        if (iLog != null) {
            iLog.d(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (iLog != null) {
            iLog.e(tag, msg, throwable);
        }
    }

    /**
     * Formats with the default locale before any sink check. The cast selects the Throwable
     * overload, so the call does not recurse into this varargs one.
     */
    public static void e(String tag, String msg, Object... args) {
        String s = String.format(Locale.getDefault(), msg, args);
        e(tag, s, (Throwable) null);
    }

    public static void i(String tag, String msg) {
        if (iLog != null) {
            iLog.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Object... args) {
        if (iLog != null) {
            try {
                // If formatting throws, the unformatted message is logged instead.
                msg = String.format(msg, args);
            } catch (Exception ignored) {
            }
            iLog.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (iLog != null) {
            iLog.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (iLog != null) {
            iLog.w(tag, msg);
        }
    }

    public static void setLog(ILog log) {
        iLog = log;
    }
}
