/*
 * Records automatic page-view events for views and web payloads. onPageStarted stores a PageInfo
 * under the view's key, holding the referrer page type and previous event id. beginPageView later
 * reads that record, fills in stay time and the mapped type, and logs it; without an earlier
 * onPageStarted for the same key, nothing is logged. clearView drops the stored record. Each
 * public entry point checks its input on the caller's thread, then runs the BoxManager work on
 * ExecutorsManager.dataService, where exceptions are caught and only debug-logged.
 */
package app.tracking.auto

import android.os.SystemClock
import com.dalveren.shopeetracker.eventhandler.EventLogger
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.utils.GsonUtils
import com.dalveren.shopeetracker.utils.Logger
import app.tracking.page.PageInfo
import app.tracking.page.UsageEvent
import app.oomtest.api.OomMaker as AutoTrackConfig
import app.oomtest.api.OomMakerProvider
import java.util.UUID

object AutoTrackAgent {

    @JvmStatic
    fun clearView(view: Any) {
        // Views that provide a config pass it on; other views get null, which shouldTrack treats
        // as trackable.
        val config = if (view is OomMakerProvider) view.createMaker() else null
        if (!AutoTrackHelper.shouldTrack(config)) {
            return
        }
        val viewKey = AutoTrackHelper.getViewKey(view)
        if (viewKey.isEmpty()) {
            return
        }
        ExecutorsManager.dataService.execute {
            clearKey(viewKey)
        }
    }

    private fun clearKey(viewKey: String) {
        try {
            BoxManager.clearKey(viewKey)
        } catch (e: Exception) {
            Logger.debug(e)
        }
    }

    @JvmStatic
    fun beginPageView(view: Any) {
        val config = if (view is OomMakerProvider) view.createMaker() else null
        if (!AutoTrackHelper.shouldTrack(config)) {
            return
        }
        val viewKey = AutoTrackHelper.getViewKey(view)
        if (viewKey.isEmpty()) {
            return
        }
        // Elapsed realtime is captured at the call, not when the task runs, so queue delay does
        // not inflate the stay time.
        val now = SystemClock.elapsedRealtime()
        val className = view.javaClass.simpleName
        ExecutorsManager.dataService.execute {
            endPageView(viewKey, config, className, now)
        }
    }

    /**
     * Completes the record stored by createPageRecord and logs it; the record is not removed here.
     */
    private fun endPageView(viewKey: String, config: AutoTrackConfig?, className: String, now: Long) {
        try {
            // A missing record, for example after clearView, means the view is skipped without
            // logging.
            val pageInfo = BoxManager.getPageInfo(viewKey) ?: return
            val paramString: String
            if (config != null) {
                var tempType = className
                // The page type is only filled here if the start record left it empty; a type set
                // at start is kept.
                if (pageInfo.pageType.isEmpty()) {
                    val tag = config.tag()
                    if (!tag.isNullOrEmpty()) {
                        tempType += "|$tag"
                    }
                    pageInfo.pageType = tempType
                }
                paramString = config.paramString() ?: ""
            } else {
                paramString = ""
            }
            pageInfo.paramString = paramString
            pageInfo.mappedPageType = BoxManager.getMappedPageType()
            // Both readings are elapsed realtime, so a start of 10000 and an end of 25000 give a
            // stay time of 15000 ms, unaffected by wall-clock changes.
            pageInfo.stayTime = now - pageInfo.systemStartTime
            logUserBehavior(pageInfo)
        } catch (e: Exception) {
            Logger.debug(e)
        }
    }

    @JvmStatic
    fun onPageStarted(view: Any) {
        val config = if (view is OomMakerProvider) view.createMaker() else null
        if (!AutoTrackHelper.shouldTrack(config)) {
            return
        }
        val viewKey = AutoTrackHelper.getViewKey(view)
        if (viewKey.isEmpty()) {
            return
        }
        // Wall-clock time feeds the event id and startTime, while elapsed realtime is kept for the
        // later stay-time difference.
        val now = System.currentTimeMillis()
        val now1 = SystemClock.elapsedRealtime()
        val className = view.javaClass.simpleName
        ExecutorsManager.dataService.execute {
            createPageRecord(className, config, viewKey, now, now1)
        }
    }

