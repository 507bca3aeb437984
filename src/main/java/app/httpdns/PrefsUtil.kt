package app.httpdns

import android.content.Context
import android.content.SharedPreferences

/**
 * The HTTP DNS module's own preferences file; HttpDNS.init calls init(context) before any read.
 * Reads before init give the default, writes before init are dropped.
 */
object PrefsUtil {
    private const val PREFS_NAME = "httpdns_prefs"
    private var prefs: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs?.getBoolean(key, defValue) ?: defValue

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun getString(key: String, defValue: String?): String? = prefs?.getString(key, defValue) ?: defValue
}
