/*
 * Forwards log text to RiskTokenManager2.spsLog tagged with an Android log priority: 2 verbose, 3
 * debug, 5 warn, 6 error, 7 assert. The Throwable variants first render the full stack trace and
 * only print any failure from that step.
 */
package com.dalveren.shpssdk.device;

import android.util.Log;

import com.dalveren.shpssdk.codec.StringCodec;

public class LogUtils2 {
    public static void logAssertMarker() {
        // Sends a decoded marker string at priority 7 instead of caller text.
        RiskTokenManager2.getInstance().spsLog(7, StringCodec.decodeXor("", ""));
    }

    public static void logError(Throwable e) {
        try {
            String message = Log.getStackTraceString(e);
            logErrorMessage(message);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void logWarning(Throwable e) {
        try {
            String message = Log.getStackTraceString(e);
            logWarnMessage(message);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void logErrorMessage(String message) {
        RiskTokenManager2.getInstance().spsLog(6, message);
    }

    public static void logWarnMessage(String message) {
        RiskTokenManager2.getInstance().spsLog(5, message);
    }

    public static void logDebugMessage(String message) {
        RiskTokenManager2.getInstance().spsLog(3, message);
    }

    public static void logVerboseMessage(String message) {
        RiskTokenManager2.getInstance().spsLog(2, message);
    }
}
