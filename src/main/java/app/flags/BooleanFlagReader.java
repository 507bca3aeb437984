/*
 * Wraps a single SharedPreferences boolean lookup as a Callable so a runner can execute it.
 */
package app.flags;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class BooleanFlagReader implements Callable {
    public final SharedPreferences preferences;
    public final String key;

    public final Boolean defaultValue;

    public BooleanFlagReader(SharedPreferences preferences, String key, Boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        // getBoolean takes a primitive default, so a null defaultValue fails on unboxing, and a
        // stored non-boolean makes it throw ClassCastException.
        return preferences.getBoolean(key, defaultValue);
    }

}
