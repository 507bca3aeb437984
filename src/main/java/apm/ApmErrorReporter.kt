package apm

import com.dalveren.android.log.impl.LogManager

/**
 * The APM layer's error reporter: reported messages go to the app's error log.
 */
class ApmErrorReporter private constructor() {

    fun reportMessage(msg: String) {
        LogManager.error(TAG) { msg }
    }

    companion object {
        private const val TAG = "ApmErrorReporter"

        @JvmStatic
        val instance: ApmErrorReporter by lazy { ApmErrorReporter() }
    }
}
