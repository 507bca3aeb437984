/*
 * Reports each step of an ANR message-queue dump as one custom APM event. Each public method here
 * puts the phase's eventId first among the event's values and its eventName first among its
 * dimensions, then adds its own times, counts or flags. reportEvent finds the CustomModuleApi,
 * makes the event, lets the caller's lambda fill it in, then cancels the builder. Every failure is
 * caught and logged, so callers never see an exception.
 */
package com.dalveren.luban.module.looper.business

import android.os.SystemClock
import apm.custom.ApmEventBuilder
import app.context.AppContextHolder
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2

object EventTracker {

    private const val TAG = "EventTracker"

    fun anrRequestDumpMessage(anrOccurTime: Long) {
        try {
            // The time elapsed since anrOccurTime on the uptime clock, so anrOccurTime must also
            // come from SystemClock.uptimeMillis; for example, uptime 20000 and anrOccurTime 18500
            // give 1500.
            val dumpInterval = SystemClock.uptimeMillis() - anrOccurTime
            reportEvent {
                // The order of the withValue calls sets each value's position in the event. Here
                // the phase id is first, then the interval, then the raw occur time.
                it.withValue(Phase.REQUEST_DUMP_MESSAGE.eventId.toDouble())
                it.withValue(dumpInterval.toDouble())
                it.withValue(anrOccurTime.toDouble())
                it.withDimension(Phase.REQUEST_DUMP_MESSAGE.eventName)
            }
        } catch (e: Throwable) {
            LLog.e(TAG, "anrRequestDumpMessage, msg: ${e.message}")
        }
    }

    fun dumpTraceEnd(startTime: Long, endTime: Long, msgId: Long, emptyTrace: Boolean) {
        try {
            reportEvent {
                it.withValue(Phase.DUMP_TRACE_END.eventId.toDouble())
                it.withValue(startTime.toDouble())
                it.withValue(endTime.toDouble())
                it.withValue(msgId.toDouble())
                it.withDimension(Phase.DUMP_TRACE_END.eventName)
                // The flag is sent as the dimension text "true" or "false", after the phase name.
                it.withDimension(emptyTrace.toString())
            }
        } catch (e: Throwable) {
            LLog.e(TAG, "dumpTraceStart, msg: ${e.message}")
        }
    }

    fun dumpTraceStart(startTime: Long, msgId: Long) {
        try {
            reportEvent {
                it.withValue(Phase.DUMP_TRACE_START.eventId.toDouble())
                it.withValue(startTime.toDouble())
                it.withValue(msgId.toDouble())
                it.withDimension(Phase.DUMP_TRACE_START.eventName)
            }
        } catch (e: Throwable) {
            LLog.e(TAG, "dumpTraceStart, msg: ${e.message}")
        }
    }

    /**
     * emptyQueue becomes the second dimension, and collectSize, startTime and endTime follow the
     * phase id as values.
     */
    fun collectMessageFinished(
        emptyQueue: Boolean,
        collectSize: Int,
        startTime: Long,
        endTime: Long
    ) {
        try {
            reportEvent {
                it.withValue(Phase.COLLECT_MESSAGE_FINISHED.eventId.toDouble())
                it.withValue(collectSize.toDouble())
                it.withValue(startTime.toDouble())
                it.withValue(endTime.toDouble())
                it.withDimension(Phase.COLLECT_MESSAGE_FINISHED.eventName)
                it.withDimension(emptyQueue.toString())
            }
        } catch (e: Throwable) {
            LLog.e(TAG, "collectMessageFinished, msg: ${e.message}")
        }
    }

    fun collectAllMessage(
        queueSize: Long,
        lastExpiredStartTime: Long,
        lastExpiredWallTime: Long,
        startTime: Long,
        endTime: Long
    ) {
        try {
            reportEvent {
                it.withValue(Phase.COLLECT_ALL_MESSAGE.eventId.toDouble())
                it.withValue(queueSize.toDouble())
                it.withValue(lastExpiredStartTime.toDouble())
                it.withValue(lastExpiredWallTime.toDouble())
                it.withValue(startTime.toDouble())
                it.withValue(endTime.toDouble())
                it.withDimension(Phase.COLLECT_ALL_MESSAGE.eventName)
            }
        } catch (e: Throwable) {
            LLog.e(TAG, "collectAllMessage, msg: ${e.message}")
        }
    }

    /**
     * The lambda gets the builder only when an event could be made. If it throws, the outer catch
     * logs the error and the builder is not cancelled.
     */
    fun reportEvent(addParams: (ApmEventBuilder) -> Unit) {
        try {
            // A failing registry lookup counts as "not available", so the factory fallback below
            // is tried.
            var customModuleApi: CustomModuleApi? = try {
                SpearRegistry2.getService(CustomModuleApi::class.java)
            } catch (e: Throwable) {
                null
            }
            // Fall back to the registered factories when the service is not available yet
            if (customModuleApi == null) {
                // When defaultEnabled is set, a missing factory or a wrong instance type throws.
                // The outer catch then logs it through LLog.t. Otherwise the same failure just
                // leaves the API null.
                customModuleApi = if (AppContextHolder.defaultEnabled) {
                    val factory = SpearRegistry.getFactories()[CustomModuleApi::class.java]
                    val instance = factory?.invoke()
                    when (instance) {
                        is CustomModuleApi -> instance
                        else -> throw java.lang.RuntimeException(
                            "get ${CustomModuleApi::class.java.name} before init, please " +
                                "check your init logic, and ensure deploy by reflect in SpearCollector"
                        )
                    }
                } else {
                    try {
                        val factory = SpearRegistry.getFactories()[CustomModuleApi::class.java]
                        val instance = factory?.invoke()
                        when (instance) {
                            is CustomModuleApi -> instance
                            else -> null
                        }
                    } catch (e: Throwable) {
                        null
                    }
                }
            }
            // If no API was found, builder is null and only the error log below runs, so the event
            // is dropped.
            val builder = customModuleApi?.newEvent(9057)
            if (builder != null) {
                addParams.invoke(builder)
                // Cancelling the builder right after its parameters are filled in reports it at
                // once (see CustomEvent.cancel).
                builder.cancel()
            } else {
                LLog.e(TAG, "Fail to Create CrashEvent(${9057}).")
            }
        } catch (e: Throwable) {
            LLog.t(TAG, e)
        }
    }

    /**
     * eventId is the number written as the first event value, and eventName is the first
     * dimension. No method in this object uses TASK_START.
     */
    enum class Phase(val eventId: Int, val eventName: String) {
        TASK_START(0, "task_start"),
        REQUEST_DUMP_MESSAGE(1, "request_dump_message"),
        DUMP_TRACE_START(2, "dump_trace_start"),
        DUMP_TRACE_END(3, "dump_trace_end"),
        COLLECT_ALL_MESSAGE(4, "collect_all_message"),
        COLLECT_MESSAGE_FINISHED(5, "collect_message_finished")
    }
}
