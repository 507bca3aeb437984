/*
 * Opens a captcha, login or error page on the top activity according to a traffic-verification
 * result, and reports a CaptchaState back through one stored callback. requestCaptcha must run
 * first: it stores the callback and, for the captcha case, the activity, and onCaptchaSuccess or
 * onCaptchaCancel later reuse them. A success stores the certificate as a cookie and reports
 * RetryState unless the result was customized. A cancel, and the login and error paths, report
 * IdleState after a delay on a background thread. All state sits in this singleton, so only the
 * latest request's callback is kept.
 */
package com.dalveren.foody.network.captcha

import android.app.Activity
import com.dalveren.android.base.common.gson.serializeToJson
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import core.ActivityTracker
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal object CaptchaEventImpl : CaptchaCookieHelper {

    private const val TAG = "CaptchaEventImpl"

    private const val SUCCESS_EVENT_NAME = "CAPTCHA_VERIFICATION_SUCCESS_EVENT"

    /**
     * Set from the verification result in requestCaptcha; when true, a successful captcha reports
     * IdleState instead of RetryState, so the waiting request is not resent.
     */
    private var customized = false

    val instance: CaptchaEventImpl get() = this

    /**
     * Weak, so the held activity can still be collected; it is cleared after finishing so a second
     * cancel finishes nothing.
     */
    @Volatile
    private var activityRef: WeakReference<Activity>? = null

    /**
     * One thread, so delayed callbacks run one at a time in schedule order.
     */
    private val executor: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor()
    }

    /**
     * Failures inside delayed callbacks are only logged at info level.
     */
    private fun runSafely(call: () -> Unit) {
        try {
            call.invoke()
        } catch (e: Exception) {
            LogManager.info(TAG) { "${e.message}" }
        }
    }

    private fun finishActivity() {
        activityRef?.get()?.apply {
            // The activity is finished only when there is no provider or the provider says it
            // cannot show a captcha.
            if (SecurityFuManager.provider?.canShowCaptcha(this) != true) {
                finish()
            }
        }
        activityRef = null
    }

    fun onCaptchaCancel() {
        LogManager.warn(TAG) { "onCaptchaCancel goBackStep:${goBackStep}" }
        // -1 is the value requestCaptcha resets to; a step of 3, for example, calls
        // popPreviousPage(2), which only warns and then finishes the same activity.
        if (goBackStep <= -1) {
            finishActivity()
        } else {
            popPreviousPage(goBackStep - 1)
        }
        // IdleState is delivered one second after the page is closed.
        postDelayed(
            call = {
                notifyDismissed()
            },
            ts = 1000
        )
    }

    fun onCaptchaSuccess(data: CaptchaResultData) {
        LogManager.warn(TAG) { "onCaptchaSuccess" }
        LogManager.debug(TAG) { "CaptchaResultData ${data.serializeToJson()}" }
        val cookie = data.afCertificate
        // A missing certificate is passed on as an empty string to build the cookie.
        storeCertificate(cookie ?: "")
        SecurityFuManager.provider?.trackEvent(SUCCESS_EVENT_NAME, null)
        // RetryState makes the interceptor resend the blocked request; IdleState makes it return
        // its cancel response.
        if (!customized) {
            callback(CaptchaState.RetryState(data))
        } else {
            callback(CaptchaState.IdleState)
        }
    }


    private fun popPreviousPage(count: Int) {
        // Counts above zero are not acted on beyond this warning.
        if (count > 0) {
            LogManager.warn(TAG) { "popPreviousPage ${count} which is not support" }
        }

        activityRef?.get()?.apply {
            if (SecurityFuManager.provider?.canShowCaptcha(this) != true) {
                finish()
            }
        }

        activityRef = null

    }

    private fun postDelayed(call: Runnable, ts: Long) {
        executor.schedule(
            Runnable {
                runSafely { call.run() }
            },
            ts,
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * Replaced on every requestCaptcha call; starts as a no-op.
     */
    @Volatile
    private var callback: CaptchaState.() -> Unit = { }

    /**
     * -1 means no step count came with the result.
     */
    @Volatile
    private var goBackStep: Int = -1

    /**
     * 拿到验证码结果后回调
     */
    fun requestCaptcha(data: VerifyTrafficResult, callback: CaptchaState.() -> Unit) {
        this.callback = callback
        // Reset before branching so a cancel never reuses the step count of an earlier request.
        goBackStep = -1
        try {
            val scene = data.challengeType()
            val business = data.actionType()
            customized = data.isCustomized()
            val topActivity = ActivityTracker.topActivity
            if (topActivity != null) {
                // Action type 3 with challenge type 1 opens the captcha page and remembers the
                // activity that was on top before it, for a later cancel to finish.
                if (business == 3 && scene == 1) {
                    // The business value gets ".APP" appended, so "x" becomes "x.APP"; without one
                    // the fallback URL is used.
                    val url = data.business()?.let {
                        "$it.APP"
                    } ?: VerifyTrafficDelegate.getFallbackUrl()
                    goBackStep = data.getGoBackStep()
                    activityRef = WeakReference(topActivity)
                    VerifyTrafficDelegate.openVerifyTrafficCaptcha(
                        topActivity,
                        "crawler_item",
                        url,
                        data.captchaTrackingId()
                    )
                } else if (business == 3 && scene == 2) {
                    VerifyTrafficDelegate.openLogin(topActivity)
                    if (SecurityFuManager.provider?.canShowCaptcha(topActivity) != true) {
                        topActivity.finish()
                    }
                    // Nothing else completes this flow, so IdleState is sent to this call's own
                    // callback after two seconds.
                    postDelayed(
                        call = {
                            dismissAfterDelay(callback)
                        },
                        ts = 2000
                    )
                } else if (business == 2) {
                    VerifyTrafficDelegate.openVerifyTrafficError(topActivity, data)
                    if (SecurityFuManager.provider?.canShowCaptcha(topActivity) != true) {
                        topActivity.finish()
                    }
                    postDelayed(
                        call = {
                            cancelAfterDelay(callback)
                        },
                        ts = 2000
                    )
                } else {
                    // Any other type pair, or no top activity, reports IdleState at once so the
                    // waiting request is released.
                    callback.invoke(CaptchaState.IdleState)
                }
            } else {
                callback.invoke(CaptchaState.IdleState)
            }
        } catch (e: Exception) {
            // A failure also reports IdleState, so the caller waiting on the callback is not left
            // blocked.
            callback.invoke(CaptchaState.IdleState)
            e.printStackTrace()
        }
    }

    fun storeCertificate(afCertificate: String?) {
        val cookie = CaptchaCookieHelper.buildCookie(afCertificate)
        SecurityFuManager.provider?.syncCookie(cookie)
    }

    private fun notifyDismissed() {
        callback.invoke(CaptchaState.IdleState)
    }

    /**
     * Receives the callback captured when the delay was scheduled, so a newer request replacing
     * the field does not get this IdleState.
     */
    private fun dismissAfterDelay(callback: CaptchaState.() -> Unit) {
        callback.invoke(CaptchaState.IdleState)
    }

    private fun cancelAfterDelay(callback: CaptchaState.() -> Unit) {
        callback.invoke(CaptchaState.IdleState)
    }

}
