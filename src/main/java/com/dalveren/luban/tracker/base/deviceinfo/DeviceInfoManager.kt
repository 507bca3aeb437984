/*
 * Builds a device identifier once and keeps it: the getter checks an in-memory copy, then a
 * private preferences file, and computes a fresh value only when both are empty, storing it back
 * for later runs. The computed value joins whichever of the telephony device id, the secure
 * Android ID and the hardware serial are non-empty, using underscores. Both the preferences and
 * the identifier lookups reach the application context through RemoteConfig2, so its builder must
 * hold an application before first use.
 */
package com.dalveren.luban.tracker.base.deviceinfo

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.network2.Logger2
import service.holder.RemoteConfig2

object DeviceInfoManager {

    private const val PREFERENCES_NAME = "ShopeeTracker_DeviceInfoManager"

    private const val KEY_FINGER_PRINT = "ShopeeTracker_fingerPrint"

    val brand by lazy { Build.MANUFACTURER }

    val model by lazy { Build.MODEL }

    /**
     * Created on first access; the !! throws if RemoteConfig2's builder has no application set
     * yet.
     */
    val sp: SharedPreferences by lazy {
        val context = RemoteConfig2.getInstance().builder.application!!
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Cached identifier for this process; empty means it has not been loaded or computed yet.
     */
    private var fingerPrint: String = ""

    fun getFingerPrint(): String {
        if (fingerPrint.length > 0) {
            return fingerPrint
        }
        fingerPrint = sp.getString(KEY_FINGER_PRINT, "") ?: ""
        if (fingerPrint.length > 0) {
            return fingerPrint
        }
        // If no source yields anything, an empty string is stored, so every later call computes
        // again.
        fingerPrint = computeDeviceId()
        sp.edit().putString(KEY_FINGER_PRINT, fingerPrint).apply()
        return fingerPrint
    }

    @SuppressLint("MissingPermission")
    fun computeDeviceId(): String {
        var deviceId = ""
        try {
            val telephonyManager = RemoteConfig2.getInstance().builder.application!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (telephonyManager != null) {
                deviceId = telephonyManager.deviceId ?: ""
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }

        val androidID = Settings.Secure.getString(RemoteConfig2.getInstance().builder.application!!.contentResolver, Settings.Secure.ANDROID_ID)
        if (androidID.isNotEmpty()) {
            // Example: device id A and Android ID B give A_B; with no device id the result is just
            // B.
            deviceId = if (deviceId.isEmpty()) androidID else "${deviceId}_$androidID"
        }

        // From API 26 the serial comes from getSerial, which can throw without the needed
        // permission; the failure is logged and treated as no serial.
        val serial = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Build.getSerial()
            } catch (e: Exception) {
                Logger2.logException(e)
                ""
            }
        } else {
            Build.SERIAL
        }
        if (serial.isNotEmpty()) {
            deviceId = if (deviceId.isEmpty()) serial else "${deviceId}_$serial"
        }
        return deviceId
    }
}
