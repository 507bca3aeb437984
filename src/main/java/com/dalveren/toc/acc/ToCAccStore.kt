/*
 * Keeps the device id in private SharedPreferences. init must run before setDeviceId or
 * getDeviceId, because the lateinit pref throws until it has been assigned.
 */
package com.dalveren.toc.acc

import android.content.Context
import android.content.SharedPreferences

internal object ToCAccStore {
    private const val PREFS_NAME = "com.dalveren.toc.acc.prefs"
    private const val PREFS_DEVICEID_KEY = "PREFS_DEVICEID_KEY"

    private lateinit var pref: SharedPreferences

    fun init(context: Context) {
        pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun setDeviceId(deviceId: String) {
        // apply writes to disk asynchronously, but getDeviceId sees the new value at once.
        pref.edit().putString(PREFS_DEVICEID_KEY, deviceId).apply()
    }

    fun getDeviceId(): String? {
        // A null result means no id has been stored yet.
        return pref.getString(PREFS_DEVICEID_KEY, null)
    }
}
