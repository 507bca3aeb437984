/*
 * Turns a WebView URL load into a blocking question for the app event listener.
 * shouldOverrideUrlRedirection starts a background coroutine that registers a continuation under a
 * fresh callback id and emits a HandleUrlRouteRequest. The calling thread then polls until an
 * answer lands in an AtomicReference. onRNResponded resumes the matching continuation from the
 * JSON reply; on timeout, the entry is dropped and DEFAULT is used.
 */
package foody.vn.deliverynow.web.bridge.commands

import android.app.Activity
import com.pellavio.core.json.GsonHelper
import com.pellavio.react.utils.EventEmitter
import com.pellavio.utils.LogUtils2 as LogUtils
import com.pellavio.utils.navigate.NowRNNavigator
import com.dalveren.android.base.common.gson.serializeToJson
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import foody.vn.deliverynow.global.config.AppConfigHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

object URLRedirectionUtils {
    /**
     * Continuations waiting for a reply, keyed by callback id; the reply or the timeout removes
     * each entry, so each is resumed at most once.
     */
    private val pendingResponses = ConcurrentHashMap<Long, Continuation<HandleUrlRouteResponse>>()
    private val callbackIdCounter = AtomicLong(1L)

    fun onRNResponded(respJson: String) {
        LogUtils.debug("URLRedirectionUtils") { "got response: $respJson" }
        val response = GsonHelper.getDefaultGson().fromJson(respJson, HandleUrlRouteResponse::class.java)
        // A reply whose id is unknown, already answered or timed out finds no entry and is
        // dropped.
        pendingResponses.remove(response.callbackId)?.resume(response)
    }

    private suspend fun sendRequestAndWaitForResponse(url: String, callbackId: Long): HandleUrlRouteResponse {
        return suspendCancellableCoroutine { cont ->
            LogUtils.debug("URLRedirectionUtils") { "requesting redirection for url: ${url}, callbackId: $callbackId" }
            // Registered before emitting so that a reply arriving immediately still finds its
            // continuation.
            pendingResponses[callbackId] = cont
            EventEmitter.emitToApp(
                "buyer-app-only",
                "didReceiveAppEvent",
                HandleUrlRouteRequest(url, callbackId).serializeToJson()
            )
        }
    }

    fun shouldOverrideUrlRedirection(activity: Activity, url: String): Boolean {
        val actionAnchor = AtomicReference<HandleUrlRouteResponse?>()
        GlobalScope.launch(AppDispatchers.background()) {
            val callbackId = callbackIdCounter.getAndIncrement()
            val timeout = AppConfigHolder.getAppConfigManager().getCurrentConfig().webViewShouldOverrideUrlRedirectionTimeout
            actionAnchor.set(
                withTimeoutOrNull(timeout) {
                    sendRequestAndWaitForResponse(url, callbackId)
                } ?: run {
                    pendingResponses.remove(callbackId)
                    HandleUrlRouteResponse.DEFAULT
                }
            )
        }
        // Blocks until the coroutine stores either the RN response or the default one on timeout
        try {
            // Polls every 10 ms; if the sleep is interrupted, the loop ends with no answer, the
            // action is null and the method returns false.
            while (actionAnchor.get() == null) {
                Thread.sleep(10L)
            }
        } catch (e: Exception) {
            LogManager.info("URLRedirectionUtils") { "${e.message}" }
        }
        LogUtils.debug("URLRedirectionUtils") { "got response for $url : ${actionAnchor.get()?.serializeToJson()}" }
        return when (actionAnchor.get()?.action) {
            HandleUrlRouteActionType.RN_HANDLED -> {
                if (actionAnchor.get()?.popSelf == true) {
                    activity.finish()
                }
                true
            }
            HandleUrlRouteActionType.JUMP_APP_RL -> {
                actionAnchor.get()?.appRL?.let { redirectionRL ->
                    NowRNNavigator.navigateWithPopCount(activity, redirectionRL)
                }
                if (actionAnchor.get()?.popSelf == true) {
                    activity.finish()
                }
                true
            }
            HandleUrlRouteActionType.ALLOW_LOAD_URL, null -> {
                false
            }
        }
    }
}
