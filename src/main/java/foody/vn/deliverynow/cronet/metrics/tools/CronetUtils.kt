/*
 * Turns NetworkMetricsData into a NetInfo record and passes finished records to the LuBan network
 * reporter. toNetInfo copies each phase's start and end times, using -1 for missing or unparsable
 * times, and gets each duration from durationBetween. It then calls fillDefaults for the page,
 * foreground state and domain, and finally computes the total time. reportToApms is a separate
 * step that callers run on the finished NetInfo.
 */
package foody.vn.deliverynow.cronet.metrics.tools

import android.net.Uri
import com.dalveren.android.base.common.toLongSafely
import com.dalveren.android.log.impl.LogManager
import com.dalveren.luban.LuBanSDK
import com.dalveren.luban.api.network.okhttp.data.NetInfo
import core.ActivityTracker
import foody.vn.deliverynow.cronet.metrics.okhttp.NetworkMetricsData
import json.gson.toJson

/**
 * 转换工具类
 */
object CronetUtils {
    private const val TAG = "CronnetConvertTools"

    /**
     * Any Throwable from the SDK is caught, so a failed report never reaches the caller.
     */
    fun NetInfo.reportToApms() {
        LogManager.debug(TAG) { "reportToApms taskTotalTime $taskTotalTime" }
        try {
            LuBanSDK.network().reportHttpData(this)
        } catch (e: Throwable) {
            // Reporting failures are only logged
            LogManager.info(TAG) { e.message.toString() }
        }
    }

    /**
     * The domain is filled from the URL host only when no domain was set; a URL without a host
     * leaves it as an empty string.
     */
    fun NetInfo.fillDefaults() {
        pageId = LuBanSDK.pageInfo().pageId
        appStatus = if (ActivityTracker.foreground) {
            1
        } else {
            0
        }
        if (domain.isEmpty() && requestUrl.isNotEmpty()) {
            domain = Uri.parse(requestUrl).host ?: ""
        }
    }

    fun NetworkMetricsData.toNetInfo(): NetInfo {
        return NetInfo().also { netInfo ->
            //region basic
            netInfo.requestUrl = requestUrl ?: ""
            netInfo.networkProtocolName = protocolName
            netInfo.baseNetworkFramework = frameWork.toString()

            netInfo.resolutionMode = dnsResolutionMode.toString()
            netInfo.reusedConnection = reusedConnection
            netInfo.localCache = localCache

            //网络
            netInfo.networkStatus = networkStatus.toString()

            netInfo.remoteIP = remoteIP ?: ""

            // The queue duration follows the same rule as durationBetween, written inline. If
            // either time is missing or the end is not after the start, queueDuration keeps
            // NetInfo's default.
            netInfo.queueStartTime = queueStartTime.toLongSafely() ?: -1
            val queueEnd = queueEndTime.toLongSafely() ?: -1
            if (queueEnd > 0
                && netInfo.queueStartTime > 0
                && queueEnd - netInfo.queueStartTime > 0
            ) {
                netInfo.queueDuration = queueEnd - netInfo.queueStartTime
            }

            //域名查询
            netInfo.domainLookupStartTime =
                domainLookupStartTime?.toLongSafely() ?: -1
            netInfo.domainLookupEndTime =
                domainLookupEndTime?.toLongSafely() ?: -1
            // Example: start 1000 and end 1250 store 250. A start of -1 yields null, so
            // domainLookupDuration is left unset.
            durationBetween(netInfo.domainLookupStartTime, netInfo.domainLookupEndTime)?.let { dur ->
                netInfo.domainLookupDuration = dur
            }

            //tcp 连接
            netInfo.connectStartTime = connectStartTime?.toLongSafely() ?: -1
            netInfo.connectEndTime = connectEndTime?.toLongSafely() ?: -1
            durationBetween(netInfo.connectStartTime, netInfo.connectEndTime)
                ?.let { dur ->
                    netInfo.connectDuration = dur
                }

            //TLS
            netInfo.secureConnectionStartTime =
                secureConnectionStartTime?.toLongSafely() ?: -1
            netInfo.secureConnectionEndTime =
                secureConnectionEndTime?.toLongSafely() ?: -1
            durationBetween(netInfo.secureConnectionStartTime, netInfo.secureConnectionEndTime)
                ?.let { dur ->
                    netInfo.secureConnectDuration = dur
                }

            //发送
            netInfo.requestStartTime = requestStartTime?.toLongSafely() ?: -1
            netInfo.requestEndTime = requestEndTime?.toLongSafely() ?: -1
            durationBetween(netInfo.requestStartTime, netInfo.requestEndTime)
                ?.let { dur ->
                    netInfo.requestDuration = dur
                }

            // Byte counts fall back to 0 rather than the -1 used for times.
            netInfo.taskBytesSent = taskBytesSent?.toLongSafely() ?: 0

            //响应
            netInfo.responseStartTime = responseStartTime?.toLongSafely() ?: -1
            netInfo.responseEndTime = responseEndTime?.toLongSafely() ?: -1

            durationBetween(netInfo.responseStartTime, netInfo.responseEndTime)?.let { dur ->
                netInfo.responseDuration = dur
            }
            netInfo.taskBytesReceived = taskBytesReceived?.toLongSafely() ?: 0

            // A null status code is stored as -1.
            netInfo.statusCode = statusCode ?: -1
            netInfo.errorCode = errorCode
            netInfo.redirectCount = redirectCount
            netInfo.secureConnection = secureConnection

            //完成
            netInfo.callEndTime = callEndTime?.toLongSafely() ?: -1

            netInfo.errorCode = errorCode
            netInfo.errorMessage = errorMessage ?: ""

            //endregion


            //region extra
            netInfo.fillDefaults()
            //endregion

            //region filling
            netInfo.networkFramework = "OkHttp"
            // The total time spans from queue start to call end. If either is -1, taskTotalTime
            // stays at its default.
            durationBetween(netInfo.queueStartTime, netInfo.callEndTime)?.let { dur ->
                netInfo.taskTotalTime = dur
            }
            LogManager.debug(TAG) {
                mapOf("src" to this, "dst" to netInfo).toJson()
            }
            //endregion

        }
    }

    /**
     * Returns end minus start only when both are positive and the end is strictly later. The -1
     * sentinels, zeros or reversed times give null. For example, start 500 and end 500 returns
     * null.
     */
    fun durationBetween(start: Long, end: Long): Long? {
        return if (start > 0
            && end > 0
            && end - start > 0
        ) {
            end - start
        } else null
    }

}
