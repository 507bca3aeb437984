/*
 * Contract for events handed to a reporter. Implementers name the task, declare JSON or protobuf
 * form through two flags that are both false by default, and override mapToPbData or
 * mapToJsonData, because getPbData and getJsonData only delegate to them and the defaults return
 * null.
 */
package app.monitor2

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.model.common.DataOuterClass
import com.dalveren.luban.common.observer.ApmMonitorEventObserver
import com.dalveren.luban.common.utils.app.AppUtils
import network.endpoints.EndpointUrls

interface ReportableEvent {

    /**
     * Json数据类型
     */
    fun isHTTPData(): Boolean = false

    /**
     * pb数据类型
     */
    fun isPbData(): Boolean = false

    /**
     * report url
     */
    fun reportUrl(): String {
        // Defaults to the signature endpoint for the app id taken from AppUtils.
        return EndpointUrls.getSignatureUrl(AppUtils.deAppId)
    }

    /**
     * reporter名称
     */
    fun taskName(): String

    fun onPreReport() {
        // Notifies the observer only when getData returns an event, which the default never does;
        // any error is logged verbosely and not rethrown.
        try {
            getData()?.let {
                ApmMonitorEventObserver.onPreReport(it.monitorEventType, it)
            }
        } catch (e: Throwable) {
            LLog.instance.logVerbose(
                "IInfo",
                "err in onPreReport, msg: ${e.message}"
            )
        }
    }

    /**
     * pb类型数据
     * 默认自动转换
     */
    suspend fun getPbData(): DataOuterClass.Data? {
        return mapToPbData()
    }

    /**
     * pb类型数据
     */
    suspend fun mapToPbData(): DataOuterClass.Data? {
        return null
    }

    suspend fun getJsonData(): String? {
        return mapToJsonData()
    }

    suspend fun mapToJsonData(): String? {
        return null
    }

    /**
     * 保留的数据
     */
    fun getData(): EventInfo? {
        return null
    }
}
