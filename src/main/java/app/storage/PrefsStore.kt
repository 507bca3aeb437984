/*
 * Base for preference stores: subclasses supply the SharedPreferences, and the helpers read from
 * it or write with apply. A write shows in memory at once and reaches disk asynchronously.
 */
package app.storage

import android.content.SharedPreferences

abstract class PrefsStore {
    abstract fun getPrefs(): SharedPreferences

    open fun putString(key: String, value: String?) {
        getPrefs().edit().putString(key, value).apply()
    }

    open fun getString(key: String, defValue: String?): String? {
        return getPrefs().getString(key, defValue)
    }

    open fun remove(key: String) {
        getPrefs().edit().remove(key).apply()
    }
}
