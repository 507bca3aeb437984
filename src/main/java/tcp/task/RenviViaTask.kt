/*
 * Runs as a scheduled task that, unless tracking is reported off, copies the sampling and toggle
 * settings into the shared TcpReportConfig.
 */
package tcp.task

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.module.task.BaseTask
import com.dalveren.luban.module.task.TaskProperty
import net.fendalix.TcpReportConfig

class RenviViaTask(property: TaskProperty) : BaseTask(property) {
    companion object {
        private const val TAG = "RENVIVIA_Task"
    }

    override suspend fun run() {
        // Returns early only when a provider exists and reports false; a missing provider or a
        // null result still applies the config.
        if (AppUtils.getAppInfoProvider()?.isTrackingEnabled()?.not() == true) {
            LLog.logVerbose(TAG, "report inner is Disable")
            return
        }
        LLog.logVerbose(TAG, "TcpTask run $property")
        TcpReportConfig.apply {
            this.crucialCode = sampleRate
            this.crucialWhiteListEnabled = property.isToggleOn
        }
    }
}
