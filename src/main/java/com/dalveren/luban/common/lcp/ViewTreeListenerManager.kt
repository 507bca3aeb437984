/*
 * Process-wide registry that maps an activity's hashCode to the ViewTreeListener serving it. Each
 * public method only posts work to TaskExecutor, and the matching perform method reads and changes
 * the map there. An entry is created on the activity's first monitor. It is dropped when the
 * listener reports no intervals left, or when a PeriodicTask finds its activity collected and
 * calls clearListener. Failures inside each perform method are absorbed by runCatching.
 */
package com.dalveren.luban.common.lcp

import android.app.Activity
import com.dalveren.luban.base.logger.LLog
import executor.TaskExecutor
import java.lang.ref.WeakReference

object ViewTreeListenerManager {
    /**
     * Keys are activity hash codes, so lookups depend on Activity.hashCode and the map never holds
     * the activity itself.
     */
    private val listenersByActivity = HashMap<Int, ViewTreeListener>()

    /**
     * Clears every task's monitors before dropping the entry, which ends their posted runs; an
     * unknown hash does nothing.
     */
    private fun performClearListener(activityHash: Int) = runCatching {
        if (listenersByActivity.containsKey(activityHash)) {
            val listener = listenersByActivity[activityHash]
            listener?.clearMonitors()
            listenersByActivity.remove(activityHash)
        }
    }

    private fun performAddMonitor(activity: Activity, monitor: TraversalMonitor) {
        runCatching {
            LLog.instance.logWarn("ViewTreeTraversal", "add view tree listener $activity")
            val hashCode = activity.hashCode()
            if (!listenersByActivity.containsKey(hashCode)) {
                // The listener gets a weak reference, so this map does not keep the activity
                // alive.
                listenersByActivity[hashCode] = ViewTreeListener(WeakReference(activity))
            }
            listenersByActivity[hashCode]?.addMonitor(monitor)
        }
    }

    private fun performRemoveMonitor(activity: Activity, monitor: TraversalMonitor) {
        runCatching {
            LLog.instance.logWarn("ViewTreeTraversal", "remove view tree listener $activity")
            val hashCode = activity.hashCode()

            if (listenersByActivity.containsKey(hashCode)) {
                val listener = listenersByActivity[hashCode]
                // size is the listener's remaining interval count, and a missing listener gives
                // null, which skips removal. The listener has already posted its own observer
                // unregistration when this reaches 0.
                val size = listener?.removeMonitor(monitor)
                if (size == 0) {
                    listenersByActivity.remove(hashCode)
                }
            }
        }
    }

    /**
     * Only activities that already have a monitor receive onActivityVisible; for others this does
     * nothing.
     */
    private fun performDispatchActivity(activity: Activity) {
        runCatching {
            val hashCode = activity.hashCode()
            if (listenersByActivity.containsKey(hashCode)) {
                listenersByActivity[hashCode]?.dispatchActivity(activity)
            }
        }
    }

    fun addMonitor(activity: Activity, monitor: TraversalMonitor) {
        TaskExecutor.execute {
            performAddMonitor(activity, monitor)
        }
    }

    fun dispatchActivity(activity: Activity) {
        TaskExecutor.execute {
            performDispatchActivity(activity)
        }
    }

    fun clearListener(activityHash: Int) {
        TaskExecutor.execute {
            performClearListener(activityHash)
        }
    }

    fun removeMonitor(activity: Activity, monitor: TraversalMonitor) {
        TaskExecutor.execute {
            performRemoveMonitor(activity, monitor)
        }
    }
}
