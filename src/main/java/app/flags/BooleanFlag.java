/*
 * Reads a boolean flag from SharedPreferences through CallableRunner and falls back to the
 * supplied default when the read throws.
 */
package app.flags;

import android.content.SharedPreferences;
import android.util.Log;

import threading.CallableRunner;

public final class BooleanFlag extends FlagProvider<Boolean>{

    public static Boolean getBooleanFlag(SharedPreferences flagPreferences, String flagName, Boolean flagDefault) {
        try {
            return CallableRunner.run(new BooleanFlagReader(flagPreferences, flagName, flagDefault));
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            // Any exception is logged as a warning and swallowed, and String.valueOf turns a null
            // message into the text "null".
            sb.append("Flag value not available, returning default: ".concat(String.valueOf(e.getMessage())));
            Log.w("FlagDataUtils", sb.toString());
            return flagDefault;
        }
    }
}
