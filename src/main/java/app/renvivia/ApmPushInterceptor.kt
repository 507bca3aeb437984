/*
 * Reports server pushes to the APM pipeline. interceptPush first checks that the RENVIVIA task is
 * launched. recordResponse then decodes the packet, fills a NetInfo with size, status and error
 * fields, sends it through NetInfoReporter and passes a NetProcessInfo to reportListener. The
 * chain is returned unchanged.
 */
package app.renvivia

import com.ixtefen.renvivia.PushInterceptor
import com.ixtefen.renvivia.TCPResponse
import com.ixtefen.renvivia.internal.PushChain
import com.dalveren.luban.api.network.okhttp.data.NetInfo
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.module.reporter.ReporterType
import com.dalveren.luban.module.tcp.parser.TcpErrorMapper
import net.fendalix.NetInfoReporter
import net.solvonix.callback.PacketHandler
import net.solvonix.callback.ResponseHandler
import netprocess.NetProcessInfo

class ApmPushInterceptor(
    private val packetParser: PacketHandler?,
    private val respCodeParser: ResponseHandler
) : PushInterceptor {
    private companion object {
        const val TAG = "ApmPushInterceptor"
    }

    /**
     * Optional callback; it fires only after a report has been sent, and never while tracking is
     * disabled.
     */
    var reportListener: ((NetProcessInfo) -> Unit)? = null

    fun recordResponse(response: TCPResponse) {
        val respPkt = response.packet()
        // 解包
        packetParser?.handlePacket(respPkt)

        // 日志时间
        val id = respPkt.requestId
        // A push has no matching request, so start and end share one timestamp and the total time
        // is always 0.
        val queueStartTime = System.currentTimeMillis()
        val responseEndTime = queueStartTime
        val totalTime = responseEndTime - queueStartTime
        val bytesReceived = respPkt.toByteArray().size

        val netInfo = NetInfo().also {
            it.queueStartTime = queueStartTime
            it.responseEndTime = responseEndTime
            it.requestUrl = ""
            it.taskTotalTime = totalTime
            it.taskBytesSent = bytesReceived.toLong()
            // 解析errorCode
            it.statusCode = respCodeParser.handleResponse(response, "", it.domain) ?: 0
            it.errorCode = TcpErrorMapper.toLubanCode(response)
            it.errorMessage = response.error().name
        }
        val netProcessInfo = NetProcessInfo(netInfo).also { info ->
            info.method = "(unparsed bytes)"
        }

        // 日志参数
        netInfo.requestID = id
        netInfo.recordType = "tcp"
        netInfo.method = "socketpush"
        netInfo.networkFramework = "apmoktcp"

        // With no app info provider, tracking counts as enabled.
        val enabled = AppUtils.getAppInfoProvider()?.isTrackingEnabled() ?: true
        if (!enabled) {
            LLog.v(TAG, "report inner is Disable")
            return
        }
        NetInfoReporter.report(netInfo, false, ReporterType.INNER_REPORTER)

        // 回调
        reportListener?.also { block ->
            block(netProcessInfo)
        }
    }

    /**
     * Records only while the RENVIVIA task is launched; any record error is logged and the chain is
     * passed on unchanged.
     */
    override fun interceptPush(chain: PushChain): PushChain {
        // launchedTasks is checked on every push, so starting or stopping the task takes effect
        // from the next push.
        if (TaskManager.launchedTasks.containsKey("RENVIVIA")) {
            val response = chain.response()
            try {
                recordResponse(response)
            } catch (error: Exception) {
                LLog.i(TAG, "[interceptPush] error: ${error.message}")
            }
        }
        return chain
    }
}
