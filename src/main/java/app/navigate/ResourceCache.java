package app.navigate;

import com.pellavio.utils.PreferenceStore;

import fx.SharedPreferencesProvider;

import java.util.Locale;

/**
 * Preference store for the resource check time stamps, kept per language.
 */
public class ResourceCache extends PreferenceStore {

    public static ResourceCache instance;
    /**
     * Constructor
     */
    public ResourceCache() {
        // Every instance reads the same named preferences file.
        this.preferences = SharedPreferencesProvider.INSTANCE.getOrCreatePreferences("ResourceServerCatch");
    }

    /**
     * Get the static instance
     */
    public synchronized static ResourceCache getInstance() {
        // Synchronized so only one instance is created across threads.
        if (instance == null) {
            instance = new ResourceCache();
        }
        return instance;
    }

    /**
     * Get the last resource check time stamp.
     */
    public long getLastCheckTime() {
        // Keys carry the language, e.g. "last_check_resource_time_en", so each language keeps its
        // own time.
        String key = "last_check_resource_time_" + Locale.getDefault().getLanguage();
        // 0 means no check has been stored for this language.
        return this.preferences.getLong(key, 0);
    }

    /**
     * Get the last server resource check time stamp.
     */
    public long getLastServerTimeStamp() {
        // Zero is returned when no server stamp has been stored yet.
        String key ="last_server_resource_time_stamp_" + Locale.getDefault().getLanguage();
        return this.preferences.getLong(key, 0);
    }

    /**
     * The language is read at call time, so a locale change between set and get uses a different
     * key.
     */
    public void setLastCheckTime(long lastCheckTimeStamp) {
        String key ="last_check_resource_time_" + Locale.getDefault().getLanguage();
        // Writes through the shared instance, not necessarily this object.
        ResourceCache.getInstance().putLong(key, lastCheckTimeStamp);
    }

    public void setLastServerTimeStamp(long lastServerTimeStamp) {
        String key ="last_server_resource_time_stamp_" + Locale.getDefault().getLanguage();
        ResourceCache.getInstance().putLong(key, lastServerTimeStamp);
    }

}
