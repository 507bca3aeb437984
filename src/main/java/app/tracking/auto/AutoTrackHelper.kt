/*
 * Supports the auto-tracking agent by building the outgoing auto_view event from a PageInfo,
 * deriving view keys and page-type names, and running the tracking and time checks.
 */
package app.tracking.auto

import app.tracking.page.PageInfo
import app.tracking2.TrackingEvent2
import app.oomtest.api.OomMaker as AutoTrackConfig
import app.oomtest.api.OomMakerProvider

object AutoTrackHelper {

    /**
     * Nests the page fields under an "auto_pv_common" key in data; start_time is sent only when
     * positive and auto_url only when non-empty.
     */
    fun buildAutoPvEvent(pageInfo: PageInfo, logSource: String?): TrackingEvent2 {
        val auto = linkedMapOf<String, Any>(
            "param_string" to (pageInfo.paramString ?: ""),
            "auto_mapped_view" to (pageInfo.mappedPageType ?: ""),
        )
        if (pageInfo.startTime > 0) {
            auto["start_time"] = pageInfo.startTime
        }
        auto["auto_refer"] = pageInfo.lastPageType
        auto["stay_time"] = pageInfo.stayTime
        if (!pageInfo.url.isNullOrEmpty()) {
            auto["auto_url"] = pageInfo.url.toString()
        }
        val autoPvCommon = linkedMapOf<String, Any>()
        autoPvCommon["auto_pv_common"] = auto
        return TrackingEvent2(
            operation = "auto_view",
            data = autoPvCommon.toMap(),
            platformImplementation = logSource,
            civId = pageInfo.eventId,
            usageId = 0,// 自动上报时，usageId默认填充为0
            lastCivId = pageInfo.lastEventId,
            autoViewId = pageInfo.pageType
        )
    }

    /**
     * Gives the same name createPageRecord builds: class HomeActivity with tag promo gives
     * "HomeActivity|promo", and an empty or null tag gives "HomeActivity".
     */
    fun resolvePageType(view: Any): String {
        val config = if (view is OomMakerProvider) view.createMaker() else null
        val viewKey = getViewKey(view)
        if (viewKey.isEmpty()) {
            return ""
        }
        val className = view.javaClass.simpleName
        return config?.tag()
            ?.takeUnless { it.isEmpty() }
            ?.let { "$className|$it" }
            ?: className
    }

    // Identifies a view instance by its string value or class name plus its hash code
    fun getViewKey(view: Any): String {
        // A string uses its own text followed by its hash digits; any other object uses its fully
        // qualified class name followed by its hashCode.
        return if (view is String) {
            "$view${view.hashCode()}"
        } else {
            "${view.javaClass.name}${view.hashCode()}"
        }
    }

    fun shouldTrack(autoTrackConfig: AutoTrackConfig?): Boolean {
        // True when there is no config or when the config's isEnabled is false.
        return autoTrackConfig == null || !autoTrackConfig.isEnabled
    }

    fun isAfterCutoffTime(time: Long): Boolean {
        return time > 1609430400000
    }
}
