package com.dalveren.shopeetracker

import app.monitor.PerformanceReporter
import app.tracking2.TrackingEvent2
import app.tracking5.EventBuilder
import com.dalveren.monitor.network.model.PerformanceData
import com.dalveren.shopeetracker.eventhandler.EventLogger
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.model.EventDataSource

/**
 * The trackers the app logs through: user behaviour (stored, sent in batches), realtime (sent at
 * once) and performance records (APM events).
 */
object TrackerFactory {
    private val ubtTracker = UbtTracker()
    private val realtimeTracker = RealtimeTracker()
    private val performance = PerformanceTracker()

    @JvmStatic
    fun getUbtTracker(): UbtTracker = ubtTracker

    @JvmStatic
    fun getRealtimeTracker(): RealtimeTracker = realtimeTracker

    @JvmStatic
    fun getPerformance(): PerformanceTracker = performance

    class UbtTracker internal constructor() {
        fun track(source: EventDataSource) {
            EventLogger.logUserBehaviorBuilder(TrackingEvent2().apply { updateFrom(source) })
        }

        fun track(operation: String, pageType: String?, pageSection: String?, targetType: String?, data: Map<String, Any>?) {
            track(EventDataSource(operation, pageType, pageSection, targetType, data))
        }

        /** Hands a deep link's params (UTM and auto_url) to the UTM tracker on the data executor. */
        fun trackDeepLink(bundle: android.os.Bundle) {
            ExecutorsManager.dataService.execute { app.tracking.UtmTracker.onUtmBundle(bundle) }
        }
    }

    class RealtimeTracker internal constructor() {
        fun track(source: EventDataSource) {
            EventLogger.logRealtimeUserBehaviorBuilder(EventBuilder().apply { reverse_build(source) })
        }
    }

    class PerformanceTracker internal constructor() {
        /** Stored as an APM event (type 3). */
        fun report(data: PerformanceData) {
            ExecutorsManager.dataService.execute {
                EventLogger.syncLogDataByType(3, PerformanceReporter.instance.buildEventJson(data))
            }
        }
    }
}
