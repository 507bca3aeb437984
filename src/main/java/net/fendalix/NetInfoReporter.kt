/*
 * Completes a NetInfo record with data usage, session time and foreground state, then chooses a
 * sample code, whitelist flag and report type and passes the record to PbReporter. Inner-reporter
 * records read TcpReportConfig, and API-reporter records read ApiReportConfig. Within each, the
 * record type http or tcp selects which codes apply. Any other reporter or record type gets code 0
 * and the hundred-percent report type.
 */
package net.fendalix

import android.os.SystemClock
import app.launch2.LaunchTimeSync
import com.dalveren.luban.api.network.okhttp.data.NetInfo
import com.dalveren.luban.common.foreground.AppForegroundMgr
import com.dalveren.luban.module.data.NetPbInfo
import com.dalveren.luban.module.reporter.ReporterType
import com.dalveren.luban.report.reporter_pb.PbReportType
import com.dalveren.luban.report.reporter_pb.PbReporter

object NetInfoReporter {


    /**
     * Adds this record's bytes to the shared session total each time it runs, so a record filled
     * twice is counted twice.
     */
    fun fillNetInfo(netInfo: NetInfo) {
        netInfo.apply {
            taskTotalDataUsage = taskBytesSent + taskBytesReceived
            NetInfo.SessionTotalDataUsage += taskTotalDataUsage
            // Session duration is measured on the uptime clock from the launch uptime recorded in
            // LaunchTimeSync.
            sessionDuration = SystemClock.uptimeMillis() - LaunchTimeSync.launchUptimeMillis
            // Only a true flag gives 1; false and null both give 0.
            appStatus = if (AppForegroundMgr.isForegroundProcess == true) 1 else 0
        }
    }

    fun report(cache: NetInfo, isCrucial: Boolean, type: ReporterType) {
        fillNetInfo(cache)
        cache.eventType = 1018
        // Defaults that stay in effect unless an http branch overrides them.
        var dataType = PbReportType.HUNDRED_PERCENT_SYSTEM
        var whiteListEnabled = false
        val sampleCode = when (type) {
            ReporterType.INNER_REPORTER -> {
                when (cache.recordType) {
                    "http" -> {
                        dataType = PbReportType.THOUSAND_PERCENT_SYSTEM
                        val code = TcpReportConfig.defaultCode
                        whiteListEnabled = TcpReportConfig.whiteListEnabled
                        // A positive default code is used as is; otherwise the URL whitelist
                        // supplies the code and the record is flagged as a whitelist report, e.g.
                        // defaultCode 0 with whitelist {"/feed": 5} and a URL containing /feed
                        // yields 5.
                        if (code > 0) code else TcpReportConfig.findCodeForUrl(cache.requestUrl).apply {
                            cache.isWhiteListReport = 1
                        }
                    }
                    "tcp" -> {
                        whiteListEnabled = TcpReportConfig.crucialWhiteListEnabled
                        TcpReportConfig.crucialCode
                    }
                    else -> 0
                }
            }
            ReporterType.API_REPORTER -> {
                when (cache.recordType) {
                    "http" -> {
                        dataType = PbReportType.THOUSAND_PERCENT_SYSTEM
                        whiteListEnabled = ApiReportConfig.apiWhiteListEnabled
                        // Crucial requests read apiCrucialCode, so isCrucial true with
                        // apiCrucialCode 0 falls through to the URL whitelist lookup.
                        val code = if (isCrucial) ApiReportConfig.apiCrucialCode else ApiReportConfig.apiDefaultCode
                        if (code > 0) code else ApiReportConfig.findCodeForUrl(cache.requestUrl).apply {
                            cache.isWhiteListReport = 1
                        }
                    }
                    "tcp" -> {
                        whiteListEnabled = ApiReportConfig.tcpWhiteListEnabled
                        // Tcp records under the API reporter take their code directly, with no
                        // whitelist lookup.
                        if (isCrucial) ApiReportConfig.tcpCrucialCode else ApiReportConfig.tcpDefaultCode
                    }
                    else -> 0
                }
            }
            else -> 0
        }
        PbReporter.report(NetPbInfo(cache), whiteListEnabled, sampleCode, dataType)
    }
}
