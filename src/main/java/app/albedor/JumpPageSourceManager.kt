/*
 * Records the real origin page for activities reached through an intermediate jumping page, so
 * navigation tracking can report that origin instead of the jumping page. setJumpSource stores a
 * source on the jumping activity, setTargetSource stores it on the destination activity, and
 * resolveSource looks both up by activity hash code. PageUtils calls resolveSourceForActivities
 * when moving forward and removeActivity when an activity is destroyed. Every method does nothing,
 * or returns fromPageId unchanged, when the feature flag is off.
 */
package app.albedor

import android.app.Activity
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.toggle.FeatureFlags

object JumpPageSourceManager {

    private const val PAGE_TAG = "JumpingPageSource"

    /**
     * Read once when the object is first initialised, so a later change to the flag does not
     * affect this object.
     */
    private val enabled: Boolean = FeatureFlags.isJumpingPageSourceEnabled()

    // Jumping page activity hash -> real source
    private val sourceByActivity = HashMap<Int, JumpSource>()

    // Target page activity hash -> real source
    private val targetSourceByActivity = HashMap<Int, JumpSource>()

    /**
     * A target entry on the destination wins outright; otherwise a jump entry on the origin is
     * used only if matchesTarget accepts the destination, and any other case keeps fromPageId.
     */
    fun resolveSource(fromPageId: String, fromPageActHash: Int, toPageActHash: Int, toPageClsName: String): String {
        if (!enabled) return fromPageId

        targetSourceByActivity[toPageActHash]?.let {
            LLog.logInfo(PAGE_TAG, "Replace fromPageId[$fromPageId] to RealSource[${it.fromPage}] in Page[$toPageClsName].")
            return it.fromPage
        }

        return sourceByActivity[fromPageActHash]?.let {
            if (it.matchesTarget(toPageActHash, toPageClsName)) {
                LLog.logInfo(PAGE_TAG, "Replace fromPageId[$fromPageId] to RealSource[${it.fromPage}] in Page[$toPageClsName].")
                it.fromPage
            } else {
                fromPageId
            }
        } ?: fromPageId
    }

    fun resolveSourceForActivities(fromPageId: String, fromActivity: Activity?, toActivity: Activity?): String {
        // A missing activity on either side leaves the page id as passed in.
        if (!enabled || fromActivity == null || toActivity == null) return fromPageId
        return resolveSource(fromPageId, fromActivity.hashCode(), toActivity.hashCode(), toActivity::class.java.name)
    }

    /**
     * Drops both entries keyed by this activity so a later activity with the same hash code does
     * not pick them up.
     */
    fun removeActivity(act: Activity) {
        if (!enabled) return
        val hash = act.hashCode()
        sourceByActivity.remove(hash)
        targetSourceByActivity.remove(hash)
    }

    /**
     * When set and AppStartSource is enabled, stored sources get a suffix; for example "home" is
     * stored as "home_app_start".
     */
    @JvmField
    var appStartFlag = false

    fun setJumpSource(act: Activity, realSource: String, intentStr: String) {
        if (!enabled) return
        var source = realSource
        if (appStartFlag && AppStartSource.enabled) {
            source += "_app_start"
        }
        val hash = act.hashCode()
        // The first source recorded for an activity is kept, and later calls for the same activity
        // are ignored.
        if (!sourceByActivity.containsKey(hash)) {
            sourceByActivity[hash] = JumpSource(source, intentStr)
            LLog.logWarn(PAGE_TAG, "JumpingPage[" + act.componentName + "] is set as RealSource[" + source + "].")
        }
    }

    fun setTargetSource(act: Activity, realSource: String, intentStr: String) {
        if (!enabled) return
        var source = realSource
        if (appStartFlag && AppStartSource.enabled) {
            source += "_app_start"
        }
        val hash = act.hashCode()
        // The first source recorded for a target activity is kept, and later calls for it are
        // ignored.
        if (!targetSourceByActivity.containsKey(hash)) {
            targetSourceByActivity[hash] = JumpSource(source, intentStr)
            LLog.logWarn(PAGE_TAG, "TargetPage[" + act.componentName + "]\'s from-page is set to RealSource[" + source + "].")
        }
    }
}
