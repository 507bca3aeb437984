/*
 * Singleton PrefsStore backed by the localdb SharedPreferences file. init or setPrefs must be
 * called before any PrefsStore method, because prefs is lateinit.
 */
package app.storage

import android.app.Application
import android.content.SharedPreferences
import com.pellavio.core.json.GsonHelper
import com.google.gson.Gson
import fx.SharedPreferencesProvider

object LocalDbPrefs : PrefsStore() {
    private lateinit var prefs: SharedPreferences

    val gson: Gson = GsonHelper.getDefaultGson()

    override fun getPrefs(): SharedPreferences = prefs

    fun init(app: Application) {
        prefs = SharedPreferencesProvider.getOrCreatePreferences("localdb")
    }

    fun setPrefs(sharedPreferences: SharedPreferences) {
        prefs = sharedPreferences
    }
}
