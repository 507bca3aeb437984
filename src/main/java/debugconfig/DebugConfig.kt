package debugconfig

import app.context.AppContextHolder

/** Whether the monitors run in debug mode (their debug modules are used then). */
object DebugConfig {
    val isDebug: Boolean
        get() = AppContextHolder.isDebug
}
