package app.flags;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/**
 * Runs one SharedPreferences string lookup as a Callable, keeping the preferences, key and default
 * it needs.
 */
public final class StringFlagReader implements Callable {
    public final SharedPreferences preferences;
    public final String key;
    public final String defaultValue;

    public StringFlagReader(SharedPreferences preferences, String key, String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        // A null defaultValue is allowed here and is returned for a missing key, while a stored
        // non-string value throws ClassCastException.
        return preferences.getString(key, defaultValue);
    }
}
