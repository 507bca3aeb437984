/*
 * Forwards BI events to the ShopeeTracker SDK's UBT tracker and logs each attempt. onEvent first
 * checks that the SDK is initialized, then wraps the track call so that any throwable is logged
 * instead of propagating. Both the skip warning and the success message reuse getLogOutput for the
 * event's fields.
 */
package com.dalveren.toc.acc.analytics

import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.TrackerFactory
import com.dalveren.shopeetracker.model.EventDataSource
import com.dalveren.toc.acc.ToCAccLogger
import com.dalveren.toc.acc.api.IBiTrackerProvider

class ShopeeTrackerBiTrackerProvider : IBiTrackerProvider {

    /**
     * Builds one key=value entry per argument, joined by newline plus tab, and prints null values
     * as "null"; for example, operation "click" and pageId "home" give
     * "operation=click\n\tpageId=home\n\t...".
     */
    private fun getLogOutput(
        operation: String,
        pageId: String,
        pageType: String?,
        pageSection: String?,
        targetType: String?,
        data: Map<String, Any?>?
    ): String {
        val lines = listOf(
            "operation=$operation",
            "pageId=$pageId",
            "pageType=$pageType",
            "pageSection=$pageSection",
            "targetType=$targetType",
            "data=$data"
        )

        return lines.joinToString(separator = "\n\t")
    }

    override fun onEvent(
        operation: String,
        pageId: String,
        pageType: String?,
        pageSection: String?,
        targetType: String?,
        data: Map<String, Any?>?
    ) {
        // Without initialization the event is dropped after a warning, and the tracker is never
        // touched.
        if (!ShopeeTracker.isInitialized()) {
            ToCAccLogger.w("BI event submission failed because ShopeeTracker SDK is not initialized.\n\t" +
                getLogOutput(operation, pageId, pageType, pageSection, targetType, data))
            return
        }

        // Any throwable from getUbtTracker or track lands in onFailure, which logs only its
        // message; the success log below runs only if track returned normally.
        runCatching {
            // pageId goes only into the log text, not into the EventDataSource. The cast to
            // Map<String, Any> is unchecked at runtime, so null values inside data pass through
            // unchanged.
            TrackerFactory.getUbtTracker()
                .track(
                    EventDataSource(
                        operation,
                        pageType,
                        pageSection,
                        targetType,
                        @Suppress("UNCHECKED_CAST") (data as Map<String, Any>?))
                )
            ToCAccLogger.w("BI event submitted to ShopeeTracker SDK.\n\t" +
                getLogOutput(operation, pageId, pageType, pageSection, targetType, data))
        }.onFailure {
            ToCAccLogger.e("Bi Tracker Failed " + it.message)
        }
    }
}
