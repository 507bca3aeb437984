package com.dalveren.luban.common.utils.device

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import app.context.AppContextHolder
import java.io.File
import java.util.Locale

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
