/*
 * Routes library log messages to Logcat and to an optional LogListener, prefixing each tag with
 * the bracketed TAG. The two flags gate Logcat output, which only e and w write. Listener
 * forwarding happens regardless of the flags once setLogListener has supplied a listener. The
 * flags start from the system log level and can be overridden through the setters at any time.
 */
package com.dalveren.cronet.lib.utils;

import android.util.Log;

public class LogUtils {
    public static String TAG = "Shopee-Cronet";
    /**
     * Level 2 is Log.VERBOSE, so each flag starts true only when the device log level for its
     * property tag is set to verbose.
     */
    public static boolean LOG_ENABLED = Log.isLoggable("SHPCronet", 2);
    public static boolean LOG_V_ENABLED = Log.isLoggable("SHPCronetV", 2);
    /**
     * Null means no forwarding; setLogListener replaces the single listener rather than adding
     * one.
     */
    private static LogListener logListener = null;

    public static void d(String msg) {
        if (LOG_V_ENABLED || LOG_ENABLED) {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(TAG);
            sb.append("]:");
        }
        // Read into a local once, so a concurrent setLogListener(null) between the null check and
        // the call cannot cause a NullPointerException.
        LogListener listener = logListener;
        if (listener != null) {
            listener.d("[" + TAG + "]:", msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_V_ENABLED || LOG_ENABLED) {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(TAG);
            sb.append("]:");
            sb.append(tag);
        }
        LogListener listener = logListener;
        if (listener != null) {
            listener.d("[" + TAG + "]:" + tag, msg);
        }
    }

    /**
     * The prefix has no colon here, unlike d: with tag "Net", both Logcat and the listener see "["
     * + TAG + "]Net".
     */
    public static void e(String tag, String msg) {
        if (LOG_V_ENABLED || LOG_ENABLED) {
            Log.e("[" + TAG + "]" + tag, msg);
        }
        LogListener listener = logListener;
        if (listener != null) {
            listener.e("[" + TAG + "]" + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (LOG_V_ENABLED || LOG_ENABLED) {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(TAG);
            sb.append("]");
            sb.append(tag);
        }
        LogListener listener = logListener;
        if (listener != null) {
            listener.i("[" + TAG + "]" + tag, msg);
        }
    }

    public static void v(String msg) {
        if (LOG_V_ENABLED) {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(TAG);
            sb.append("]:");
        }
        LogListener listener = logListener;
        if (listener != null) {
            listener.d("[" + TAG + "]:", msg);
        }
    }

    public static void v(String tag, String msg) {
        if (LOG_V_ENABLED) {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(TAG);
            sb.append("]");
            sb.append(tag);
        }
        LogListener listener = logListener;
        if (listener != null) {
            // The listener tag keeps the colon here, so v("Net", m) forwards "[" + TAG + "]:Net".
            listener.v("[" + TAG + "]:" + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_V_ENABLED || LOG_ENABLED) {
            Log.w("[" + TAG + "]" + tag, msg);
        }
        LogListener listener = logListener;
        if (listener != null) {
            listener.w("[" + TAG + "]" + tag, msg);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        LOG_ENABLED = enabled;
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void setLogVEnabled(boolean enabled) {
        LOG_V_ENABLED = enabled;
    }

    static {
        StringBuilder sb = new StringBuilder();
        sb.append("cronet log_verbose:");
        sb.append(LOG_V_ENABLED);
        sb.append(" log_debug:");
        sb.append(LOG_ENABLED);
    }
}
