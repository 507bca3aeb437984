/*
 * Sends analytics events to a tracker provider by unpacking each event's fields into one onEvent
 * call. A global switch can turn all tracking off, and a null provider also drops every event.
 */
package com.dalveren.toc.acc

import com.dalveren.toc.acc.analytics.ShopeeTrackerBiTrackerProvider
import com.dalveren.toc.acc.analytics.ToCBiTrackerEvent
import com.dalveren.toc.acc.api.IBiTrackerProvider

object ToCAccBiTracker {
    private var provider: IBiTrackerProvider? = ShopeeTrackerBiTrackerProvider()

    private var isEnabled = true

    fun track(event: ToCBiTrackerEvent) {
        // When tracking is disabled, events are discarded, not queued, so turning it back on does
        // not replay them.
        if (!isEnabled) {
            return
        }

        with(event) {
            provider?.onEvent(operation, pageId, pageType, pageSection, targetType, data)
        }
    }

    fun setEnabled(isEnabled: Boolean) {
        ToCAccBiTracker.isEnabled = isEnabled
    }
}
