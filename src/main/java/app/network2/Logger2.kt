package app.network2

import com.dalveren.luban.base.logger.LLog

/**
 * Debug log of the tracker and network helpers, written through LLog.
 */
object Logger2 {
    private const val TAG = "Logger2"

    @JvmStatic
    fun log(tag: String, msg: String) {
        LLog.logVerbose(tag, msg)
    }

    @JvmStatic
    fun logException(t: Throwable) {
        LLog.logException("Logger2", t, t.message)
    }

    @JvmStatic
    fun info(msg: String) {
        LLog.logInfo(TAG, msg)
    }

    @JvmStatic
    fun debug(msg: String) {
        LLog.logVerbose(TAG, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        LLog.logVerbose(tag, msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        LLog.logWarn(tag, msg)
    }

    @JvmStatic
    fun error(t: Throwable) {
        LLog.logException(TAG, t, t.message)
    }

    @JvmStatic
    fun logError(msg: String) {
        LLog.logError(TAG, msg)
    }

    @JvmStatic
    fun printException(t: Throwable) {
        LLog.logException(TAG, t, t.message)
    }
}
