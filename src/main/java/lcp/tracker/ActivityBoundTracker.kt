/*
 * Base traversal monitor that reports periodInterval as its timeout and adds itself to, or removes
 * itself from, an activity's view-tree listener manager.
 */
package lcp.tracker

import android.app.Activity
import com.dalveren.luban.common.lcp.TraversalMonitor
import com.dalveren.luban.common.lcp.ViewTreeListenerManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class ActivityBoundTracker(
    val periodInterval: Long
) : TraversalMonitor {

    /**
     * compareAndSet turns repeated register or unregister calls into no-ops.
     */
    private val registered = AtomicBoolean(false)

    /** The monitor runs once per period interval of its activity's view-tree listener. */
    override fun getTimeout(): Long = periodInterval

    fun register(activity: Activity) {
        if (registered.compareAndSet(false, true)) {
            ViewTreeListenerManager.addMonitor(activity, this)
        }

    }

    fun unregister(activity: Activity) {
        if (registered.compareAndSet(true, false)) {
            ViewTreeListenerManager.removeMonitor(activity, this)
        }
    }
}
