/*
 * Keeps a stack of activity records driven by app lifecycle callbacks and derives from, to and
 * current page ids from it. register seeds the stack with a placeholder record and hooks the
 * callbacks: created pushes a record named by PageTrackable or the class simple name, started
 * moves forward onto the top record, stopped on the top record moves back one, and destroyed
 * removes the record and its jump-source entries. Manual updates from PageTrackingDispatcher
 * overwrite toPageId and pageId. Stack access goes through the object's monitor, while the three
 * page id fields are volatile for readers outside it.
 */
package app.albedor

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.lifecircle.ActivityLifecycleListener
import com.dalveren.luban.common.lifecircle.AppLifeCircleMgr
import java.lang.ref.WeakReference

object PageUtils : PageInfoProvider, PageTrackingUpdater {

    // 页面栈
    private val activityRecords = mutableListOf<ActivityLifeCycleData>()

    @Volatile
    override var fromPageId = "Application"

    @Volatile
    override var toPageId = ""

    @Volatile
    override var pageId = "Application"

    /**
     * Runs on first access to the object, such as the register call from PageTrackingInitializer,
     * so manual updates are received from then on.
     */
    init {
        PageTrackingDispatcher.addListener(this)
    }

    /**
     * Called by pushActivity after the record is added, so findRecord can find it; if reading
     * tracking info throws, the error is logged and the record keeps its earlier name.
     */
    fun syncRecordFromActivity(activity: Activity) {
        if (activity is PageTrackable) {
            val pageTracking = activity.getPageTracking()
            findRecord(activity)?.let {
                try {
                    it.name = pageTracking.getPageTrackingInfo().pageId
                    it.isTransparentActivity = pageTracking.getPageTrackingInfo().isTransparent
                } catch (t: Exception) {
                    LLog.logException("PageUtils", t, null)
                }
            }
        } else {
            findRecord(activity)?.let {
                try {
                    it.name = activity.javaClass.simpleName
                } catch (t: Exception) {
                    LLog.logException("PageUtils", t, null)
                }
            }
        }
    }

    /**
     * Requires register to have run so the stack is not empty; gives 0 when the top is the
     * placeholder or its activity has been collected.
     */
    override val activityHash: Int
        get() = getTopRecord().activity?.get()?.hashCode() ?: 0

    /**
     * Lists the top record first, one per line as name, underscore and hex hash; a record "Home"
     * with hash 255 gives "\nHome_ff", and the placeholder gives "\nApplication_0".
     */
    override val pageStackIds: String
        @Synchronized
        get() = try {
            val msg = StringBuilder()
            for (i in activityRecords.size - 1 downTo 0) {
                val record = activityRecords[i]
                msg.append("\n")
                    .append(record.name)
                    .append("_")
                    .append(Integer.toHexString(record.activity?.get()?.hashCode() ?: 0))
            }
            msg.toString()
        } catch (t: Throwable) {
            ""
        }

    /**
     * Same top-first order as pageStackIds, with names only.
     */
    override val pageStackNames: String
        @Synchronized
        get() = try {
            val msg = StringBuilder()
            for (i in activityRecords.size - 1 downTo 0) {
                val record = activityRecords[i]
                msg.append("\n")
                    .append(record.name)
            }
            msg.toString()
        } catch (t: Throwable) {
            ""
        }

    /**
     * Only toPageId and pageId change; fromPageId keeps the value from the last switchPage.
     */
    @Synchronized
    override fun updatePageInfo(context: Context, pageTracking: PageTrackingProvider) {
        LLog.logVerbose("PageUtils", "manualUpdatePageInfo change name from $pageId to ${pageTracking.getPageTrackingInfo().pageId}")
        toPageId = pageTracking.getPageTrackingInfo().pageId
        pageId = toPageId
        if (LLog.isEnabled()) {
            LLog.logVerbose("MonkeyTest", "current page id is $pageId")
        }
    }

    /**
     * Uses the activity's own page id when it is PageTrackable, otherwise its class simple name,
     * and an empty string for null.
     */
    override fun getPageIdFor(activity: Activity?): String {
        if (activity is PageTrackable) {
            return activity.getPageTracking().getPageTrackingInfo().pageId
        }
        return activity?.javaClass?.simpleName ?: ""
    }

    @Synchronized
    private fun pushActivity(activity: Activity) {
        activityRecords.add(ActivityLifeCycleData(WeakReference(activity)))
        syncRecordFromActivity(activity)
    }

    @Synchronized
    private fun popActivity(activity: Activity) {
        // Jump-source entries are cleared even when no record is found for the activity.
        findRecord(activity)?.let { it ->
            activityRecords.remove(it)
        }
        JumpPageSourceManager.removeActivity(activity)
    }

