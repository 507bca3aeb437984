/*
 * Sets API and TCP monitoring thresholds in ApiReportConfig from CcmsConfig and FeatureFlags, and
 * sends NetInfo records to NetInfoReporter unless the app's tracking provider is enabled. It also
 * supplies the OkHttp and Renvivia interceptors and the HTTP and TCP task holders.
 */
package com.dalveren.luban.module

import com.ixtefen.renvivia.PushInterceptor
import com.dalveren.luban.api.network.NetworkModuleApi
import com.dalveren.luban.api.network.okhttp.data.NetInfo
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.module.okhttp.business.interceptor.OkHttpInterceptorImpl
import com.dalveren.luban.module.reporter.ReporterType
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.tcp.parser.TcpReturnCodeParser
import com.dalveren.luban.toggle.FeatureFlags
import app.renvivia.ApmPushInterceptor
import app.renvivia.RenviviaRequestInterceptor
import net.fendalix.ApiReportConfig
import net.fendalix.NetInfoReporter
import sampling.TaskSampler
import tcp.task.TcpTaskProvider
import httptask.HttpTaskFactory
import task.factory.TaskFactoryProvider
import okhttp3.Interceptor

class NetworkModule : NetworkModuleApi, TaskFactoryProvider {
    companion object {
        private const val TAG = "NETWORK_Module"
    }

    override fun install() {
        LLog.v(TAG, "NetworkModule install")
        // A missing networkMonitor gives a rate of 0, and the sampler's boolean result becomes 100
        // or 0, so apiDefaultCode only ever takes those two values for this install.
        ApiReportConfig.apiDefaultCode =
            if (TaskSampler.sampleByPercent(CcmsConfig.networkMonitor?.sampleRate ?: 0)) 100 else 0
        // The crucial rate is copied unchanged rather than sampled; it falls back to 0 when no
        // config is present.
        ApiReportConfig.apiCrucialCode = CcmsConfig.networkMonitor?.crucialSampleRate ?: 0
        ApiReportConfig.apiWhiteListEnabled = FeatureFlags.isApiWhiteListEnabled()
        // An absent whitelist becomes an empty map, so readers of urlWhiteList never see null.
        ApiReportConfig.urlWhiteList = CcmsConfig.networkMonitor?.urlWhiteList ?: mapOf()
        // TCP follows the same all-or-nothing scheme as the API default code, but uses its own
        // tcpSampleRate.
        ApiReportConfig.tcpDefaultCode =
            if (TaskSampler.sampleByPercent(CcmsConfig.networkMonitor?.tcpSampleRate ?: 0)) 100 else 0
        ApiReportConfig.tcpCrucialCode = CcmsConfig.networkMonitor?.crucialTcpSampleRate ?: 0
        ApiReportConfig.tcpWhiteListEnabled = FeatureFlags.isTcpWhiteListEnabled()
    }

    /**
     * Equivalent to the two-argument overload with isCrucial false. A null provider counts as
     * tracking disabled and leads to a report. When tracking is enabled, the data is only logged
     * and never handed to NetInfoReporter.
     */
    override fun reportHttpData(info: NetInfo) {
        // tracking enable, report inner
        val appInfoProvider = AppUtils.getAppInfoProvider()
        if (appInfoProvider != null && appInfoProvider.isTrackingEnabled()) {
            LLog.v(TAG, "report inner")
        } else {
            NetInfoReporter.report(info, false, ReporterType.API_REPORTER)
        }
    }

    /**
     * Behaves the same as reportHttpData with the crucial flag and also tags the record as
     * API_REPORTER.
     */
    override fun reportNetworkData(info: NetInfo, isCrucial: Boolean) {
        // tracking enable, report inner
        val appInfoProvider = AppUtils.getAppInfoProvider()
        if (appInfoProvider != null && appInfoProvider.isTrackingEnabled()) {
            LLog.v(TAG, "report inner")
        } else {
            NetInfoReporter.report(info, isCrucial, ReporterType.API_REPORTER)
        }
    }

    override fun reportHttpData(info: NetInfo, isCrucial: Boolean) {
        // tracking enable, report inner
        val appInfoProvider = AppUtils.getAppInfoProvider()
        if (appInfoProvider != null && appInfoProvider.isTrackingEnabled()) {
            LLog.v(TAG, "report inner")
        } else {
            NetInfoReporter.report(info, isCrucial, ReporterType.API_REPORTER)
        }
    }

    override fun okhttpInterceptor(): Interceptor {
        // Each call returns a new interceptor instance.
        return OkHttpInterceptorImpl()
    }

    override fun renviviaInterceptor(): com.ixtefen.renvivia.Interceptor {
        // Each call builds a new interceptor with a null first argument and its own
        // TcpReturnCodeParser.
        return RenviviaRequestInterceptor(null, TcpReturnCodeParser())
    }

    override fun renviviaPushInterceptor(): PushInterceptor {
        return ApmPushInterceptor(null, TcpReturnCodeParser())
    }

    /**
     * Returns the HTTP holder first and then the TCP holder. Toggles and monitor configs are read
     * each time this is called.
     */
    override fun taskFactories(): List<TaskHolder> {
        return listOf(
            HttpTaskFactory(
                FeatureFlags.httpNetworkToggle(),
                CcmsConfig.httpNetworkMonitor
            ),
            TcpTaskProvider(FeatureFlags.tcpNetworkToggle(), CcmsConfig.tcpNetworkMonitor)
        )
    }
}
