package crashtask

import apmconfig.ApmConfig
import apmmodule.TaskProperty
import basetask.BaseTask
import com.dalveren.apm.crash.monitor.CrashMonitorManager
import com.dalveren.apm.crash.monitor.config.CoreConfiguration

/** Runs once: installs the crash monitor with the default collectors, if the crash module is on. */
internal class CrashTask(property: TaskProperty) : BaseTask(property) {
    override suspend fun run() {
        if (!ApmConfig.isTaskEnabled(property.name)) {
            return
        }
        CrashMonitorManager.install(CoreConfiguration())
    }
}
