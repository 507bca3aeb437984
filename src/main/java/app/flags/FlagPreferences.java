/*
 * Lazily opens the flag SharedPreferences once and caches them in a static field for later
 * callers.
 */
package app.flags;

import android.content.Context;
import android.content.SharedPreferences;

import threading.CallableRunner;

public final class FlagPreferences {

    public static SharedPreferences cached;

    public static SharedPreferences getPreferences(Context context) throws Exception {
        // Locking makes the null check and first load atomic, and a failed load leaves cached null
        // so the next call retries.
        synchronized(SharedPreferences.class) {
            if(cached == null) {
                cached = CallableRunner.run(new PreferencesReader(context));
            }
            return cached;
        }
    }
}
