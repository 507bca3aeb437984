/*
 * Boolean variant of SpDelegate: reads use getBoolean and return the delegate's default when the
 * key is absent. Writes open an editor and commit it with apply, which updates the in-memory
 * values at once and writes to disk asynchronously.
 */
package com.dalveren.android.base.storage.sp

import android.content.SharedPreferences

class BooleanSpDelegate(spName: String, key: String, defaultValue: Boolean) :
    SpDelegate<Boolean>(spName, key, defaultValue) {
    override fun readValue(prefs: SharedPreferences, key: String, defaultValue: Boolean): Boolean {
        return prefs.readBoolean(key, defaultValue)
    }

    override fun writeValue(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.writeBoolean(key, value)
    }

    private fun SharedPreferences.readBoolean(key: String, defaultValue: Boolean) =
        getBoolean(key, defaultValue)

    private fun SharedPreferences.writeBoolean(key: String, value: Boolean) =
        edit().putBoolean(key, value).apply()
}
