/*
 * Base class that holds the SharedPreferences instance its subclasses read and write.
 */
package store.prefs;

import android.content.SharedPreferences;

public abstract class SharedPrefsStore {
    public final SharedPreferences preferences;

    public SharedPrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
