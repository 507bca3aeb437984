/*
 * Starts page-load detection for whitelisted screens by following activity lifecycle callbacks.
 * onActivityCreated puts a fresh PageLoadingInfo into the shared pageInfos map, keyed by the
 * activity's hash code. onActivityResumed resolves the page id and drops the entry if the page is
 * not whitelisted. Otherwise, on the first resume it tags the entry and swaps in a new
 * PageLoadingDetector. An entry exists only if creation happened while enabled, so a resume
 * without a matching creation does nothing.
 */
package foody.vn.deliverynow.apm.pagemonitor

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.dalveren.android.foody.kit.common.lazy
import foody.vn.deliverynow.apm.pagemonitor.data.PageLoadingInfo
import foody.vn.deliverynow.global.config.AppConfigHolder
import foody.vn.deliverynow.utils.Utils
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class PageLoadingTask : Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Keyed by activity.hashCode(); this class removes an entry only when a resumed page is
         * outside the whitelist.
         */
        val pageInfos = ConcurrentHashMap<Int, PageLoadingInfo>()
    }

    private val config by lazy { AppConfigHolder.getAppConfigManager().getCurrentConfig().pageMonitorConfig }
    private val isOreoOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    private val pageWhiteList by lazy { config.page_white_list }
    // Enabled on Android O and later, subject to the configured sample rate
    private val enabled by lazy { isOreoOrLater && Utils.isSampledInPercent(config.sampleRate, "PageLoadingTask") }

    /**
     * At most one detector is kept; starting a new one stops the previous one first.
     */
    private var detector: PageLoadingDetector? = null

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // enabled is computed once, so the sampling decision holds for this instance's whole
        // lifetime.
        if (!enabled) return
        val activityHash = activity.hashCode()
        pageInfos[activityHash] = PageLoadingInfo().apply {
            this.activityHash = activityHash
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (!enabled) return
        val pageId = ScreenNameResolver.resolve(activity)
        val hash = activity.hashCode()
        // Removing the entry means later resumes of the same activity find nothing and skip
        // detection.
        if (pageId !in pageWhiteList) {
            pageInfos.remove(hash)
            return
        }
        pageInfos[hash]?.let {
            // The flag makes detection start only on the first resume of an activity instance, not
            // again when it comes back to the foreground.
            if (!it.isDetectStarted) {
                it.isDetectStarted = true
                it.pageId = pageId
                detector?.stopDetecting()
                // The detector gets the activity only through a WeakReference, so it does not keep
                // the activity reachable.
                detector = PageLoadingDetector(WeakReference(activity), it).apply { tryDetectPageLoading() }
            }
        }
    }
}
