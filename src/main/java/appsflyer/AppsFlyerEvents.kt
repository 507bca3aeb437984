package appsflyer

import app.analytics.AppsFlyerTracker

/**
 * Logs an AppsFlyer event whose parameters the block puts into the map.
 */
fun trackEvent(event: String?, builder: MutableMap<String, Any>.() -> Unit): Map<String, Any> =
    AppsFlyerTracker.logEvent(event) { it.builder() }
