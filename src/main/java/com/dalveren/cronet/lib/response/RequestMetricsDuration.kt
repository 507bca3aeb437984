/*
 * Derives per-phase request durations from tick values that Cronet places in its extendMetrics
 * map; the log output labels these as SystemClock uptime. calDuration is the only entry point. It
 * first has parseUptime overwrite the NetWorkUptimeMetrics fields from the map, then takes
 * differences between those fields and stores them on NetWorkMetrics, copying most of them into
 * the uptime object as well. Finally it calls logForcompare, which prints each duration beside the
 * one computed from the wall-clock fields. A key that is missing or not a Long becomes -1, so
 * durations that involve it come out as odd or negative numbers instead of failing.
 */
package com.dalveren.cronet.lib.response

import com.dalveren.cronet.lib.metrics.NetWorkMetrics
import com.dalveren.cronet.lib.metrics.NetWorkUptimeMetrics
import com.dalveren.cronet.lib.utils.LogUtils
import org.chromium.net.impl.CronetMetrics

object RequestMetricsDuration {
    /**
     * Returns the entry only when the key exists and the value is boxed as a Long. For example,
     * {"dns_start": 1200L} gives 1200, while an Int 1200, a null map or an absent key give -1.
     */
    private fun parseMetrics(extendMetrics: Map<Any?, Any>?, option: String): Long {
        if (extendMetrics != null && extendMetrics.containsKey(option)) {
            val metricsObj = extendMetrics[option]
            if (metricsObj != null && metricsObj is Long) {
                return metricsObj
            }
        }
        return -1L
    }

    /**
     * All eleven fields are overwritten, even with -1, so no earlier values survive.
     * queueStartTime is not among them, so the value already on the object is used as the queue
     * origin.
     */
    private fun parseUptime(extendMetrics: Map<Any?, Any>?, netWorkUptimeMetrics: NetWorkUptimeMetrics) {
        netWorkUptimeMetrics.fetchStartTime = parseMetrics(extendMetrics, "start_ticks")
        netWorkUptimeMetrics.domainLookupStartTime = parseMetrics(extendMetrics, "dns_start")
        netWorkUptimeMetrics.domainLookupEndTime = parseMetrics(extendMetrics, "dns_end")
        netWorkUptimeMetrics.connectStartTime = parseMetrics(extendMetrics, "connect_start")
        netWorkUptimeMetrics.connectEndTime = parseMetrics(extendMetrics, "connect_end")
        netWorkUptimeMetrics.secureConnectionStartTime = parseMetrics(extendMetrics, "ssl_start")
        netWorkUptimeMetrics.secureConnectionEndTime = parseMetrics(extendMetrics, "ssl_end")
        netWorkUptimeMetrics.requestStartTime = parseMetrics(extendMetrics, "send_start")
        netWorkUptimeMetrics.requestEndTime = parseMetrics(extendMetrics, "send_end")
        netWorkUptimeMetrics.responseStartTime = parseMetrics(extendMetrics, "receive_headers_end")
        netWorkUptimeMetrics.responseEndTime = parseMetrics(extendMetrics, "request_end")
    }

