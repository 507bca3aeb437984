/*
 * A monitoring task that copies this task's toggle and URL white list into the global
 * TcpReportConfig. It then registers a new OkHttp network event listener, unless the app info
 * provider reports that tracking is disabled.
 */
package httptask

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig.HttpNetworkMonitor
import com.dalveren.luban.common.network.OkHttpEventListenerWrapper
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.module.okhttp.business.eventlistener.OkHttpNetEventListener
import com.dalveren.luban.module.task.BaseTask
import com.dalveren.luban.module.task.TaskProperty
import net.fendalix.TcpReportConfig

class HttpTask(property: TaskProperty): BaseTask(property) {
    companion object {
        const val TAG = "HTTP_Task"
    }

    override suspend fun run() {
        // Only an explicit false stops the task; a missing provider counts as enabled.
        if (AppUtils.getAppInfoProvider()?.isTrackingEnabled() == false) {
            LLog.v(TAG, "report inner is Disable")
            return
        }
        LLog.v(TAG, "NetworkTask run $property")
        TcpReportConfig.apply {
            defaultCode = sampleRate
            whiteListEnabled = property.isToggleOn
            // The cast throws if property.config is not an HttpNetworkMonitor.
            urlWhiteList = (property.config as HttpNetworkMonitor).urlWhiteList
        }
        // Each run creates a new listener instance and hands it to the wrapper.
        OkHttpEventListenerWrapper.addEventListener(OkHttpNetEventListener())
    }
}
