/*
 * Int variant of SpDelegate: getInt returns the default for a missing key. Each assignment opens
 * its own editor and saves with apply, so the disk write happens asynchronously while later reads
 * see the new value.
 */
package com.dalveren.android.base.storage.sp

import android.content.SharedPreferences

class IntSpDelegate(spName: String, key: String, defaultValue: Int) :
    SpDelegate<Int>(spName, key, defaultValue) {
    override fun readValue(prefs: SharedPreferences, key: String, defaultValue: Int): Int {
        return prefs.readInt(key, defaultValue)
    }

    override fun writeValue(prefs: SharedPreferences, key: String, value: Int) {
        prefs.writeInt(key, value)
    }

    private fun SharedPreferences.readInt(key: String, defaultValue: Int) =
        getInt(key, defaultValue)

    private fun SharedPreferences.writeInt(key: String, value: Int) =
        edit().putInt(key, value).apply()
}