    private fun logResumedActivity(activity: Activity) {
        findRecord(activity)?.let {
            if (LLog.isEnabled()) {
                LLog.logVerbose("MonkeyTest", "current page id is ${it.name}")
            }
        }
    }

    /**
     * Called on every activity start, whichever activity started, and always reports a move onto
     * the current top record.
     */
    @Synchronized
    internal fun enterNewPage() {
        switchPage(false)
    }

    @Synchronized
    private fun returnToPage(activity: Activity) {
        // Stopping the top page means going back to the page below it
        if (getTopRecord() == findRecord(activity)) {
            switchPage(true)
        }
    }

    /**
     * The first record whose live referent equals the activity; null if none matches or the
     * referent was collected.
     */
    @Synchronized
    private fun findRecord(activity: Activity) = activityRecords.firstOrNull { it.activity?.get() == activity }

    /**
     * If either activity has been collected the origin record's name is used as is; otherwise
     * JumpPageSourceManager may replace it.
     */
    private fun resolveFromPageId(fromPageRecord: ActivityLifeCycleData, toPageRecord: ActivityLifeCycleData): String {
        val fromActivity = fromPageRecord.activity?.get() ?: return fromPageRecord.name
        val toActivity = toPageRecord.activity?.get() ?: return fromPageRecord.name
        return JumpPageSourceManager.resolveSourceForActivities(fromPageRecord.name, fromActivity, toActivity)
    }

    /**
     * Throws if the stack is empty, which cannot happen once register has added the placeholder
     * and popActivity never removes it.
     */
    @Synchronized
    private fun getTopRecord() = activityRecords[activityRecords.size - 1]

    /**
     * With stack [Application, Home, Detail], going forward gives from Home (or its resolved real
     * source) and to Detail, while going back gives from Detail and to Home. With only the
     * placeholder, forward gives from "" and to "Application". Not synchronized itself; both
     * callers hold the lock.
     */
    private fun switchPage(isGoingBack: Boolean) {
        val stackSize = activityRecords.size
        fromPageId = if (isGoingBack) {
            activityRecords.getOrNull(stackSize - 1)?.name ?: ""
        } else {
            activityRecords.getOrNull(stackSize - 2)?.let {
                resolveFromPageId(it, activityRecords[stackSize - 1])
            } ?: ""
        }
        toPageId = if (isGoingBack) {
            activityRecords.getOrNull(stackSize - 2)?.name ?: ""
        } else {
            activityRecords.getOrNull(stackSize - 1)?.name ?: ""
        }
        pageId = toPageId
        if (LLog.isEnabled()) {
            LLog.logVerbose("PageUtils", "from $fromPageId to $toPageId currentPage is $pageId")
        }
    }

    @Synchronized
    internal fun register() {
        // The placeholder has no activity and takes fromPageId's initial "Application" as its
        // name, giving switchPage a bottom page to report; each call adds another placeholder and
        // listener.
        activityRecords.add(ActivityLifeCycleData(null, fromPageId, false))
        AppLifeCircleMgr.registerListener(PageLifecycleCallbacks())
    }

    /**
     * Forwards each lifecycle event to the matching handler; the paused and save-state overrides
     * only call the default.
     */
    private class PageLifecycleCallbacks : ActivityLifecycleListener {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            super.onActivityCreated(activity, savedInstanceState)
            handleCreated(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            handleDestroyed(activity)
        }

        override fun onActivityPaused(activity: Activity?) {
            super.onActivityPaused(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            handleResumed(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {
            super.onActivitySaveInstanceState(activity, bundle)
        }

        override fun onActivityStarted(activity: Activity) {
            handleStarted()
        }

        override fun onActivityStopped(activity: Activity) {
            handleStopped(activity)
        }

    }

    /**
     * Holds the activity weakly so the stack does not keep destroyed activities alive; the name
     * comes from syncRecordFromActivity or register.
     */
    private data class ActivityLifeCycleData(
        val activity: WeakReference<Activity>?,
        /** page id or class name */
        var name: String = "",
        var isTransparentActivity: Boolean = false
    )

    private fun handleCreated(activity: Activity) {
        pushActivity(activity)
    }

    private fun handleDestroyed(activity: Activity) {
        popActivity(activity)
    }

    private fun handleResumed(activity: Activity) {
        logResumedActivity(activity)
    }

    private fun handleStarted() {
        PageUtils.enterNewPage()
    }

    private fun handleStopped(activity: Activity) {
        returnToPage(activity)
    }

    /**
     * Returns null when no record exists for the activity.
     */
    override fun isTransparent(activity: Activity) = findRecord(activity)?.isTransparentActivity
}
