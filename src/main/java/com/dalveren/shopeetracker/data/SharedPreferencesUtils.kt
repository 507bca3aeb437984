/*
 * Wraps the single TRACKER_CONFIG preferences file, opened through ShopeeTracker's context when
 * the object is first used. The object's init runs a one-time migration before any accessor can
 * run. Every accessor is synchronized on the object. Writes use apply, so they show in memory at
 * once and reach disk later. Getters return false, 0L or "" for missing keys, so containKey is the
 * way to tell absent from default.
 */
package com.dalveren.shopeetracker.data

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.dalveren.shopeetracker.ShopeeTracker

object SharedPreferencesUtils {
    private const val CONFIG_SP_NAME = "TRACKER_CONFIG"
    private const val DEPRECATED_CONFIG_KEY_V1 = "TRACKER_CONFIG_KEY"
    private const val SP_VERSION_KEY = "SP_VERSION"
    private const val spVersion = "v1"
    private const val DEPRECATED_DEVICE_INFO_SP_NAME = "ShopeeTracker_DeviceInfoManager"

    /**
     * ShopeeTracker.getInstance().getContext() must already be usable the first time this object
     * is touched.
     */
    private val configSP: SharedPreferences =
        ShopeeTracker.getInstance().getContext().getSharedPreferences(CONFIG_SP_NAME, Context.MODE_PRIVATE)

    init {
        migrate()
    }

    /**
     * Runs only while SP_VERSION is not "v1". It drops the old config key, copies the device id
     * and token out of the old device-info file, writes the version marker and then empties the
     * old file.
     */
    @Synchronized
    private fun migrate() {
        val currentVersion = configSP.getString(SP_VERSION_KEY, "") ?: ""
        if (currentVersion == spVersion) return

        if (configSP.contains(DEPRECATED_CONFIG_KEY_V1)) {
            configSP.edit().remove(DEPRECATED_CONFIG_KEY_V1).apply()
        }

        val deviceInfoSP =
            ShopeeTracker.getInstance().getContext().getSharedPreferences(
                DEPRECATED_DEVICE_INFO_SP_NAME,
                Context.MODE_PRIVATE
            )

        // Values missing in the old file are still written, as "", so containKey reports these
        // keys present afterwards.
        configSP.edit().putString(SharedPreferencesKeys.DE_DEVICE_ID, deviceInfoSP.getString(SharedPreferencesKeys.DE_DEVICE_ID, "")).apply()
        configSP.edit().putString(SharedPreferencesKeys.DEVICE_TOKEN, deviceInfoSP.getString(SharedPreferencesKeys.DEVICE_TOKEN, "")).apply()

        configSP.edit().putString(SP_VERSION_KEY, spVersion).apply()

        deviceInfoSP.edit().clear().apply()
        // deleteSharedPreferences needs API 24. On older devices the old file is only emptied, not
        // deleted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ShopeeTracker.getInstance().getContext().deleteSharedPreferences(DEPRECATED_DEVICE_INFO_SP_NAME)
        }
    }

    @Synchronized
    fun deleteKey(key: String) {
        configSP.edit().remove(key).apply()
    }

    @Synchronized
    fun setBoolean(key: String, value: Boolean) {
        configSP.edit().putBoolean(key, value).apply()
    }

    @Synchronized
    fun setLong(key: String, value: Long) {
        configSP.edit().putLong(key, value).apply()
    }

    @Synchronized
    fun setString(key: String, value: String) {
        configSP.edit().putString(key, value).apply()
    }

    @Synchronized
    fun containKey(key: String): Boolean {
        return configSP.contains(key)
    }

    @Synchronized
    fun getBoolean(key: String): Boolean {
        return configSP.getBoolean(key, false)
    }

    @Synchronized
    fun getLong(key: String): Long {
        return configSP.getLong(key, 0L)
    }

    @Synchronized
    fun getString(key: String): String {
        return configSP.getString(key, "") ?: ""
    }
}
