package hookconfig

import apmconfig.ApmConfig

/** Whether the APM's native hooks (libapmhook) are switched on: the "hook" module of the config. */
object HookConfig {
    fun isEnabled(): Boolean = ApmConfig.isMonitorEnabled("hook")
}
