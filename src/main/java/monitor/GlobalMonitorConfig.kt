package monitor

import com.dalveren.android.log.impl.LogManager

/**
 * The web bridge commands' trace log: one debug line per bridge call.
 */
object GlobalMonitorConfig {
    private const val TAG = "WebBridge"

    @JvmStatic
    fun log(message: String) {
        LogManager.debug(TAG) { message }
    }
}
