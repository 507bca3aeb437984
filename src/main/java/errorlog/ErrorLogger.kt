package errorlog

import com.dalveren.luban.base.logger.LLog

/**
 * Logs an internal error of the monitors (e.g. a task added twice) through LuBan's logger.
 */
object ErrorLogger {
    fun log(msg: String) {
        LLog.e("ErrorLogger", msg)
    }
}
