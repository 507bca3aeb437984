package launchinfo

import android.content.Context
import apmconfig.ApmConfig
import com.dalveren.apm.base.api.startup.LaunchMode
import com.dalveren.apm.startup.monitor.meta.ApplicationInfo

/**
 * What kind of launch the startup monitor measures. A launch that went through the Application's
 * attach (its marks are cleared when the app goes to the background) is cold; otherwise the type
 * the lifecycle hooks set (warm or hot) stands. The launch key tells a cold launch after install or
 * after an update from other ones, by the version code the last launch saw.
 */
object AppLaunchInfo {
    private const val PREFS = "apm_launch_info"
    private const val KEY_VERSION = "last_version_code"

    private var launchTypeKey: Int? = null

    /** Wall-clock time this process's APM first read it, standing for its launch. */
    private val launchTime = System.currentTimeMillis()

    fun getLaunchTime(): Long = launchTime

    fun getLaunchType(): Int =
        if (ApplicationInfo.appAttachBegin > 0L) LaunchMode.COLD_LAUNCH.value else ApplicationInfo.launchType

    /** Read once a process: the first call stores this version as the last one launched. */
    @Synchronized
    fun getLaunchTypeKey(): Int {
        launchTypeKey?.let { return it }
        val context = ApmConfig.context()
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val current = versionCode(context)
        val key = when {
            !prefs.contains(KEY_VERSION) -> LaunchMode.FIRST_LAUNCH_AFTER_INSTALLATION.value
            prefs.getLong(KEY_VERSION, -1L) != current -> LaunchMode.FIRST_LAUNCH_AFTER_UPDATE.value
            else -> LaunchMode.NON_FIRST_LAUNCH.value
        }
        prefs.edit().putLong(KEY_VERSION, current).apply()
        launchTypeKey = key
        return key
    }

    @Suppress("DEPRECATION")
    private fun versionCode(context: Context): Long = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()
    } catch (e: Exception) {
        -1L
    }
}
