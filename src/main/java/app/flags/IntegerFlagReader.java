package app.flags;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/**
 * Packages one SharedPreferences int lookup as a Callable for execution by a runner.
 */
public final class IntegerFlagReader implements Callable {

    public final SharedPreferences preferences;
    public final String key;
    public final Integer defaultValue;

    public IntegerFlagReader(SharedPreferences preferences, String key, Integer defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        // A null defaultValue fails when unboxed to int, and a stored non-int value makes getInt
        // throw ClassCastException.
        return preferences.getInt(key, defaultValue);
    }

}