    private fun createPageRecord(className: String, config: AutoTrackConfig?, viewKey: String, now: Long, now1: Long) {
        try {
            var tempType = className
            config?.let {
                val tag = it.tag()
                if (!tag.isNullOrEmpty()) {
                    tempType += "|$tag"
                }
            }
            // If the same key already has a record, its original referrer and previous event id
            // are reused; otherwise the globally stored last values are used.
            val lastPointInfo = BoxManager.getPageInfo(viewKey)
            val lastPageType: String
            val lastEventId: String
            if (lastPointInfo == null) {
                lastPageType = BoxManager.getLastPageType()
                lastEventId = BoxManager.getLastEventId()
            } else {
                lastPageType = lastPointInfo.lastPageType
                lastEventId = lastPointInfo.lastEventId
            }
            // Updated here so that the next page started sees this one as its referrer.
            BoxManager.setLastPageType(tempType)
            // The event id is a random UUID with the millisecond timestamp digits appended.
            val eventId = UUID.randomUUID().toString() + now
            val pageInfo = PageInfo(eventId, lastEventId, tempType, lastPageType)
            // startTime is set only past the cutoff; buildAutoPvEvent sends start_time only when
            // it is positive.
            if (AutoTrackHelper.isAfterCutoffTime(now)) {
                pageInfo.startTime = now
            }
            pageInfo.systemStartTime = now1
            BoxManager.setLastEventId(lastEventId)
            BoxManager.setEventId(eventId)
            BoxManager.putPageInfo(viewKey, pageInfo)
        } catch (e: Exception) {
            Logger.debug(e)
        }
    }

    /**
     * Reached from the data executor by endPageView and parseAutoPvPayload; the event is handed to
     * syncLogUserBehaviorBuilder only when validateStrategy(6) passes.
     */
    @JvmStatic
    fun logUserBehavior(pageInfo: PageInfo, logSource: String? = null) {
        if (!EventLogger.validateStrategy(6)) {
            return
        }
        val event = AutoTrackHelper.buildAutoPvEvent(pageInfo, logSource)
        EventLogger.syncLogUserBehaviorBuilder(event)
    }

    @JvmStatic
    fun handleAutoPvPayload(data: String?) {
        // Null or empty payloads are dropped before any work is queued.
        if (data.isNullOrEmpty()) {
            return
        }
        ExecutorsManager.dataService.execute { parseAutoPvPayload(data) }
    }

    /**
     * Builds a page record from a web payload without using per-view storage. The referrer comes
     * from the global last event id and page type, and this page becomes the new global page type
     * and event id.
     */
    private fun parseAutoPvPayload(data: String) {
        try {
            val model = GsonUtils.gson.fromJson(data, UsageEvent::class.java)
            val pageType = model.info.autoViewId
            if (pageType.isNullOrEmpty()) {
                return
            }
            // A data value that is not a map throws ClassCastException here, which the catch below
            // only logs.
            val data = model.info.data as Map<*, *>
            val pvCommon = data["auto_pv_common"] as Map<*, *>?

            val eventId = UUID.randomUUID().toString() + model.timestamp
            val lastPageId = BoxManager.getLastEventId()
            val lastPageType = BoxManager.getLastPageType()
            val pageInfo = PageInfo(eventId, lastPageId, pageType, lastPageType)
            BoxManager.setLastPageType(pageType)
            BoxManager.setEventId(eventId)

            // param_string, start_time and auto_url are each optional; a missing auto_pv_common
            // leaves paramString and url null and startTime unchanged.
            pageInfo.paramString = pvCommon?.get("param_string") as String?
            (pvCommon?.get("start_time") as Long?)?.let {
                pageInfo.startTime = it
            }
            pageInfo.url = pvCommon?.get("auto_url") as String?

            logUserBehavior(pageInfo, logSource = "h5")
        } catch (e: Exception) {
            Logger.debug("AutoTrackAgent", e.message)
        }
    }

    @JvmStatic
    fun getPageType(view: Any): String = AutoTrackHelper.resolvePageType(view)
}
