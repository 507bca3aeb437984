/*
 * Turns a call to a React Native method into a suspending call. Each call gets a request id, parks
 * its continuation in a shared map under that id, and sends an event to JS. It resumes when
 * onResult delivers the answer for that id. invoke first waits for the React context to be ready,
 * then applies an optional timeout that returns null.
 */
package com.dalveren.foody.driver.grayscale.react

import com.google.gson.JsonObject
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.driver.grayscale.GrayscaleController
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

object ReactMethodInvoker {
    /**
     * Maps each request id to its waiting continuation. An entry leaves the map on result or on
     * cancellation, and a result for an id that is not in the map is dropped.
     */
    private val pendingRequests =
        ConcurrentHashMap<String, Continuation<String?>>()

    /**
     * 调用RN同步方法
     * @param methodName RN方法名
     * @param argument 方法参数
     * @param timeoutMs 超时时间，单位毫秒
     * @return 方法执行后的返回值，异常时为null
     */
    suspend fun invoke(
        methodName: String,
        argument: JsonObject,
        timeoutMs: Long
    ): String? {
        LogManager.d(TAG) {
            "invoke react method. methodName=$methodName, argument=$argument, timeoutMs=$timeoutMs."
        }
        GrayscaleController.reactHelper.awaitReady()
        return try {
            // A timeoutMs of zero or less means the call waits with no limit.
            if (timeoutMs > 0) {
                withTimeout(timeoutMs) { innerInvoke(methodName, argument) }
            } else {
                innerInvoke(methodName, argument)
            }
        } catch (e: TimeoutCancellationException) {
            LogManager.i(TAG) {
                "invoke react method error because timeout. methodName=$methodName, argument=$argument, timeoutMs=$timeoutMs."
            }
            null
        } catch (e: CancellationException) {
            LogManager.i(TAG) {
                "invoke react method error because coroutine was cancelled. methodName=$methodName, argument=$argument, timeoutMs=$timeoutMs."
            }
            throw e
        }
    }

    /**
     * 调用RN同步方法
     * @param methodName RN方法名
     * @param argument 方法参数
     * @return 方法执行后的返回值
     */
    private suspend fun innerInvoke(
        methodName: String,
        argument: JsonObject
    ): String? = suspendCancellableCoroutine { continuation ->
        val requestId = AppInstanceId().getClientId()
        val data = JsonObject().apply {
            addProperty("eventID", requestId)
            add("data", argument)
        }
        LogManager.w(TAG) {
            "invoke react method. requestId=$requestId, methodName=$methodName, argument=$argument."
        }
        continuation.invokeOnCancellation {
            LogManager.w(TAG) {
                "job was cancelled. requestId=$requestId."
            }
            pendingRequests.remove(requestId)
        }
        // The continuation is stored before the event is sent, so a reply that arrives at once
        // still finds it.
        pendingRequests[requestId] = continuation
        GrayscaleController.reactHelper.sendEvent(methodName, data.toString())
    }

    fun onResult(requestId: String, result: String?) {
        LogManager.w(TAG) { "on receive react method result. requestId=$requestId, result=$result." }
        // Removing the entry before resuming means each id resumes at most once, even if the same
        // result arrives twice.
        pendingRequests.remove(requestId)?.resume(result)
    }

    private const val TAG = "ReactMethodInvoker"
}
