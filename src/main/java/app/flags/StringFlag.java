/*
 * Reads a string flag through CallableRunner and, on any exception, logs a warning and returns the
 * supplied default.
 */
package app.flags;

import android.content.SharedPreferences;
import android.util.Log;

import threading.CallableRunner;

public final class StringFlag extends FlagProvider<String> {

    public static String getStringFlag(
            SharedPreferences flagPreferences,
            String flagName,
            String flagDefault) {
        try {
            return CallableRunner.run(new StringFlagReader(flagPreferences, flagName, flagDefault));
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            // A null exception message becomes "null" in the warning, and the caller still gets
            // flagDefault back.
            sb.append("Flag value not available, returning default: ".concat(String.valueOf(e.getMessage())));
            Log.w("FlagDataUtils", sb.toString());
            return flagDefault;
        }
    }
}
