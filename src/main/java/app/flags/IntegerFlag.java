/*
 * Reads an integer flag through CallableRunner and returns the caller's default, after logging a
 * warning, whenever the read throws.
 */
package app.flags;

import android.content.SharedPreferences;
import android.util.Log;

import threading.CallableRunner;

public final class IntegerFlag extends FlagProvider<Integer> {
    public static Integer getIntFlag(
            SharedPreferences flagPreferences,
            String flagName,
            Integer flagDefault) {
        try {
            return CallableRunner.run(new IntegerFlagReader(flagPreferences, flagName, flagDefault));
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            // The exception is swallowed here; a null message prints as "null", and the fallback
            // can itself be null.
            sb.append("Flag value not available, returning default: ".concat(String.valueOf(e.getMessage())));
            Log.w("FlagDataUtils", sb.toString());
            return flagDefault;
        }
    }

}
