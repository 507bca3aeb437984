/*
 * Holds the latest UTM Bundle in process-wide state and attaches its values to page-view data.
 * onUtmBundle stores a new bundle, refreshes the session id and synchronously logs the whitelisted
 * keys. After that, trackOperation merges the UTM values into the first "view" event's view_common
 * field. Once that has happened, it merges them into the next "auto_view" event's auto_pv_common
 * field and then clears the state. Each bundle therefore decorates one view and then one auto
 * view, in that order.
 */
package app.tracking

import android.os.Bundle
import app.tracking2.TrackingEvent2
import com.google.gson.JsonObject
import com.dalveren.shopeetracker.TrackerFactory
import com.dalveren.shopeetracker.eventhandler.EventLogger
import com.dalveren.shopeetracker.manager.SessionManager
import com.dalveren.shopeetracker.model.EventDataSource

object UtmTracker {

    @JvmField
    var utmReported = false

    @JvmField
    var utmBundle: Bundle = Bundle()

    fun resetState() {
        utmBundle = Bundle()
        utmReported = false
    }

    fun trackOperation(operation: String, data: Map<String, Any?>?): Map<String, Any?>? {
        // An empty bundle, including the initial one, means there is nothing to merge; a null
        // result means no merge took place.
        if (utmBundle.isEmpty) {
            return null
        }
        return when (operation) {
            "view" -> trackFirstView(data)
            "auto_view" -> trackAutoView(data)
            else -> null
        }
    }

    fun trackFirstView(data: Map<String, Any?>?): Map<String, Any?>? {
        if (utmReported) {
            return null
        }
        val merged = mergeCommonData(data, "view_common")
        // The flag is set before reporting, so later views return null, and trackAutoView only
        // proceeds once it is true.
        utmReported = true
        reportFirstView()
        return merged
    }

    fun trackAutoView(data: Map<String, Any?>?): Map<String, Any?>? {
        // 需要自动挂 UTM 数据请先上报首次 view，否则就跳过
        if (!utmReported) {
            return null
        }
        val merged = mergeCommonData(data, "auto_pv_common")
        // Clearing here ends the cycle; a new onUtmBundle is needed before any further merge.
        resetState()
        return merged
    }

    fun mergeCommonData(
        data: Map<String, Any?>?,
        keyword: String
    ): Map<String, Any?> {
        val utmData = getUtmData()
        val result: MutableMap<String, Any?> = if (data == null) {
            mutableMapOf()
        } else {
            data.toMutableMap()
        }
        // Precedence depends on the type. For a JsonObject, its keys overwrite the UTM values,
        // which become JsonElements. For a Map, the UTM values overwrite its keys. Any other
        // value, or no value, is replaced by the UTM map. For example, with utm_source=b in the
        // bundle, a Map {utm_source:a} gives b, while a JsonObject gives a.
        val common = result[keyword]
        when (common) {
            is JsonObject -> {
                common.keySet().forEach { key ->
                    utmData[key] = common.get(key)
                }
                result[keyword] = utmData
            }
            is Map<*, *> -> {
                val map = common.toMutableMap()
                utmData.forEach {
                    map[it.key] = it.value
                }
                result[keyword] = map
            }
            else -> {
                result[keyword] = utmData
            }
        }
        return result.toMap()
    }

    fun reportFirstView() {
        val dataSource = EventDataSource().apply {
            operation = "action_first_view_utm_report"
            page_type = "affiliate_landing_page"
            data = getUtmData()
        }
        TrackerFactory.getUbtTracker().track(dataSource)
    }

    fun getUtmData(): MutableMap<String, Any> {
        // Null bundle values are dropped; the LinkedHashMap is a fresh mutable map that
        // mergeCommonData writes into.
        return utmBundle.keySet().mapNotNull { key ->
            utmBundle.get(key)?.let {
                key to it
            }
        }.toMap().let {
            LinkedHashMap(it)
        }
    }

    fun onUtmBundle(bundle: Bundle) {
        // Resetting first restarts the reported flag for the new bundle, even when that bundle is
        // empty.
        resetState()
        utmBundle = bundle

        if (utmBundle.isEmpty) {
            return
        }

        // The session is refreshed even when strategy 6 blocks the report below.
        SessionManager.forceRefreshSessionId()

        if (!EventLogger.validateStrategy(6)) {
            return
        }

        val qualifiedUtm = listOf(
            "gclid",
            "utm_campaign",
            "utm_content",
            "utm_medium",
            "utm_source",
            "utm_term",
            "uls_trackid",
        )
        // Only whitelisted keys go into action_utm_report, whereas reportFirstView sends every
        // bundle key.
        val utmData = getUtmData().filter { entry ->
            qualifiedUtm.contains(entry.key)
        }

        val dataSource = EventDataSource().apply {
            operation = "action_utm_report"
            data = utmData
        }
        EventLogger.syncLogUserBehaviorBuilder(
            TrackingEvent2().apply {
                updateFrom(dataSource)
            }
        )
    }
}
