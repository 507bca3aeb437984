package apm

import com.dalveren.android.log.impl.LogManager
import com.dalveren.apm.base.log.ApmLog

/**
 * The APM layer's logger; lines go to the app's log.
 */
class ApmLogger private constructor() {

    fun log(tag: String, msg: String, error: Throwable?) {
        LogManager.error(tag) { "$msg ${error?.message}" }
    }

    fun info(tag: String, msg: String) {
        LogManager.info(tag) { msg }
    }

    /** The APM log level (ApmLogState values). */
    fun getLevel(): Int = ApmLog.logLevel

    fun debug(tag: String, msg: String) {
        LogManager.debug(tag) { msg }
    }

    fun warn(msg: String) {
        LogManager.warn(TAG) { msg }
    }

    companion object {
        private const val TAG = "ApmLogger"

        @JvmStatic
        val instance: ApmLogger by lazy { ApmLogger() }
    }
}