    /**
     * requestDuration and responseDuration stay only on NetWorkMetrics. The other durations are
     * also copied into netWorkUptimeMetrics, so they appear in the published uptimeStamps JSON.
     */
    fun calDuration(cronetMetrics: CronetMetrics, apmsMetrics: NetWorkMetrics) {
        val netWorkUptimeMetrics = apmsMetrics.netWorkUptimeMetrics
        parseUptime(cronetMetrics.extendMetrics, netWorkUptimeMetrics)
        // With send_start 5000 and send_end 5004 the result is 4. If both keys are missing it is
        // -1 - -1 = 0; if only send_end is missing it is -1 - 5000 = -5001.
        apmsMetrics.requestDuration = netWorkUptimeMetrics.requestEndTime -
                        netWorkUptimeMetrics.requestStartTime
        apmsMetrics.domainLookupDuration = netWorkUptimeMetrics.domainLookupEndTime -
                        netWorkUptimeMetrics.domainLookupStartTime
        apmsMetrics.netWorkUptimeMetrics.domainLookupDuration = apmsMetrics.domainLookupDuration
        apmsMetrics.connectDuration = netWorkUptimeMetrics.connectEndTime -
                        netWorkUptimeMetrics.connectStartTime
        apmsMetrics.netWorkUptimeMetrics.connectDuration = apmsMetrics.connectDuration
        apmsMetrics.responseDuration = netWorkUptimeMetrics.responseEndTime -
                        netWorkUptimeMetrics.responseStartTime
        apmsMetrics.queueDuration = netWorkUptimeMetrics.domainLookupStartTime -
                        netWorkUptimeMetrics.queueStartTime
        // prevent dnsStartTime smaller than 0, calculate queueDuration on fetchStartTime
        if (netWorkUptimeMetrics.domainLookupStartTime <= 0) {
            // With dns_start absent (parsed as -1), queueStartTime 1000 and start_ticks 1010,
            // queueDuration becomes 10 instead of -1001.
            apmsMetrics.queueDuration = netWorkUptimeMetrics.fetchStartTime -
                            netWorkUptimeMetrics.queueStartTime
        }
        apmsMetrics.netWorkUptimeMetrics.queueDuration = apmsMetrics.queueDuration
        apmsMetrics.secureConnectDuration = netWorkUptimeMetrics.secureConnectionEndTime -
                        netWorkUptimeMetrics.secureConnectionStartTime
        apmsMetrics.netWorkUptimeMetrics.secureConnectDuration = apmsMetrics.secureConnectDuration
        // The time to first byte runs from the end of sending (send_end) to receive_headers_end,
        // not to the first body byte.
        apmsMetrics.firstByteDuration = netWorkUptimeMetrics.responseStartTime -
                        netWorkUptimeMetrics.requestEndTime
        apmsMetrics.netWorkUptimeMetrics.firstByteDuration = apmsMetrics.firstByteDuration

        // Total time runs from the queue origin to request_end. For example, queueStartTime 1000
        // and request_end 1350 give 350.
        apmsMetrics.taskTotalTime = netWorkUptimeMetrics.responseEndTime -
                        netWorkUptimeMetrics.queueStartTime
        apmsMetrics.netWorkUptimeMetrics.taskTotalTime = apmsMetrics.taskTotalTime
        // callEndTime on the uptime object is set to responseEndTime, matching how the listener
        // sets callEndTime on the wall-clock side.
        apmsMetrics.netWorkUptimeMetrics.callEndTime = apmsMetrics.netWorkUptimeMetrics.responseEndTime

        logForcompare(apmsMetrics)
    }

    /**
     * Verbose logging only; no fields change. Each line pairs a difference of the wall-clock
     * fields set by the listener with the uptime-based value, in the form [wall] -> [uptime].
     */
    private fun logForcompare(apmsMetrics: NetWorkMetrics) {
        LogUtils.v("duration >>> -------------------------------------------------------------------- <<< duration")
        LogUtils.v("duration >>> [System--currentTimeMillis--Duration] -> [SystemClock--uptime--Duration]")
        LogUtils.v("duration >>> requestDuration [" +
                        (apmsMetrics.requestEndTime - apmsMetrics.requestStartTime) + "] -> [" +
                        apmsMetrics.requestDuration + "] ")
        LogUtils.v("duration >>> domainLookupDuration [" +
                        (apmsMetrics.domainLookupEndTime - apmsMetrics.domainLookupStartTime) +
                        "] -> [" + apmsMetrics.domainLookupDuration + "] ")
        LogUtils.v("duration >>> connectDuration [" +
                        (apmsMetrics.connectEndTime - apmsMetrics.connectStartTime) + "] -> [" +
                        apmsMetrics.connectDuration + "] ")
        LogUtils.v("duration >>> responseDuration [" +
                        (apmsMetrics.responseEndTime - apmsMetrics.responseStartTime) + "] -> [" +
                        apmsMetrics.responseDuration + "] ")

        LogUtils.v("duration >>> queueDuration [" +
                        (apmsMetrics.domainLookupStartTime - apmsMetrics.queueStartTime) + "] -> [" +
                        apmsMetrics.queueDuration + "] ")
        // This tests the wall-clock domainLookupStartTime, not the uptime one calDuration checked,
        // so the reset line can appear whichever queueDuration branch was actually taken.
        if (apmsMetrics.domainLookupStartTime <= 0) {
            LogUtils.v("duration >>> reset queueDuration dnsStartTime smaller than 0: [" +
                        (apmsMetrics.fetchStartTime - apmsMetrics.queueStartTime) + "] -> [" +
                        apmsMetrics.queueDuration + "] ")
        }
        LogUtils.v("duration >>> secureConnectDuration [" +
                        (apmsMetrics.secureConnectionEndTime -
                                apmsMetrics.secureConnectionStartTime) + "] -> [" +
                        apmsMetrics.secureConnectDuration + "] ")
        LogUtils.v("duration >>> firstByteDuration [" +
                        (apmsMetrics.responseStartTime - apmsMetrics.requestEndTime) + "] -> [" +
                        apmsMetrics.firstByteDuration + "] ")
        LogUtils.v("duration >>> taskTotalTime [" +
                        (apmsMetrics.responseEndTime - apmsMetrics.queueStartTime) + "] -> [" +
                        apmsMetrics.taskTotalTime + "] ")
    }
}
