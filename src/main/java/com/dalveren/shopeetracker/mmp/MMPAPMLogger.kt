/*
 * Measures how long two referrer queries take and reports each duration once through
 * TrackerFactory.getPerformance. record*StartTime marks the start on the elapsedRealtime clock.
 * The matching log*CostTime computes the elapsed time and sends it with retryData, and a per-kind
 * flag suppresses repeats.
 */
package com.dalveren.shopeetracker.mmp

import android.os.SystemClock
import com.dalveren.monitor.network.model.ExceptionSubtypeEnum
import com.dalveren.monitor.network.model.MMPRecordData
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.TrackerFactory
import com.dalveren.shopeetracker.utils.GsonUtils

class MMPAPMLogger {
    /**
     * Zero means not yet recorded; if a log call comes first, the reported cost is the whole time
     * since boot.
     */
    private var queryAFReferrerStartTime = 0L
    private var queryGoogleReferrerStartTime = 0L
    private var hasSendAFProps = false
    private var hasSendGoogle = false
    /**
     * Read at report time, so data recorded after a log call is missing from that report.
     */
    private var retryData = ""

    fun logAFPropsCostTime(hasAFProps: Boolean) {
        if (hasSendAFProps) {
            return
        }

        val currentUptimeMillis = SystemClock.elapsedRealtime()

        TrackerFactory.getPerformance().report(
            MMPRecordData(
                ShopeeTracker.getInstance().isForeground(),
                currentUptimeMillis - queryAFReferrerStartTime,
                retryData,
                ExceptionSubtypeEnum.QueryAFProps.value,
                hasAFProps
            )
        )
        hasSendAFProps = true
    }

    fun logGoogleCostTime() {
        if (hasSendGoogle) {
            return
        }
        val currentUptimeMillis = SystemClock.elapsedRealtime()
        TrackerFactory.getPerformance().report(
            MMPRecordData(
                ShopeeTracker.getInstance().isForeground(),
                currentUptimeMillis - queryGoogleReferrerStartTime,
                retryData,
                ExceptionSubtypeEnum.QueryGoogleReferrer.value
            )
        )
        hasSendGoogle = true
    }

    fun recordAFStartTime() {
        // Keeps the first start time; later calls are ignored.
        if (queryAFReferrerStartTime == 0L) {
            queryAFReferrerStartTime = SystemClock.elapsedRealtime()
        }
    }

    fun recordGoogleStartTime() {
        if (queryGoogleReferrerStartTime == 0L) {
            queryGoogleReferrerStartTime = SystemClock.elapsedRealtime()
        }
    }

    fun recordRetryData(data: Map<String, Any>) {
        // Only the first non-empty serialization is kept.
        if (this.retryData.isEmpty()) {
            this.retryData = GsonUtils.toJson(data, false)
        }
    }
}
