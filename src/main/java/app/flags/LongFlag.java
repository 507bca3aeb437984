/*
 * Reads a long flag through CallableRunner and falls back to the given default, with a logged
 * warning, on any exception.
 */
package app.flags;

import android.content.SharedPreferences;
import android.util.Log;

import threading.CallableRunner;

public final class LongFlag extends FlagProvider<Long> {

    public static Long getLongFlag(
            SharedPreferences flagPreferences,
            String flagName,
            Long flagDefault) {
        try {
            return CallableRunner.run(new LongFlagReader(flagPreferences, flagName, flagDefault));
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            // Swallows the failure; a null exception message appears as "null" in the log line.
            sb.append("Flag value not available, returning default: ".concat(String.valueOf(e.getMessage())));
            Log.w("FlagDataUtils", sb.toString());
            return flagDefault;
        }
    }

}
