/*
 * Callback that receives an AnalyticsEvent once it is ready.
 */
package app.filter

import app.tracking2.AnalyticsEvent

interface DataCallback {
    fun onDataReady(data: AnalyticsEvent)
}
