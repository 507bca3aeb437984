package app.device2

import android.content.Context

class RuntimeInfo(context: Context) {
    val uptimeSec: Long
    val locale: String
    val deviceId: String
    val countryCode: String
    val debuggable: Boolean
    init {
        // Values are captured once; later locale or uptime changes are not reflected.
        val runtime = SystemInfo2(context)
        // Truncated to whole seconds, so 999 ms reads as 0.
        uptimeSec = runtime.uptimeMillis() / 1000L
        deviceId = runtime.deviceId()
        locale = runtime.locale()
        debuggable = runtime.isDebuggable()
        countryCode = runtime.countryCode()
    }
}
