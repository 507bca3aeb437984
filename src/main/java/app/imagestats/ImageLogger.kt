package app.imagestats

import com.dalveren.luban.base.logger.LLog

/**
 * Logger of the image monitor: debug and info lines at info level, errors at error level.
 */
object ImageLogger {
    fun debug(tag: String, msg: String) = LLog.d(tag, msg)

    fun info(tag: String, msg: String) = LLog.i(tag, msg)

    fun error(tag: String, msg: String) = LLog.e(tag, msg)

    fun logD(tag: String, msg: String) = LLog.d(tag, msg)

    fun logE(tag: String, msg: String) = LLog.e(tag, msg)
}
