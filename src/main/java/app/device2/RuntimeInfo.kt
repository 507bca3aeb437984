package app.device2

import android.content.Context

class RuntimeInfo(context: Context) {
    val uptimeSec: Long
    val locale: String
    val deviceId: String
    val countryCode: String
    val debuggable: Boolean
    val isRooted: Boolean
    init {
        // Values are captured once; later locale or uptime changes are not reflected.
        val runtime = SystemInfo2(context)
        // Truncated to whole seconds, so 999 ms reads as 0.
        uptimeSec = runtime.uptimeMillis() / 1000L
        deviceId = runtime.deviceId()
        locale = runtime.locale()
        debuggable = runtime.isDebuggable()
        countryCode = runtime.countryCode()
        // A device counts as rooted when an su binary sits in one of the usual system paths.
        isRooted = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { java.io.File(it).exists() }
    }
}
