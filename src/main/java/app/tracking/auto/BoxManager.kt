package app.tracking.auto

import java.util.UUID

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
}
