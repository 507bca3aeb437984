package fx

import android.content.Context
import android.content.SharedPreferences
import core.AppContextHolder

/**
 * Hands out the named preference stores of the app (one file per name, opened once).
 */
object SharedPreferencesProvider {
    private val stores = HashMap<String, SharedPreferences>()

    @JvmStatic
    val instance: SharedPreferencesProvider
        get() = this

    @JvmStatic
    @Synchronized
    fun getOrCreatePreferences(name: String): SharedPreferences =
        stores.getOrPut(name) {
            AppContextHolder.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE)
        }
}
