/*
 * Records the app's recent activity lifecycle callbacks and foreground/background changes as
 * breadcrumbs in a fixed ring of 25 slots, so the newest entries overwrite the oldest. start()
 * must run first to register with the lifecycle and foreground managers. After that, the callbacks
 * build STATE breadcrumbs through recordLifecycle, which also links each one to the previous
 * lifecycle name. Buffer writes and reads happen under the object's monitor, and getBreadcrumbs
 * returns a snapshot of the filled slots.
 */
package app.lifecycle.trace

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import app.log.breadcrumb.BreadcrumbTimeFormat
import app.albedor.PageTrackingInitializer
import com.dalveren.luban.common.foreground.AppForegroundMgr
import com.dalveren.luban.common.foreground.ForegroundListener
import com.dalveren.luban.common.lifecircle.ActivityLifecycleListener
import com.dalveren.luban.common.lifecircle.AppLifeCircleMgr
import com.dalveren.luban.common.model.portal.PortalInfo.Breadcrumb
import com.dalveren.luban.common.model.portal.PortalInfo.BreadcrumbMeta
import com.dalveren.luban.common.utils.breadcrumbs.BreadcrumbType
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

internal object LifecycleBreadcrumbTracker : ActivityLifecycleListener, ForegroundListener {

    private const val BREADCRUMB_MAX_COUNT = 25

    @Volatile
    private var started: Boolean = false
    private val breadcrumbs = arrayOfNulls<Breadcrumb>(BREADCRUMB_MAX_COUNT)
    private val breadcrumbIndex = AtomicInteger(0)
    private var lastRecordedName: String? = null

    @Synchronized
    internal fun start() {
        // A second call returns here, so listeners are registered and the load breadcrumb is
        // recorded only once.
        if (started) return
        started = true
        AppLifeCircleMgr.instance.registerListener(this)
        AppForegroundMgr.register(this)
        recordState("Luban loaded")
    }

    @Synchronized
    internal fun addBreadcrumb(breadInfo: Breadcrumb) {
        val index = nextBreadcrumbIndex()
        breadcrumbs[index] = breadInfo
    }

    // Returns the current ring buffer slot and moves the cursor to the next one
    fun nextBreadcrumbIndex(): Int {
        while (true) {
            // The mask clears the sign bit; cursor values stay within 0 to 24, so it does not
            // change them.
            val cur: Int = breadcrumbIndex.get() and 0x7fffffff
            // Wraps around: cur 24 gives next 0, so the 26th breadcrumb overwrites slot 0.
            val next: Int = (cur + 1) % BREADCRUMB_MAX_COUNT
            // Retries if another thread moved the cursor in between; this method itself takes no
            // lock.
            if (breadcrumbIndex.compareAndSet(cur, next)) {
                return cur
            }
        }
    }

    @Synchronized
    internal fun getBreadcrumbs(): List<Breadcrumb> {
        // Order follows slot index, not time. After 27 writes, slots 0 and 1 hold writes 26 and
        // 27, so those come first, followed by writes 3 to 25.
        return breadcrumbs.filterNotNull()
    }

    @Synchronized
    internal fun recordState(name: String) {
        val breadInfo =
            Breadcrumb()
        breadInfo.name = name
        breadInfo.timestamp = BreadcrumbTimeFormat.formatSafe(Date())
        breadInfo.type = BreadcrumbType.STATE.toString()
        addBreadcrumb(breadInfo)
    }

    fun recordLifecycle(activityName: String, lifecycleCallback: String, hasBundle: Boolean? = null) {
        // Locks the same monitor as the @Synchronized methods, so reading and updating
        // lastRecordedName stays paired with the write into the buffer.
        synchronized(this@LifecycleBreadcrumbTracker) {
            val breadInfo =
                Breadcrumb()
            breadInfo.name = "${activityName}_#$lifecycleCallback"
            breadInfo.timestamp = BreadcrumbTimeFormat.formatSafe(Date())
            breadInfo.type = BreadcrumbType.STATE.toString()
            val leakMetaData =
                BreadcrumbMeta()
            // Only onActivityCreated passes a value, so other entries leave hasBundle unset.
            if (hasBundle != null) {
                leakMetaData.hasBundle = hasBundle
            }
            // previous is the name from the prior recordLifecycle call. recordState entries do not
            // update it, and the first call has none.
            lastRecordedName?.let {
                leakMetaData.previous = it
            }
            breadInfo.metaData = leakMetaData
            lastRecordedName = "${activityName}_#$lifecycleCallback"
            LifecycleBreadcrumbTracker.addBreadcrumb(breadInfo)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        val actName = describeActivity(activity)
        // The flag is true when the activity is recreated from saved state.
        recordLifecycle(actName, "onCreate()", savedInstanceState != null)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        val actName = describeActivity(activity)
        recordLifecycle(actName, "onStart()")
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        val actName = describeActivity(activity)
        recordLifecycle(actName, "onResume()")
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        val actName = describeActivity(activity)
        recordLifecycle(actName, "onPause()")
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        val actName = describeActivity(activity)
        recordLifecycle(actName, "onStop()")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
        val actName = describeActivity(activity)
        recordLifecycle(actName, "onSaveInstanceState()")
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        val actName = describeActivity(activity)
        recordLifecycle(actName, "onDestroy()")
    }

    override fun onForeground(activityName: String) {
        // Empty names are dropped without a breadcrumb.
        if (!TextUtils.isEmpty(activityName)) {
            recordLifecycle(activityName, "onForeground")
        }
    }

    override fun onBackground(activityName: String) {
        if (!TextUtils.isEmpty(activityName)) {
            recordLifecycle(activityName, "onBackground")
        }
    }

    fun describeActivity(activity: Activity): String {
        // Builds e.g. "MainActivity_1f3a9c_<page id>_<intent>" from the class simple name, the hex
        // hash code, the page id from the page info provider and the intent's toString.
        return "${activity.javaClass.simpleName}_${Integer.toHexString(activity.hashCode())}" +
            "_${PageTrackingInitializer.getPageInfoProvider().getPageIdFor(activity)}" +
            "_${activity.intent.toString()}"
    }
}
