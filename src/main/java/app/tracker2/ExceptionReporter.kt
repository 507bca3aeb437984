/*
 * Reports tracker exceptions, oversize payloads and mmap query errors as performance events, and
 * limits how often each one is reported. report builds an ExceptionData from a one-frame
 * description of the exception and a stack trace capped at MAX_STACK_FRAMES frames. It sends
 * database subtypes straight through the network executor and all other subtypes through the
 * performance tracker. shouldReport keeps an in-memory count for each identifier, and
 * memoryQueryReported makes the memory-query report happen only once.
 */
package app.tracker2

import com.dalveren.monitor.network.model.ExceptionData
import com.dalveren.monitor.network.model.ExceptionSubtypeEnum
import com.dalveren.monitor.network.model.OverSizeData
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.TrackerFactory
import com.dalveren.shopeetracker.data.CacheManager
import com.dalveren.shopeetracker.eventhandler.EventSenderManager
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.utils.GsonUtils
import app.monitor.DatabaseExceptionFilter
import app.monitor.PerformanceReporter

internal object ExceptionReporter {
    fun report(
        e: Exception,
        subType: ExceptionSubtypeEnum,
        identifier: String? = null,
        data: String? = null,
    ) {
        ShopeeTracker.getInstance().handler?.info("trackingSDK meet exception: ${describeException(e)} ")
        val reporter = DatabaseExceptionFilter.instance
        val canReport = reporter.isInitDatabase(subType)
        // A report goes ahead if the database filter accepts the subtype; otherwise the
        // identifier, or the exception description when the identifier is null, must pass
        // shouldReport. Because of the ||, shouldReport is not called when canReport is true, so
        // its count is not raised then.
        if (!(canReport || shouldReport(identifier ?: describeException(e)))) {
            return
        }
        val eventData = ExceptionData(
            ShopeeTracker.getInstance().isForeground, identifier ?: describeException(e),
            stackTraceOf(e), subType.value, data
        )
        when {
            reporter.isDatabaseSubtype(subType) -> {
                // send the event JSON directly on the network executor
                PerformanceReporter.instance.buildEventJson(eventData).also {
                    ExecutorsManager.networkService.execute {
                        EventSenderManager.sendDirectly(3, listOf(it))
                    }
                }
            }
            else -> TrackerFactory.getPerformance().report(eventData)
        }
    }

    /**
     * Set on the first call, so reportMemoryQuery reports only once while this object lives and
     * returns at once on every later call.
     */
    private var memoryQueryReported = false
    fun reportMemoryQuery() {
        if (memoryQueryReported) {
            return
        }
        memoryQueryReported = true
        report(Exception(), ExceptionSubtypeEnum.QueryFromMemory, "Query from Memory")
    }

    private val reportCounts = HashMap<String, Int>()

    // allows at most 20 reports per identifier
    fun shouldReport(identifier: String) = when {
        (reportCounts[identifier] ?: 0) >= 20 -> false
        else -> true.also {
            // Each allowed call raises the count, so calls 1 to 20 for an identifier return true
            // and the 21st and later return false; nothing here resets the counts.
            reportCounts[identifier] = (reportCounts[identifier] ?: 0) + 1
        }
    }

    // report overSize data with its eventType
    fun reportOverSize(type: Int, data: String) {
        // Types 6 to 11 carry a JSON payload that is parsed into OverSizeData; every other type
        // starts from an empty object tagged with the current session ID.
        val jsonObject: OverSizeData = when (type) {
            in setOf(6, 7, 8, 9, 10, 11) -> GsonUtils.gson.fromJson(data, OverSizeData::class.java)
            else -> OverSizeData().also { it.sessionId = CacheManager.getSessionID() }
        }
        jsonObject.apply {
            // Type 11 and any type outside 3 to 10 get an empty eventType.
            eventType = when (type) {
                3 -> "APM"
                4 -> "DP"
                5 -> "APMS"
                6, 8, 9 -> "UBT"
                7, 10 -> "UBTA"
                else -> ""
            }
            // Size is the payload's character count, not its byte count.
            size = data.length
            subType = ExceptionSubtypeEnum.OverSize.value
        }
        TrackerFactory.getPerformance().report(jsonObject)
    }

    /**@desc
     * Report error of mmap query with below message.
     * */
    fun reportMmapError(data: List<String>) {
        if (data.isEmpty()) return
        report(
            Exception(), ExceptionSubtypeEnum.QueryMmap, "MMAP query error", GsonUtils.toJson(data, false)
        )
    }

    /**@desc
     * Converts the exception to a string. Stack traces longer than MAX_STACK_FRAMES
     * frames are cut to their first MAX_STACK_FRAMES frames. */
    private const val MAX_STACK_FRAMES = 30
    fun stackTraceOf(e: Exception): String {
        return e.stackTrace.let { stacks ->
            when {
                // Short traces use the full standard text, which also includes any causes; longer
                // traces keep only the exception text and the first 30 frames, so causes are
                // dropped.
                stacks.size <= MAX_STACK_FRAMES -> e.stackTraceToString()
                else -> {
                    var exStr = e.toString()
                    stacks.take(MAX_STACK_FRAMES).toTypedArray().forEach {
                        exStr += "\nat $it"
                    }
                    exStr
                }
            }
        }
    }

    // describe exception by its text and its first stack frame.
    fun describeException(e: Exception): String {
        return e.let { t ->
            var exStr = t.toString()
            t.stackTrace.let { stackTraces ->
                if (stackTraces.isNotEmpty()) exStr += "\n " + "at " + stackTraces.first()
            }
            return exStr
        }
    }
}
