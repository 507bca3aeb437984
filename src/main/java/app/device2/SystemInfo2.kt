package app.device2

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import java.io.File
import java.util.Locale

/**
 * Reads the device's build, memory, storage, display and runtime values that the device and
 * runtime snapshots record.
 */
class SystemInfo2(private val context: Context) {
    fun hardware(): String = Build.HARDWARE ?: ""
    fun brand(): String = Build.BRAND ?: ""
    fun board(): String = Build.BOARD ?: ""
    fun model(): String = Build.MODEL ?: ""
    fun device(): String = Build.DEVICE ?: ""
    fun product(): String = Build.PRODUCT ?: ""
    fun osVersion(): String = Build.VERSION.RELEASE ?: ""

    @SuppressLint("HardwareIds")
    @Suppress("DEPRECATION")
    fun serial(): String = Build.SERIAL ?: ""

    /** The "Hardware" (or "model name") line of /proc/cpuinfo, else the build's hardware name. */
    fun cpuModel(): String = try {
        File("/proc/cpuinfo").readLines()
            .firstOrNull { it.startsWith("Hardware") || it.startsWith("model name") }
            ?.substringAfter(':')?.trim() ?: hardware()
    } catch (e: Exception) {
        hardware()
    }

    fun cpuCores(): Int = Runtime.getRuntime().availableProcessors()

    fun bootTimeMillis(): Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    fun uptimeMillis(): Long = SystemClock.elapsedRealtime()

    fun totalRamBytes(): Long {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return 0L
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        return info.totalMem
    }

    fun totalStorageBytes(): Long = try {
        StatFs(Environment.getDataDirectory().path).totalBytes
    } catch (e: Exception) {
        0L
    }

    fun screenDensity(): Int = context.resources.displayMetrics.densityDpi

    @SuppressLint("HardwareIds")
    fun deviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun locale(): String = Locale.getDefault().toString()

    fun isDebuggable(): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** The network's country, else the SIM's, else the locale's; upper case. */
    fun countryCode(): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val code = telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: Locale.getDefault().country
        return code.uppercase(Locale.ROOT)
    }
}
