/*
 * Caches a user ID read from the app's default shared preferences, loading it once either on the
 * caller's thread or on the SDK executor. A volatile flag marks the load as done. Reads take the
 * read lock. The load takes the write lock and checks the flag again, so concurrent callers
 * perform only one preferences read.
 */
package analytics

import android.preference.PreferenceManager
import android.util.Log
import com.facebook.FacebookSdk
import java.util.concurrent.locks.ReentrantReadWriteLock

object AnalyticsUserIDStore {
    private val TAG = AnalyticsUserIDStore::class.java.simpleName
    private val USER_ID_USER_DEFAULTS_KEY =
        "com.facebook.appevents.AnalyticsUserIDStore.userID"
    private val lock = ReentrantReadWriteLock()

    private var userID: String? = null

    @Volatile
    private var initialized = false

    /**
     * When nothing has loaded the value yet, this logs a warning and loads it on the calling
     * thread before reading.
     */
    @JvmStatic
    fun getUserID(): String? {
        if (!initialized) {
            Log.w(
                TAG,
                "initStore should have been called before calling setUserID"
            )
            initStore()
        }

        lock.readLock().lock()
        try {
            return userID
        } finally {
            lock.readLock().unlock()
        }
    }

    @JvmStatic
    fun initStoreAsync() {
        if (initialized) {
            return
        }

        FacebookSdk.getExecutor().execute { initStore() }
    }

    /**
     * The unlocked check at the start skips locking once loading is done. Because the flag is
     * volatile, that check sees the value written under the lock.
     */
    fun initStore() {
        if (initialized) {
            return
        }

        lock.writeLock().lock()
        try {
            // another thread may have finished loading while this one waited for the lock
            if (initialized) {
                return
            }
            val preferences =
                PreferenceManager.getDefaultSharedPreferences(
                    FacebookSdk.getApplicationContext()
                )
            // Null when the key was never stored.
            userID = preferences.getString(USER_ID_USER_DEFAULTS_KEY, null)
            initialized = true
        } finally {
            lock.writeLock().unlock()
        }
    }
}
