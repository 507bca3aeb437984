/*
 * String variant of SpDelegate: reads use getString with the default and, because that call's
 * result is nullable, fall back to the default again. Writes save through apply.
 */
package com.dalveren.android.base.storage.sp

import android.content.SharedPreferences

class StringSpDelegate(spName: String, key: String, defaultValue: String) :
    SpDelegate<String>(spName, key, defaultValue) {
    override fun readValue(prefs: SharedPreferences, key: String, defaultValue: String): String {
        return prefs.getString(key, defaultValue) ?: defaultValue
    }

    override fun writeValue(prefs: SharedPreferences, key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
