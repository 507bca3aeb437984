/*
 * Long variant of SpDelegate: reads map to getLong with the supplied default, and writes map to
 * putLong on a fresh editor followed by apply. apply updates memory at once and persists
 * asynchronously.
 */
package com.dalveren.android.base.storage.sp

import android.content.SharedPreferences

class LongSpDelegate(spName: String, key: String, defaultValue: Long) :
    SpDelegate<Long>(spName, key, defaultValue) {
    override fun readValue(prefs: SharedPreferences, key: String, defaultValue: Long): Long {
        return prefs.readLong(key, defaultValue)
    }

    override fun writeValue(prefs: SharedPreferences, key: String, value: Long) {
        prefs.writeLong(key, value)
    }

    private fun SharedPreferences.readLong(key: String, defaultValue: Long) =
        getLong(key, defaultValue)

    private fun SharedPreferences.writeLong(key: String, value: Long) =
        edit().putLong(key, value).apply()
}
