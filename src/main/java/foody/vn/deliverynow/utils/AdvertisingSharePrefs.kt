/*
 * Keeps one advertising ID under a fixed key in its own SharedPreferences file, serving as the
 * IdStorage that reads back the last cached value.
 */
package foody.vn.deliverynow.utils

import android.content.Context
import android.content.SharedPreferences
import com.pellavio.cloudservicev2.common.IdStorage
import fx.SharedPreferencesProvider

class AdvertisingSharePrefs(private val context: Context) : IdStorage {

    /**
     * The provider is only called on first access to prefs.
     */
    val prefs: SharedPreferences by lazy {
        SharedPreferencesProvider.getOrCreatePreferences("advertising_id_prefs")
    }

    override fun getCachedId(): String? {
        return prefs.getString(ADVERTISING_KEY, "")
    }

    override fun cacheId(advertisingId: String) {
        // apply() commits in memory at once and writes to disk asynchronously.
        prefs.edit().putString(ADVERTISING_KEY, advertisingId).apply()
    }

    companion object {
        private const val ADVERTISING_KEY = "advertising_id"
    }
}
