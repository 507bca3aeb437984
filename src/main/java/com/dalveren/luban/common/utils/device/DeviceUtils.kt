package com.dalveren.luban.common.utils.device

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager
import app.context.AppContextHolder
import java.io.File
import java.util.Locale
import java.util.TimeZone

/**
 * Device facts the APM reports carry (portal device/meta data, log params, crash headers).
 * init() takes the static ones once at launch; the others are read on each call.
 */
object DeviceUtils {

    private var cpuAbis: List<String> = emptyList()
    private var rooted: Boolean? = null
    private var emulator: Boolean? = null

    private val context: Context? get() = AppContextHolder.getContext()

    fun init() {
        cpuAbis = Build.SUPPORTED_ABIS?.toList() ?: emptyList()
        rooted = checkRooted()
        emulator = checkEmulator()
    }

    fun getCpuAbis(): List<String> = cpuAbis.ifEmpty { Build.SUPPORTED_ABIS?.toList() ?: emptyList() }

    fun getAbiList(): String = getCpuAbis().joinToString(",")

    fun getAbilist(): String = getAbiList()

    fun is64Cpu(): Boolean = Build.SUPPORTED_64_BIT_ABIS?.isNotEmpty() == true

    fun getBinaryArch(): String? = getCpuAbis().firstOrNull()

    fun isRooted(): Boolean = rooted ?: checkRooted().also { rooted = it }

    fun isEmulator(): Boolean = emulator ?: checkEmulator().also { emulator = it }

    fun getLocale(): String = Locale.getDefault().toString()

    fun getDisplayId(): String = Build.MODEL ?: ""

    fun getSimCountry(): String =
        (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.simCountryIso?.uppercase(Locale.ROOT) ?: ""

    /** Free bytes of the data partition, -1 when it can't be read. */
    fun getFreeDisk(): Long = try {
        StatFs(Environment.getDataDirectory().path).availableBytes
    } catch (t: Throwable) {
        -1L
    }

    /** Total RAM in bytes, -1 when it can't be read. */
    fun getTotalMemory(): Long = memoryInfo()?.totalMem ?: -1L

    /** Available RAM in bytes, -1 when it can't be read. */
    fun getFreeMemory(): Long = memoryInfo()?.availMem ?: -1L

    fun getOrientation(): String = when (context?.resources?.configuration?.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> "portrait"
        Configuration.ORIENTATION_LANDSCAPE -> "landscape"
        else -> ""
    }

    fun getLocationStatus(): String? {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return try {
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) "allowed" else "disallowed"
        } catch (t: Throwable) {
            null
        }
    }

    fun isCharging(): Boolean? {
        val status = batteryIntent()?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: return null
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    /** Battery level from 0.0 to 1.0. */
    fun getBatteryLevel(): Double? {
        val intent = batteryIntent() ?: return null
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        return if (level < 0 || scale <= 0) null else level.toDouble() / scale
    }

    fun getScreenDensity(): Double? = context?.resources?.displayMetrics?.density?.toDouble()

    fun getDpi(): Double? = context?.resources?.displayMetrics?.densityDpi?.toDouble()

    fun getScreenWidth(): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    fun getScreenHeight(): Int = context?.resources?.displayMetrics?.heightPixels ?: 0

    val osVersion: String get() = Build.VERSION.RELEASE ?: ""

    val deviceType: String get() = Build.MODEL ?: ""

    val carrierProviderName: String get() = telephony()?.networkOperatorName ?: ""

    /** MCC+MNC of the current network operator. */
    val carrierProviderCode: String? get() = telephony()?.networkOperator

    /** Total size of the data partition in MB, -1 when it can't be read. */
    val totalStorageMB: Long
        get() = try {
            StatFs(Environment.getDataDirectory().path).totalBytes / (1024 * 1024)
        } catch (t: Throwable) {
            -1L
        }

    val timeZone: String get() = TimeZone.getDefault().id

    val region: String get() = Locale.getDefault().country

    val latitude: Double? get() = lastLocation()?.latitude

    val longitude: Double? get() = lastLocation()?.longitude

    /** Screen brightness setting from 0.0 to 1.0, -1 when it can't be read. */
    val brightness: Double
        get() = try {
            Settings.System.getInt(context?.contentResolver, Settings.System.SCREEN_BRIGHTNESS) / 255.0
        } catch (t: Throwable) {
            -1.0
        }

    /** IPv4 address of the Wi-Fi connection, "" when there is none. */
    val localWifiIp: String
        get() = try {
            val wifi = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            val ip = wifi?.connectionInfo?.ipAddress ?: 0
            if (ip == 0) "" else "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
        } catch (t: Throwable) {
            ""
        }

    private fun telephony(): TelephonyManager? =
        context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    private fun lastLocation(): Location? {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return try {
            manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                ?: manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } catch (t: Throwable) {
            null
        }
    }

    private fun memoryInfo(): ActivityManager.MemoryInfo? {
        val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        return ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }
    }

    private fun batteryIntent(): Intent? = try {
        context?.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    } catch (t: Throwable) {
        null
    }

    private fun checkRooted(): Boolean {
        if (Build.TAGS?.contains("test-keys") == true) return true
        return listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")
            .any { File(it).exists() }
    }

    private fun checkEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") ||
            Build.PRODUCT.contains("sdk")
}
