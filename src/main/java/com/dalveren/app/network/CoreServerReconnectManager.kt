/*
 * Schedules a one-shot forced reconnect of CoreServer. Each call to scheduleReconnectJob cancels
 * the pending job and launches a new coroutine. That coroutine waits the configured interval, then
 * disconnects and connects on the IO dispatcher. The interval comes from a config provider set
 * through setConfigProvider and falls back to 55 minutes. A cancelled delay is only logged.
 */
package com.dalveren.app.network

import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoreServerReconnectManager {
    private var configProvider: CoreServerConfigProvider? = null

    private var latestJob: Job? = null

    /**
     * Passing the CoroutineExceptionHandler companion key makes this element take the handler slot
     * when it is added to the launch context.
     */
    private val exceptionHandler = CancelExceptionHandler(CoroutineExceptionHandler)

    private val reconnectIntervalMs: Long
        get() {
            val coreServerIntervalMs = configProvider?.reconnectIntervalMs ?: 55 * 60 * 1000L
            // A zero or negative provider value is replaced by the default; for example, -1 yields
            // 3,300,000 ms. Every read of this property logs the chosen value.
            val result = if (coreServerIntervalMs > 0) coreServerIntervalMs else 55 * 60 * 1000L
            LogManager.warn("CoreServerReconnectManager") {
                "coreServerIntervalMs init with [$result]ms"
            }
            return result
        }

    fun setConfigProvider(configProvider: CoreServerConfigProvider) {
        this.configProvider = configProvider
    }

    fun scheduleReconnectJob() {
        val delayMs = reconnectIntervalMs
        LogManager.warn("CoreServerReconnectManager") {
            "setJob() >>> $delayMs"
        }

        // Cancelling the previous job first means a repeated call restarts the countdown instead
        // of adding a second delayed reconnect.
        latestJob?.let {
            LogManager.debug("CoreServerReconnectManager") {
                "setJob() >>> cancel latest job[$it]"
            }
            it.cancel()
        }

        // GlobalScope ties the job to no lifecycle, so only the cancel in a later call stops it
        // early.
        latestJob = GlobalScope.launch(AppDispatchers.background().plus(exceptionHandler)) {
            if (delayMs <= 0) {
                LogManager.error("CoreServerReconnectManager") {
                    "setJob() >>> invalid delayMs[$delayMs]"
                }
            } else {
                delay(delayMs)
                LogManager.warn("CoreServerReconnectManager") {
                    "setJob() >>> time up"
                }

                withContext(AppDispatchers.io()) {
                    LogManager.warn("CoreServerReconnectManager") {
                        "setJob() >>> time up and do reconnect"
                    }
                    // Disconnect and connect run in sequence within the same coroutine, so connect
                    // starts only after disconnect returns.
                    CoreServer.disconnect()
                    CoreServer.connect()
                }
            }
        }

        LogManager.debug("CoreServerReconnectManager") {
            "setJob() >>> create new job[$latestJob]"
        }
    }

    // logs the cancellation of the delay job and rethrows any other exception
    private class CancelExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is CancellationException) {
                LogManager.debug("CoreServerReconnectManager") {
                    "cancelExceptionHandler >>> Delay Job is cancelled"
                }
            } else {
                throw exception
            }
        }
    }
}
