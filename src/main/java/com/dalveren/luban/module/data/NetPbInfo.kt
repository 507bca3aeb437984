/*
 * Converts one captured network request, held as NetInfo, into the protobuf Data message used for
 * reporting. mapToPbData fills a Metric using a fixed slot layout: request and connection
 * descriptors go into string dimensions, while status, durations, byte counts, timestamps and
 * counters go into double values. It then attaches a header carrying the fixed AndroidNetwork
 * point id. taskName picks the task from recordType, and getData exposes the raw NetInfo alongside
 * the protobuf form.
 */
package com.dalveren.luban.module.data

import app.monitor2.EventInfo
import app.monitor2.ReportableEvent
import com.dalveren.luban.api.network.okhttp.data.NetInfo
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.common.DataOuterClass

data class NetPbInfo(val netInfo: NetInfo) : ReportableEvent {

    /**
     * Only TYPE_TCP is compared against, and recordType must match it exactly, including case.
     */
    companion object {
        private const val TYPE_HTTP = "http"
        private const val TYPE_TCP = "tcp"
    }

    /**
     * Slot positions follow a fixed layout: dimension17, dimension18 and dimension22 are never
     * set, and every value slot from 0 to 29 is always written. Moving a field to another slot
     * changes where it appears in the message.
     */
    override suspend fun mapToPbData(): DataOuterClass.Data? {
        // Any exception, such as a generated protobuf setter rejecting a null string, makes the
        // method return null, and the request is not converted at all.
        return try {
            // The point id is fixed to AndroidNetwork for every request, unlike custom events,
            // which take theirs from the event type.
            val commonInfo = CommonInfo().setPointId(CommonInfo.PointId.AndroidNetwork).toPBCommonInfo()
            val metric: DataOuterClass.Metric = DataOuterClass.Metric.newBuilder()
                .setEventType(netInfo.eventType)
                .setDimension0(netInfo.pageId) // pageId信息
                .setDimension1(netInfo.requestUrl) // 当前请求的url
                .setDimension2(netInfo.resourceType) // 请求资源类型
                .setDimension3(netInfo.remoteIP) // 远程服务器的IP地址
                .setDimension4(netInfo.errorMessage) // 错误信息
                .setDimension5(netInfo.networkProtocolName) // 网络协议
                .setDimension6(netInfo.networkFramework) // 网络框架
                .setDimension7(netInfo.localCache.toString()) // 是否从本地缓存中获取
                .setDimension8(netInfo.recordType) // 区分http请求还是TCP请求
                .setDimension9(netInfo.reusedConnection.toString()) // 该请求是否重用连接
                .setDimension10(netInfo.extraNetworkInfo) // 额外的网络信息
                .setDimension11(netInfo.resolutionMode) // DNS解析的模式
                .setDimension12(netInfo.baseNetworkFramework) // 基础网络框架名称
                .setDimension13(netInfo.domain) // 请求的域名
                .setDimension14(netInfo.errorCode.toString())
                .setDimension15(netInfo.networkBandwidth) // 网络带宽信息
                .setDimension16(netInfo.isWhiteListReport.toString()) // 是否在白名单内上报
                .setDimension19(netInfo.remotePort.toString())
                .setDimension20(netInfo.sourceID)
                .setDimension21(netInfo.requestID) // requestID
                .setDimension23(netInfo.powerSaveMode)
                .setDimension24(netInfo.networkStatus) // 网络状态
                .setDimension25(netInfo.extraResponseInfo) // 额外的Response信息
                .setDimension26(netInfo.interceptorsInfo) // 拦截器信息
                .setDimension27(netInfo.method) // 请求方法
                .setDimension28(netInfo.TLSVersion) // TLS的版本
                .setDimension29(netInfo.connectionUUID) // 连接ID
                .setValue0(netInfo.statusCode.toDouble()) // 状态码
                .setValue1(netInfo.appStatus.toDouble()) // app前后台状态
                .setValue2(netInfo.firstByteDuration.toDouble())
                .setValue3(netInfo.taskTotalTime.toDouble()) // 总时长
                .setValue4(netInfo.queueDuration.toDouble()) // 排队耗时
                .setValue5(netInfo.domainLookupDuration.toDouble()) // 解析耗时
                .setValue6(netInfo.connectDuration.toDouble()) // 建连耗时
                .setValue7(netInfo.secureConnectDuration.toDouble()) // tls耗时
                .setValue8(netInfo.requestDuration.toDouble()) // 发送耗时
                .setValue9(netInfo.responseDuration.toDouble())
                .setValue10(netInfo.sessionDuration.toDouble())
                .setValue11(netInfo.taskBytesSent.toDouble()) // 请求的上行流量
                .setValue12(netInfo.taskBytesReceived.toDouble()) // 请求的下行流量
                .setValue13(netInfo.taskTotalDataUsage.toDouble()) // 整个网络请求的上下行流量
                .setValue14(NetInfo.getEstimatedBandwidth().toDouble())
                .setValue15(netInfo.queueStartTime.toDouble())
                .setValue16(netInfo.fetchStartTime.toDouble())
                .setValue17(netInfo.domainLookupStartTime.toDouble())
                .setValue18(netInfo.domainLookupEndTime.toDouble())
                .setValue19(netInfo.connectStartTime.toDouble())
                .setValue20(netInfo.connectEndTime.toDouble())
                .setValue21(netInfo.secureConnectionStartTime.toDouble())
                .setValue22(netInfo.secureConnectionEndTime.toDouble())
                .setValue23(netInfo.requestStartTime.toDouble())
                .setValue24(netInfo.requestEndTime.toDouble())
                .setValue25(netInfo.responseStartTime.toDouble())
                .setValue26(netInfo.responseEndTime.toDouble())
                .setValue27(netInfo.redirectCount.toDouble())
                .setValue28(netInfo.IPVersion.toDouble()) // ipv4/v6
                .setValue29(netInfo.callEndTime.toDouble())
                .setExtra(netInfo.getExtraInfoWithSample())
                .build()
            // Returned only when both the metric and the header were built.
            DataOuterClass.Data.newBuilder().setMetric(metric).setCommon(commonInfo).build()
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Returns the wrapped NetInfo itself, which is never null for this class despite the nullable
     * return type.
     */
    override fun getData(): EventInfo? {
        return netInfo
    }

    /**
     * true for every instance, even when mapToPbData later yields null.
     */
    override fun isPbData(): Boolean {
        return true
    }

    /**
     * The task depends only on recordType, the same value written to dimension8, so the task name
     * and that dimension always agree for a given event.
     */
    override fun taskName(): String {
        // Exactly "tcp" maps to task "RENVIVIA". Every other recordType, including "http" and any
        // unknown value, maps to "HTTP".
        return if (netInfo.recordType == TYPE_TCP) "RENVIVIA" else "HTTP"
    }
}
