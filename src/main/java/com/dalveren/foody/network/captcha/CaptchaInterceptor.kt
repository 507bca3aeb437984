/*
 * OkHttp interceptor that, for logged-in users, checks each response for a traffic-verification
 * result and, when one is found, holds requests while a captcha is shown. The first flagged
 * request to take the fair lock asks CaptchaEventImpl for a captcha and waits on a latch until the
 * callback stores a CaptchaState. Requests queued behind the lock then reuse that stored state.
 * RetryState resends the request; any other state cancels the call and returns a built 418
 * response.
 */
package com.dalveren.foody.network.captcha

import com.dalveren.android.log.impl.LogManager
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.ReentrantLock
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class CaptchaInterceptor : Interceptor {

    companion object {
        private const val TAG = "CaptchaInterceptor"
    }

    /**
     * Last state reported by the captcha callback, shared by every request that was waiting behind
     * the lock.
     */
    @Volatile
    internal var captchaResult: CaptchaState? = null

    /**
     * Hash codes of flagged requests; clearing it after a captcha marks every request already
     * queued as answered.
     */
    private val blockedRequests = ConcurrentLinkedQueue<Int>()

    /**
     * Fair, so waiting requests take the lock in arrival order.
     */
    private val lock = ReentrantLock(true)

    private fun handleCaptchaResult(chain: Interceptor.Chain, request: Request): Response {
        return if (captchaResult is CaptchaState.RetryState) {
            LogManager.debug(TAG) { "captcha resend request ${request.url()}" }
            chain.proceed(request)
        } else {
            LogManager.debug(TAG) { "captcha cancel request ${request.url()}" }
            // The call is cancelled and a 418 response with body "{}" and message Cancel stands in
            // for the server reply.
            chain.call().cancel()
            return Response.Builder()
                .code(418)
                .body(ResponseBody.create(MediaType.parse("application/json;charset=utf-8"), "{}"))
                .protocol(Protocol.HTTP_2)
                .message("Cancel")
                .request(request)
                .build()
        }
    }

    /**
     *
     * 检查是否需要人机验证
     * 如果需要，阻塞网络并发请求
     * 弹出验证码页后，会有以下结果：
     * 1. ok，人机验证成功，需要重新发起请求
     * 2. cancel，人机验证取消，不做后续动作
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Without a logged-in user the request proceeds once, unchecked.
        if (SecurityFuManager.provider?.isUserLoggedIn() != true) {
            return chain.proceed(chain.request())
        }
        // 已登录状态后才需要请求验证码数据
        val request = chain.request()
        val originalResponse = chain.proceed(request)
        // Responses with no verification result are returned unchanged.
        val trafficResult = VerifyTrafficResult.parse(request, originalResponse)
            ?: return originalResponse
        val requestKey = request.hashCode()
        LogManager.debug(TAG) { "reentrantLock.isLocked :${lock.isLocked} requestTag:${requestKey}" }
        LogManager.debug(TAG) { "blockedRequests.size: ${blockedRequests.size}  requestTag:${requestKey}" }
        blockedRequests.add(requestKey)
        lock.lock()
        LogManager.debug(TAG) { "blockedRequests.size: after" }
        try {
            // The key is still present only if no captcha finished since this request queued; if A
            // and B queue and A shows the captcha and clears the set, B then takes the else
            // branch.
            if (blockedRequests.contains(requestKey)) {
                // 当第一个请求被阻塞
                val countDownLatch = CountDownLatch(1)
                LogManager.debug(TAG) { "${requestKey} wait captcha result... ${request.url()}" }
                CaptchaEventImpl.requestCaptcha(trafficResult) {
                    this@CaptchaInterceptor.captchaResult = this
                    countDownLatch.countDown()
                    LogManager.debug(TAG) { "${requestKey} request captcha callback called" }
                }
                // 阻塞网络
                countDownLatch.await()
                blockedRequests.clear()
                lock.unlock()
                LogManager.debug(TAG) { "${requestKey} unlocked request and handle result" }
                return handleCaptchaResult(chain, request)
            } else {
                // 已完成验证，直接处理结果
                lock.unlock()
                LogManager.debug(TAG) { "${requestKey} unlock because already verified" }
                return handleCaptchaResult(chain, request)
            }
        } catch (e: Exception) {
            // Unlocks only if still held, since the normal paths unlock before
            // handleCaptchaResult, which can throw.
            if (lock.isHeldByCurrentThread) {
                lock.unlock()
            }
            e.printStackTrace()
            return originalResponse
        }
    }

}
