/*
 * Keeps at most one Profile, stored as a JSON string under a single key in private
 * SharedPreferences. save writes that entry, load parses it back and clear deletes it.
 */
package facebook

import android.content.Context
import android.content.SharedPreferences
import com.facebook.Profile
import org.json.JSONException
import org.json.JSONObject

/**
 * ProfileCache is a module-private class used to
 * cache Profile properties in SharedPreferences.
 */
internal class ProfileCache {
    /**
     * The preferences file is opened once, when the cache is constructed, through the SDK's
     * application context.
     */
    private val prefs: SharedPreferences = run {
        val context = FacebookSdk.getApplicationContext()
        val SHARED_PREFERENCES_NAME = "com.facebook.AccessTokenManager.SharedPreferences"
        context.getSharedPreferences(
            SHARED_PREFERENCES_NAME,
            Context.MODE_PRIVATE
        )
    }

    fun load(): Profile? {
        val sharedPreferences = prefs
        val profileKey = "com.facebook.ProfileManager.CachedProfile"
        val jsonObjectString = sharedPreferences.getString(profileKey, null)
        // A missing key gives null here, so load returns null both when nothing was saved and when
        // the stored JSON cannot be parsed.
        if (jsonObjectString != null) {
            try {
                val jsonObject = JSONObject(jsonObjectString)
                return Profile(jsonObject)
            } catch (je: JSONException) {
                // an unparsable cached profile is treated as absent
            }
        }
        return null
    }

    fun save(profile: Profile) {
        // If toJSONObject returns null, nothing is written and any profile cached earlier stays in
        // place.
        val jsonObject: JSONObject = profile.toJSONObject() ?: return

        val editor = prefs.edit()
        val profileKey = "com.facebook.ProfileManager.CachedProfile"
        editor.putString(profileKey, jsonObject.toString()).apply()
    }

    fun clear() {
        val profileKey = "com.facebook.ProfileManager.CachedProfile"
        prefs.edit().remove(profileKey).apply()
    }

    companion object
}
