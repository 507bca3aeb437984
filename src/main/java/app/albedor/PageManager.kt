/*
 * Tracks which page the app is showing and which page it came from, using activity lifecycle
 * callbacks and manual updates routed through PageTrackingDispatcher. Each created or resumed
 * activity runs through trackActivity. When the page changes, trackActivity moves pageId into
 * fromPageId, appends new activities to a recent-page cache and asks JumpPageSourceManager to
 * refine the source page. A second list holds the pages of live activities in creation order and
 * feeds the stack strings. Entries in both collections are found by activity hashCode, which is
 * how renames and destruction locate them.
 */
package app.albedor

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.facebook.react.bridge.ReactContext
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.lifecircle.ActivityLifecycleListener
import com.dalveren.luban.common.lifecircle.AppLifeCircleMgr

object PageManager : PageInfoProvider, PageTrackingUpdater {
    private const val TAG = "PageUtilsV2"

    @Volatile
    override var pageId: String = "Application"

    @Volatile
    override var fromPageId: String = ""

    @Volatile
    override var toPageId: String = ""

    @Volatile
    override var activityHash: Int = 0

    /**
     * Recent pages in visit order, constructed with 20. trackActivity appends only when the
     * activity differs from the last entry.
     */
    private val pageInfoCache = BoundedHistory<PageInfo>(20)

    class PageInfo(
        var pageId: String = "",
        val className: String = "",
        val hashcode: Int = -1,
        val isTransparentActivity: Boolean = false,
    ) {
        override fun toString(): String {
            return "\n ActivityInfo(\n pageId='$pageId',\n className='$className',\n" +
                " hashcode= $hashcode,\n isTransparentActivity=$isTransparentActivity)"
        }

        // Equality uses only pageId and hashcode, so two entries for the same activity under
        // different page ids are unequal.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is PageInfo) return false
            return other.pageId == pageId && other.hashcode == hashcode
        }

