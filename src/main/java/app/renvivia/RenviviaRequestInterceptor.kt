/*
 * Times request and response round trips for APM. interceptRequest stores a NetProcessInfo in
 * pendingRequests, keyed by the packet's request id. interceptResponse later removes it by the
 * request's id, fills in end time, duration, size and error fields, reports it through
 * NetInfoReporter and hands it to reportListener. Both hooks do work only while the RENVIVIA task
 * is launched, log any exception and return the chain unchanged.
 */
package app.renvivia

import app.context.AppContextHolder
import com.ixtefen.renvivia.Interceptor
import com.ixtefen.renvivia.TCPRequest
import com.ixtefen.renvivia.TCPResponse
import com.ixtefen.renvivia.internal.RequestChain
import com.ixtefen.renvivia.internal.ResponseChain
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

class RenviviaRequestInterceptor(
    private val packetParser: PacketHandler?,
    private val respCodeParser: ResponseHandler?,
) : Interceptor {
    private companion object {
        const val TAG = "RENVIVIA_Interceptor"
    }

    /**
     * Called with the finished record after each report is sent; skipped when tracking is
     * disabled.
     */
    var reportListener: ((NetProcessInfo) -> Unit)? = null

    /**
     * Keyed by request id. An entry stays until a response with the same id arrives, so requests
     * that never get a response remain here, and a second request with the same id replaces the
     * first.
     */
    private val pendingRequests = HashMap<String, NetProcessInfo>()

    fun recordRequest(request: TCPRequest) {
        val reqPkt = request.packet()
        // The key stored here comes from the packet, while recordResponse looks it up through
        // request.requestId(); the two must match for a response to be paired.
        val id = reqPkt.requestId

        // 解包
        packetParser?.handlePacket(reqPkt)

        // 日志时间
        val queueStartTime = System.currentTimeMillis()
        val bytesSent = reqPkt.toByteArray().size

        val netInfo = NetInfo().also {
            it.queueStartTime = queueStartTime
            // domain is the request's name, which is later passed to respCodeParser.
            it.domain = request.name
            it.requestUrl = ""
            it.taskBytesSent = bytesSent.toLong()
        }
        NetProcessInfo(netInfo).also {
            if (AppContextHolder.defaultEnabled) {
                // url is set only when AppContextHolder.defaultEnabled is true.
                it.url = "(unparsed bytes)"
            }
        }.also { pendingRequests[id] = it }
    }

    fun recordResponse(request: TCPRequest, response: TCPResponse) {
        val respPkt = response.packet()
        // A null id, or an id with no pending record, ends recording with a log line and no
        // report; for example, a response to a request sent before the task launched finds no
        // entry.
        val id = request.requestId() ?: run {
            LLog.i(TAG, "[recordResponse] empty id")
            return
        }
        val netProcessInfo = pendingRequests.remove(id) ?: run {
            LLog.i(TAG, "[recordResponse] empty processInfo")
            return
        }
        val netInfo = netProcessInfo.netInfo
        netInfo.also {
            it.responseEndTime = System.currentTimeMillis()
            // Duration is end time minus queue start; a request queued at 1,000 and answered at
            // 1,250 gives 250 ms.
            it.taskTotalTime = it.responseEndTime - it.queueStartTime
            it.taskBytesReceived = respPkt.toByteArray().size.toLong()
            // 解析errorCode
            it.errorCode = TcpErrorMapper.toLubanCode(response)
            it.errorMessage = response.error().name
        }

        // 解包
        packetParser?.handlePacket(respPkt)

        // 日志参数
        netProcessInfo.method = "(unparsed bytes)"
        // statusCode is 0 if respCodeParser is null or if it returns null.
        netInfo.statusCode = respCodeParser?.handleResponse(response, "", netInfo.domain) ?: 0
        netInfo.requestID = id
        netInfo.recordType = "tcp"
        netInfo.method = "socketrequest"
        netInfo.networkFramework = "apmoktcp"

        // The pending entry was already removed above, so it is cleared even when tracking is
        // disabled.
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

    override fun interceptRequest(chain: RequestChain): RequestChain {
        // The launched-task check runs on every request, so records cover only requests sent while
        // the task is launched.
        val isLaunched = TaskManager.launchedTasks.keys().toList().contains("RENVIVIA")
        if (isLaunched) {
            val request = chain.request()
            try {
                recordRequest(request)
            } catch (error: Exception) {
                LLog.i(TAG, "[interceptRequest] error: ${error.message}")
            }
        }
        return chain
    }

    override fun interceptResponse(chain: ResponseChain): ResponseChain {
        val isLaunched = TaskManager.launchedTasks.keys().toList().contains("RENVIVIA")
        if (isLaunched) {
            // The request comes from the response chain's request chain, which gives
            // recordResponse the id it needs to find the pending record.
            val request = chain.requestChain().request()
            val response = chain.response()
            try {
                recordResponse(request, response)
            } catch (error: Exception) {
                LLog.i(TAG, "[interceptRequest] error: ${error.message}")
            }
        }
        return chain
    }
}
