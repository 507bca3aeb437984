/*
 * Predicate deciding whether a given AnalyticsEvent is accepted.
 */
package app.filter

import app.tracking2.AnalyticsEvent

interface DataFilter {
    fun accept(model: AnalyticsEvent): Boolean
}