        override fun hashCode(): Int {
            var result = 17
            result = 31 * result + pageId.hashCode()
            result = 31 * result + className.hashCode()
            result = 31 * result + hashcode
            return result
        }
    }

    fun registerLifecycleCallback() {
        AppLifeCircleMgr.registerActivityLifecycleListener(LifecycleCallback())
    }

    /**
     * Returns null for activities that do not implement PageTrackable, so callers can tell
     * "unknown" apart from "opaque".
     */
    override fun isTransparent(activity: Activity): Boolean? {
        return if (activity is PageTrackable) {
            activity.getPageTracking().getPageTrackingInfo().isTransparent
        } else {
            null
        }
    }

    override fun updatePageInfo(context: Context, pageTracking: PageTrackingProvider) {
        LLog.logVerbose(TAG, "manualUpdatePageInfo change name from $pageId to ${pageTracking.getPageTrackingInfo().pageId}")
        val newPageId = pageTracking.getPageTrackingInfo().pageId
        // A ReactContext resolves to its current activity, and any other context yields null. In
        // that case no stored entry is renamed, but the current page id below still changes.
        val activity = when (context) {
            is Activity -> {
                context
            }
            is ReactContext -> {
                context.currentActivity
            }
            else -> {
                null
            }
        }

        activity?.let { current ->
            pageInfoCache.items.firstOrNull { it.hashcode == current.hashCode() }?.pageId = newPageId
            activityInfos.firstOrNull { it.hashcode == current.hashCode() }?.pageId = newPageId
        }

        if (newPageId != pageId) {
            fromPageId = pageId
            pageId = newPageId
        }
    }

    override fun getPageIdFor(activity: Activity?): String {
        // Lookup order is the recent cache, then the live list, then the activity's own tracking
        // info, so a rename made through updatePageInfo wins over the declared id. Non-trackable
        // activities just get the current pageId.
        return if (activity is PageTrackable) {
            (pageInfoCache.items.find { it.hashcode == activity.hashCode() }
                ?: activityInfos.find { it.hashcode == activity.hashCode() })?.pageId
                ?: activity.getPageTracking().getPageTrackingInfo().pageId
        } else {
            pageId
        }
    }

    override val pageStackIds: String
        get() {
            val pageIds = StringBuilder()
            // Walks from newest to oldest. With Main (hash 1) created before Detail (hash 2), the
            // result is "\nDetail_2\nMain_1".
            activityInfos.indices.reversed().forEach {
                val activityInfo = activityInfos[it]
                pageIds.append("\n").append(activityInfo.pageId)
                    .append("_").append(activityInfo.hashcode)
            }
            return pageIds.toString()
        }

    override val pageStackNames: String
        get() {
            val pageNames = StringBuilder()
            activityInfos.indices.reversed().forEach {
                val activityInfo = activityInfos[it]
                pageNames.append("\n").append(activityInfo.pageId)
            }
            return pageNames.toString()
        }

    /**
     * Pages of the activities that are currently alive, in creation order.
     */
    private val activityInfos = ArrayList<PageInfo>()

    private val activityPageIds = mutableMapOf<Int, String>()

    /**
     * Registers this object with the dispatcher so that manual page updates reach updatePageInfo
     * here.
     */
    init {
        PageTrackingDispatcher.addListener(this)
    }

    /**
     * Builds the page info of an activity; non-trackable activities use their class name as page id.
     */
    private fun Activity.getPage(): PageInfo? {
        val pageInfo = if (this is PageTrackable) {
            val pageTracking = this.getPageTracking()
            val pageId = pageTracking.getPageTrackingInfo().pageId
            val isTransparent = pageTracking.getPageTrackingInfo().isTransparent
            PageInfo(pageId, this.javaClass.name, this.hashCode(), isTransparent)
        } else {
            LLog.logVerbose(TAG, "not Trackable page, use activity name as default pageId")
            PageInfo(
                this.javaClass.name, this.javaClass.name,
                this.hashCode(), false
            )
        }
        return pageInfo
    }

    private fun trackActivity(activity: Activity) {
        val curInfo = activity.getPage() ?: return
        if (pageId != curInfo.pageId) {
            fromPageId = pageId
            // An id stored in activityPageIds for this activity takes precedence over the one its
            // tracking info reports.
            pageId = activityPageIds.get(activity.hashCode()) ?: curInfo.pageId
        }
        val prevInfo = pageInfoCache.last()
        // Skipping a repeat of the last activity means that create followed by resume of one
        // activity adds only one entry and resolves the source only once.
        if (prevInfo == null || activity.hashCode() != prevInfo.hashcode) {
            pageInfoCache.add(curInfo)
            if (prevInfo != null) {
                fromPageId = JumpPageSourceManager.resolveSource(
                    fromPageId, prevInfo.hashcode, curInfo.hashcode, curInfo.className
                )
            }
        }
        // Takes the hash of the previously last cached activity. Creating B (hash 2) after A (hash
        // 1) sets it to 1, while resuming B again sets it to 2.
        activityHash = prevInfo?.hashcode ?: 0
    }

    class LifecycleCallback : ActivityLifecycleListener {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            trackActivity(activity)
            activity.getPage()?.let { activityInfos.add(it) }
        }

        override fun onActivityResumed(activity: Activity) {
            trackActivity(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Removal matches by activity hash, so an entry whose page id was renamed since
            // creation is still removed.
            activityInfos.removeAll { it.hashcode == activity.hashCode() }
            // Once no live activity remains, the last page moves to fromPageId and the current
            // page becomes "NoActivity".
            if (activityInfos.isEmpty()) {
                fromPageId = pageId
                pageId = "NoActivity"
            }
            if (activityPageIds.containsKey(activity.hashCode())) {
                activityPageIds.remove(activity.hashCode())
            }
            JumpPageSourceManager.removeActivity(activity)
        }
    }
}
