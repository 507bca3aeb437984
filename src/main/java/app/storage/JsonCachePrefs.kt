/*
 * Singleton store of cached JSON strings for metadata and the user profile, kept in the json-cache
 * SharedPreferences file through PrefsStore's get, put and remove helpers. init or setPrefs must
 * run before any accessor, because prefs is lateinit and reading it earlier throws.
 */
package app.storage

import android.app.Application
import android.content.SharedPreferences
import com.pellavio.core.json.GsonHelper
import com.google.gson.Gson
import fx.SharedPreferencesProvider

object JsonCachePrefs : PrefsStore() {
    private lateinit var prefs: SharedPreferences

    val gson: Gson = GsonHelper.getDefaultGson()

    override fun getPrefs(): SharedPreferences = prefs

    /**
     * Returns "{}" when the key is absent.
     */
    fun getMetadata(): String = getString("metadata", "{}") ?: ""
    fun setMetadata(value: String) = putString("metadata", value)

    fun getUserProfile(): String = getString("user_profile", "{}") ?: ""
    fun setUserProfile(value: String) = putString("user_profile", value)
    fun clearUserProfile() = remove("user_profile")

    fun init(app: Application) {
        prefs = SharedPreferencesProvider.getOrCreatePreferences("json-cache")
    }

    fun setPrefs(sharedPreferences: SharedPreferences) {
        prefs = sharedPreferences
    }
}
