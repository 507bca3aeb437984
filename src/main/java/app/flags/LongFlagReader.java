package app.flags;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/**
 * Holds the arguments for one SharedPreferences long lookup and runs it as a Callable.
 */
public final class LongFlagReader implements Callable {

    public final SharedPreferences preferences;
    public final String key;
    public final Long defaultValue;

    public LongFlagReader(SharedPreferences preferences, String key, Long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        // getLong needs a primitive default, so a null defaultValue throws on unboxing, and a
        // stored non-long value throws ClassCastException.
        return preferences.getLong(key, defaultValue);
    }

}
