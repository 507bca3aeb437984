package com.dalveren.shopeetracker.deviceInfo

import android.os.Build
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.data.CacheManager

/**
 * The device fields every event carries, and the push token's reported state kept in the
 * tracker's preferences.
 */
object DeviceInfoManager {
    private const val KEY_DEVICE_TOKEN = "DEVICE_TOKEN"
    private const val KEY_SENT_DEVICE_TOKEN = "SENT_DEVICE_TOKEN"

    @get:JvmName("androidVersionValue")
    val androidVersion: String
        get() = Build.VERSION.RELEASE ?: ""

    @get:JvmName("brandValue")
    val brand: String
        get() = Build.BRAND ?: ""

    @get:JvmName("modelValue")
    val model: String
        get() = Build.MODEL ?: ""

    /** The host's device fingerprint from its tracking metadata, empty until that is set. */
    @get:JvmName("fingerPrintValue")
    val fingerPrint: String
        get() = ShopeeTracker.getInstance().trackingMeta?.finger_print ?: ""

    fun getAndroidVersion(): String = androidVersion
    fun getBrand(): String = brand
    fun getModel(): String = model
    fun getFingerPrint(): String = fingerPrint
    fun getDeviceUuid(): String = fingerPrint

    /** Keeps a token that arrived before the tracker was set up. */
    fun saveTokenWhenNotInit(token: String) {
        CacheManager.setSPString(KEY_DEVICE_TOKEN, token)
    }

    /** True when the token differs from the last one reported. */
    fun checkNewDeviceToken(token: String): Boolean {
        return CacheManager.querySPString(KEY_SENT_DEVICE_TOKEN) != token
    }

    fun hasSendDeviceToken(token: String) {
        CacheManager.setSPString(KEY_SENT_DEVICE_TOKEN, token)
    }
}
