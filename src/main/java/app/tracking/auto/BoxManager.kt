package app.tracking.auto

import app.tracking.page.PageInfo
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The current view's id (civ) and the previous one: each page view opens a new id.
 */
object BoxManager {
    @Volatile
    private var civId: String = UUID.randomUUID().toString()

    @Volatile
    private var lastCivId: String? = null

    @Volatile
    private var pageType: String? = null

    fun getCivId(): String = civId

    fun getLastCivId(): String? = lastCivId

    @Synchronized
    fun onPageView(pageType: String) {
        lastCivId = civId
        civId = UUID.randomUUID().toString()
        this.pageType = pageType
    }

    // Auto page-view records by view key, and the last page's type and event id (the next page's referrer).
    private val pageInfos = ConcurrentHashMap<String, PageInfo>()

    @Volatile
    private var lastPageType: String = ""

    @Volatile
    private var eventId: String = ""

    @Volatile
    private var referrerEventId: String = ""

    fun getPageInfo(viewKey: String): PageInfo? = pageInfos[viewKey]

    fun putPageInfo(viewKey: String, pageInfo: PageInfo) {
        pageInfos[viewKey] = pageInfo
    }

    fun clearKey(viewKey: String) {
        pageInfos.remove(viewKey)
    }

    fun getMappedPageType(): String? = pageType

    fun getLastPageType(): String = lastPageType

    fun setLastPageType(pageType: String) {
        lastPageType = pageType
    }

    /** The event id of the last page started, which the next page takes as its referrer. */
    fun getLastEventId(): String = eventId

    fun setEventId(eventId: String) {
        this.eventId = eventId
    }

    /** The referrer event id of the last page started. */
    fun setLastEventId(lastEventId: String) {
        referrerEventId = lastEventId
    }
}
