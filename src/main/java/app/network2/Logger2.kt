package app.network2

import com.dalveren.luban.base.logger.LLog

/**
 * Debug log of the tracker and network helpers, written through LLog.
 */
object Logger2 {
    @JvmStatic
    fun log(tag: String, msg: String) {
        LLog.logVerbose(tag, msg)
    }

    @JvmStatic
    fun logException(t: Throwable) {
        LLog.logException("Logger2", t, t.message)
    }
}
