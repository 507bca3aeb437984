package apm

import com.dalveren.android.log.impl.LogManager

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

    fun warn(msg: String) {
        LogManager.warn(TAG) { msg }
    }

    companion object {
        private const val TAG = "ApmLogger"

        @JvmStatic
        val instance: ApmLogger by lazy { ApmLogger() }
    }
}
