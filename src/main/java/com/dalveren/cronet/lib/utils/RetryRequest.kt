/*
 * Decides whether a request recorded in NetWorkMetrics may be retried, using settings loaded by
 * initRetry into shared state. markRetryEnableAndAbortMetrics runs the error-code check first and
 * then the unsent-request check. On success it flags the metrics both for retry and for skipping
 * metrics reporting, and retryDelay supplies the wait. Until initRetry stores a config, every
 * check returns false.
 */
package com.dalveren.cronet.lib.utils

import com.dalveren.cronet.config.CronetConfiguration
import com.dalveren.cronet.config.CronetRetryConfig
import com.dalveren.cronet.lib.metrics.NetWorkMetrics

import kotlin.jvm.JvmStatic

object RetryRequest {
    //5S
    private const val DEFAULT_RETRY_DELAY = (5 * 1000).toLong()

    /**
     * Set by initRetry and read only by the error-code path.
     */
    private var retryToggle = false
    private var retryConfig: CronetRetryConfig? = null

    /**
     * check all cases
     */
    private fun checkRequestInfo(netWorkMetrics: NetWorkMetrics): Boolean {
        val retryConfig = retryConfig ?: return false
        // Example: with a limit of 10000, a request that entered at 1000 is rejected at 11000,
        // because 10000 >= 10000.
        if (System.currentTimeMillis() - netWorkMetrics.enterInterceptor >= retryConfig.canRetryTaskTimeLimit) {
            return false
        }

        // The domain must match a whitelist entry exactly, so an empty whitelist rejects every
        // request.
        if (!retryConfig.hostWhiteList.contains(netWorkMetrics.domain)) {
            return false
        }

        return !existsInBlackList(netWorkMetrics)
    }

    private fun existsInBlackList(netWorkMetrics: NetWorkMetrics): Boolean {
        try {
            val retryConfig = retryConfig ?: return false
            val pathBlackList = retryConfig.pathBlackList
            if (pathBlackList.isEmpty()) return false
            for (item in pathBlackList) {
                if (item.endsWith("/*")) {
                    val prePath = item.substring(0, item.length - 1)
                    if (netWorkMetrics.requestPath.startsWith(prePath)) {
                        return true
                    }
                }
                // Every entry, wildcard or not, is also compared as an exact path.
                if (item == netWorkMetrics.requestPath) {
                    return true
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return false
    }

    @JvmStatic
    fun initRetry(cronetConfiguration: CronetConfiguration) {
        retryToggle = cronetConfiguration.isEnabledRetryRequest
        // When retry is disabled, any previously stored retryConfig is left in place.
        if (!retryToggle) {
            return
        }
        retryConfig = cronetConfiguration.cronetRetryConfig
    }

    /**
     * errorcode if support retry or not
     */
    private fun retryErrorRequest(netWorkMetrics: NetWorkMetrics): Boolean {
        val retryConfig = retryConfig
        if (!retryToggle || retryConfig == null) {
            return false
        }

        if (!checkRequestInfo(netWorkMetrics)) {
            return false
        }

        // Both the error code and the HTTP method must appear in their configured lists.
        if (!retryConfig.errorCode.contains(netWorkMetrics.errorCode)) {
            return false
        }

        if (!retryConfig.methods.contains(netWorkMetrics.method)) {
            return false
        }
        LogUtils.d("RetryRequest errorcode method request " + netWorkMetrics.requestURL)

        return true
    }

    /**
     * unsend request if support retry or not
     */
    private fun retryUnsendRequest(netWorkMetrics: NetWorkMetrics): Boolean {
        //cancelled requests are not retried
        if (netWorkMetrics.cancelRequest)
            return false

        if (!netWorkMetrics.unSendRequest) {
            return false
        }

        if (!checkRequestInfo(netWorkMetrics)) {
            return false
        }

        LogUtils.d("RetryRequest unsend " + netWorkMetrics.requestURL)
        return true
    }

    /**
     * if need retry true ==> not Metrics
     */
    fun markRetryEnableAndAbortMetrics(metrics: NetWorkMetrics) {
        //if has retried, cann't retry or Metrics
        if (metrics.hasRetried) return

        if (!retryEnable(metrics)) return

        // abortMetrics is set together with retryEnable, so a request marked for retry is never
        // reported.
        metrics.retryEnable = true
        metrics.abortMetrics = true
    }

    fun retryDelay(): Long {
        val retryConfig = retryConfig
        // A positive configured interval is returned exactly as configured.
        return if (retryConfig == null || retryConfig.interval <= 0) {
            DEFAULT_RETRY_DELAY
        } else retryConfig.interval
    }

    private fun retryEnable(netWorkMetrics: NetWorkMetrics): Boolean {
        // Short-circuit evaluation means the unsent check runs only when the error-code check
        // fails.
        return retryErrorRequest(netWorkMetrics) || retryUnsendRequest(netWorkMetrics)
    }

}
