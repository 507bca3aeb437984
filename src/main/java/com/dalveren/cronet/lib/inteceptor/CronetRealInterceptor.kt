/*
 * Routes each OkHttp call through a Cronet UrlRequest and turns the result into an OkHttp
 * Response, falling back to the rest of the chain when no request can be created. Each attempt
 * gets fresh NetWorkMetrics, filled from the request's CronetTag and the chain's settings. Started
 * requests are tracked in activeCalls, which a background poller sweeps to cancel the Cronet
 * request once its OkHttp call is canceled. Entries also leave the map on failure, through the
 * listener handed to the callback, or when the wrapped response body closes. A failed first
 * attempt may be retried once after a delay.
 */
package com.dalveren.cronet.lib.inteceptor

import com.google.common.base.Preconditions
import com.dalveren.cronet.config.ABTestConfig
import com.dalveren.cronet.lib.CronetFactory
import com.dalveren.cronet.lib.metrics.NetWorkMetrics
import com.dalveren.cronet.lib.response.CronetRequestCallback
import com.dalveren.cronet.lib.response.CronetTransportResponseBody
import com.dalveren.cronet.lib.response.ResponseConvert
import com.dalveren.cronet.lib.utils.LogUtils
import com.dalveren.cronet.lib.utils.RetryRequest
import com.dalveren.cronet.tag.CronetTag
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class CronetRealInterceptor constructor(private val abTestConfig: ABTestConfig? = null) : Interceptor, AutoCloseable {
    private val TAG = "CronetRealInterceptor"

    /**
     * Handed to CronetRequestCallback so it can drop a finished call from activeCalls.
     */
    interface RemoveActivityCallListener {
        fun remove(call: Call)
    }

    /**
     * Maps each call that has a started Cronet request to that request and its metrics; it is
     * concurrent because the poller thread and request threads change it at the same time.
     */
    private val activeCalls: MutableMap<Call, CronetRequestInfo> = ConcurrentHashMap()
    private val scheduledExecutor: ScheduledExecutorService
    /**
     * Used with TimeUnit.MILLISECONDS, so the sweep runs every 500 ms after a 500 ms initial
     * delay.
     */
    private val CANCELLATION_CHECK_INTERVAL_SECONDS: Long = 500

    private val removeActivityCallListener: RemoveActivityCallListener = object : RemoveActivityCallListener {
        override fun remove(call: Call) {
            if (activeCalls.containsKey(call)) activeCalls.remove(call)
        }
    }

    init {
        scheduledExecutor = ScheduledThreadPoolExecutor(2)
        // Periodically cancels Cronet requests whose OkHttp call was canceled by the caller
        scheduledExecutor.scheduleAtFixedRate(
            {
                // ConcurrentHashMap iterators tolerate concurrent edits, so entries that request
                // threads add or remove during a sweep do not make it throw.
                val it = activeCalls.entries.iterator()
                while (it.hasNext()) {
                    try {
                        val entry = it.next()
                        val call = entry.key
                        val cronetRequestInfo = entry.value
                        if (call.isCanceled()) {
                            cronetRequestInfo.metrics.errorMessage = "Requests are canceled by caller CRONET_CANCEL_EXCEPTION"
                            cronetRequestInfo.metrics.errorCode = 18
                            LogUtils.w(TAG, cronetRequestInfo.metrics.errorMessage)
                            // Removing the entry before cancelling keeps later sweeps from
                            // cancelling the same request again.
                            it.remove()
                            cronetRequestInfo.urlRequest.cancel()
                        }
                    } catch (e: RuntimeException) {
                        LogUtils.w(TAG, "Unable to propagate cancellation status " + e.message)
                    }
                }
            },
            CANCELLATION_CHECK_INTERVAL_SECONDS, CANCELLATION_CHECK_INTERVAL_SECONDS, TimeUnit.MILLISECONDS
        )
    }

    /**
     * Sets queueStartTime to the current time, then replaces it with the tag's OkHttp queue start
     * when a CronetTag exists; for example, a tag queued at 1000 ms leaves queueStartTime at 1000.
     */
    private fun initMetrics(chain: Interceptor.Chain, cronetTag: CronetTag?, netWorkMetrics: NetWorkMetrics, retryFlag: Boolean) {
        netWorkMetrics.queueStartTime = System.currentTimeMillis()
        netWorkMetrics.createdRequestTime = System.currentTimeMillis()
        netWorkMetrics.originalRequestHashCode = chain.call().request().hashCode()
        cronetTag?.run {
            netWorkMetrics.queueStartTime = this.okhttpQueueStartTime
            netWorkMetrics.netWorkUptimeMetrics.queueStartTime = this.okhttpQueueStartUptime
            netWorkMetrics.extInfo.putAll(this.extInfo)
            netWorkMetrics.numberOfPendingTasks = this.numberOfPendingTasks
            netWorkMetrics.numberOfHostPendingTasks = this.numberOfHostPendingTasks
            netWorkMetrics.numberOfStartedTasksDuringPending = this.numberOfStartedTasksDuringPending
        }

        netWorkMetrics.hasRetried = retryFlag
        var url = chain.request().url()
        netWorkMetrics.domain = url.host()
        netWorkMetrics.requestPath = url.encodedPath()
        netWorkMetrics.connectTime = chain.connectTimeoutMillis().toLong()
    }

    // 一个完整的请求开始
    private fun proceedCronet(chain: Interceptor.Chain, retryFlag: Boolean): Response {
        val request = chain.request()
        val metrics = NetWorkMetrics()
        val cronetTag = tagInfo(request, metrics)

        val call = chain.call()
        val timeoutMills = chain.readTimeoutMillis().toLong()
        val cronetCallBack = CronetRequestCallback(call, timeoutMills, metrics, removeActivityCallListener, abTestConfig)
        // The callback is built first because the factory needs it; a null result means Cronet
        // does not take this request.
        val urlRequest = CronetFactory.get().createRequest(chain, cronetCallBack, metrics)

        // 初始化指标
        initMetrics(chain, cronetTag, metrics, retryFlag)

        // Metrics are already initialised here, but the request then runs through the remaining
        // OkHttp interceptors and is never tracked in activeCalls.
        if (urlRequest == null) {
            LogUtils.d("request create return null, will use okhttp make request ")
            return chain.proceed(request)
        }
        // Registered before start so the poller can cancel the request as soon as the caller
        // cancels the call.
        this.activeCalls[chain.call()] = CronetRequestInfo(urlRequest, metrics)
        urlRequest.start()
        try {
            // Any exception raised while converting the Cronet result lands in the catch below.
            val response = ResponseConvert(request, urlRequest, metrics).toResponse(request, cronetCallBack)
            LogUtils.d("response-> [" + response.code() + "] [" + response.protocol() + "] [" + metrics.networkProtocolName + "] " + response.request().url().toString() + " ")
            return toInterceptorResponse(response, chain.call())
        } catch (ioe: Exception) {
            this.activeCalls.remove(chain.call())
            LogUtils.d(TAG, "interceptor exception:" + ioe.message + " -> " + metrics.requestURL + " ")
            // Only a first attempt retries, because the recursive call passes true; if the retry
            // also fails, its exception is rethrown.
            if (!retryFlag && metrics.retryEnable) {
                // 不是重试请求, 开启重试
                LogUtils.d("RetryRequest [" + metrics.requestID + "]  delay " + RetryRequest.retryDelay() + "ms "
                            + metrics.errorCode + " " + metrics.method + " " + metrics.requestURL + " ")
                var countDownLatch = CountDownLatch(1)
                // Nothing counts the latch down before await, so this just waits the full retry
                // delay.
                countDownLatch.await(RetryRequest.retryDelay().toLong(), TimeUnit.MILLISECONDS)
                countDownLatch.countDown()
                LogUtils.d("RetryRequest [" + metrics.requestID + "]  start "
                            + metrics.errorCode + " " + metrics.method + " " + metrics.requestURL + " ")

                return proceedCronet(chain, true)
            }
            throw ioe
        }
    }

    // metrics 标记 tag 信息
    private fun tagInfo(request: Request, netWorkMetrics: NetWorkMetrics): CronetTag? {
        val cronetTag: CronetTag? = request.tag(CronetTag::class.java)
        cronetTag?.run {
            netWorkMetrics.sourceID = this.sourceID
            netWorkMetrics.requestID = this.requestID
            // Builds a flag such as "cr_1;rs_2" from a status of 1 and a reason of 2.
            netWorkMetrics.cronetFlag = "cr_" + this.cronetComponentStatus + ";" + "rs_" + this.cronetReason
            netWorkMetrics.filterIps = this.httpdnsFilterIps
            netWorkMetrics.enterInterceptor = System.currentTimeMillis()
        }
        return cronetTag
    }

    private fun toInterceptorResponse(response: Response, call: Call): Response {
        // A null body throws here, so every response that reaches the caller has a body to wrap.
        Preconditions.checkNotNull(response.body()!!)
        var cronetResponse: Response = response
        // A body that is already wrapped is left alone, so the close hook is attached only once.
        if (response.body() !is CronetInterceptorResponseBody) {
            cronetResponse = response.newBuilder()
                .body(CronetInterceptorResponseBody(response.body()!!, call))
                .build()
        }
        return cronetResponse
    }

    override fun close() {
        scheduledExecutor.shutdown()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return proceedCronet(chain, false)
    }

    /**
     * Its customCloseHook drops the call from activeCalls, which is how successful requests stop
     * being tracked.
     */
    inner class CronetInterceptorResponseBody(delegate: ResponseBody, private val call: Call) : CronetTransportResponseBody(delegate) {
        override fun customCloseHook() {
            activeCalls.remove(call)
        }
    }
}
