/*
 * Watches one activity's decor view for draw and global layout events and drives TraversalMonitors
 * in PeriodicTasks, one task per distinct getTimeout() value. Draw and layout callbacks only set
 * flags on each task. The first global layout after a task is created runs it directly. After
 * that, each run reposts itself on the decor view's handler every interval. On each run, every
 * monitor reports a status from the flags: CONTINUE monitors get a view info collection and STOP
 * monitors are removed through ViewTreeListenerManager. Observer registration happens when the
 * first interval appears, removal happens when the last one goes, and both are posted to
 * TaskExecutor.
 */
package com.dalveren.luban.common.lcp

import android.app.Activity
import android.view.ViewTreeObserver
import com.dalveren.luban.base.logger.LLog
import executor.TaskExecutor
import java.lang.ref.WeakReference

/**
 * Holds the activity weakly so it can be collected; PeriodicTask notices this and asks the manager
 * to drop this listener.
 */
class ViewTreeListener(private val weakActivity: WeakReference<Activity>) : ViewTreeObserver.OnDrawListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Keyed by monitor timeout, which is also the task's repost delay.
     */
    private val periodMonitors: HashMap<Long, PeriodicTask> = HashMap()
    /**
     * Intervals whose task was created but has not run yet; the next global layout starts them and
     * empties this set.
     */
    private val pendingPeriods: HashSet<Long> = HashSet()
    override fun onDraw() {
        markPeriodsDrawn()
    }

    /**
     * Marks laid out before starting pending tasks, so a task's first, synchronous run already
     * sees laidOut as true.
     */
    override fun onGlobalLayout() {
        markPeriodsLaidOut()
        runPendingPeriods()
    }

    /**
     * If the activity has already been collected, the return leaves registerListeners and nothing
     * is registered.
     */
    private fun registerListeners() {
        runCatching {
            if (LLog.instance.isEnabled()) {
                LLog.instance.logVerbose("ViewTreeTraversal", "add draw&layout listener")
            }
            val activity = weakActivity.get() ?: return
            postRegisterDrawListener(activity)
            postRegisterGlobalLayoutListener(activity)
        }
    }

    private fun unregisterListeners() {
        runCatching {
            if (LLog.instance.isEnabled()) {
                LLog.instance.logVerbose("ViewTreeTraversal", "remove draw&layout listener")
            }
            val activity = weakActivity.get() ?: return
            postUnregisterDrawListener(activity)
            postUnregisterGlobalLayoutListener(activity)
        }
    }

    /**
     * A monitor whose timeout matches an existing task joins that task without a new pending
     * start. The size check is also true when a second monitor joins the only interval, which
     * registers again; the re-register helpers remove before adding, so no duplicate observer
     * results.
     */
    fun addMonitor(monitor: TraversalMonitor) {
        runCatching {
            val interval = monitor.getTimeout()
            if (!periodMonitors.containsKey(interval)) {
                periodMonitors[interval] = PeriodicTask(interval, weakActivity)
                pendingPeriods.add(interval)
            }
            val task = periodMonitors[interval]
            task?.addMonitor(monitor)
            if (periodMonitors.size == 1) {
                registerListeners()
            }
        }
    }

    /**
     * Forwards to every task, which calls onActivityVisible on each of its monitors.
     */
    fun dispatchActivity(activity: Activity) {
        runCatching {
            for (monitor in periodMonitors.values) {
                monitor.dispatchActivity(activity)
            }
        }
    }

    /**
     * Returns the number of remaining intervals, not monitors; the manager drops this listener
     * when it reaches 0. An emptied task leaves both maps, and any run already posted for it
     * returns at its empty check without reposting.
     */
    fun removeMonitor(monitor: TraversalMonitor): Int {
        runCatching {
            val interval = monitor.getTimeout()
            if (!periodMonitors.containsKey(interval)) {
                return@runCatching
            }
            val periodInterval = periodMonitors[interval]
            periodInterval?.let {
                val size = periodInterval.removeMonitor(monitor)
                if (size == 0) {
                    periodMonitors.remove(interval)
                    pendingPeriods.remove(interval)
                }
                if (periodMonitors.isEmpty()) {
                    unregisterListeners()
                }
            }
        }
        return periodMonitors.size
    }

    /**
     * Emptying each task makes its next posted run return early, which ends that task's repost
     * chain.
     */
    fun clearMonitors() {
        runCatching {
            for (monitor in periodMonitors.values) {
                monitor.clearMonitors()
            }
            periodMonitors.clear()
        }
    }

    /**
     * Runs each new task on the layout callback's thread; later runs come from the task's own
     * postDelayed. A key whose task was removed is skipped by the safe call.
     */
    private fun runPendingPeriods() {
        runCatching {
            if (pendingPeriods.size > 0) {
                for (interval in pendingPeriods) {
                    periodMonitors[interval]?.run()
                }
                pendingPeriods.clear()
            }
        }
    }

    private fun markPeriodsDrawn() {
        runCatching {
            for (monitor in periodMonitors.values) {
                monitor.markDrawn()
            }
        }
    }

    private fun markPeriodsLaidOut() {
        runCatching {
            for (monitor in periodMonitors.values) {
                monitor.markLaidOut()
            }
        }
    }

    // Observer changes are handed to the executor
    private fun postRegisterDrawListener(activity: Activity) {
        TaskExecutor.execute { reRegisterDrawListener(activity, this) }
    }

    private fun postRegisterGlobalLayoutListener(activity: Activity) {
        TaskExecutor.execute { reRegisterGlobalLayoutListener(activity, this) }
    }

    private fun postUnregisterDrawListener(activity: Activity) {
        TaskExecutor.execute { unregisterDrawListener(activity, this) }
    }

    private fun postUnregisterGlobalLayoutListener(activity: Activity) {
        TaskExecutor.execute { unregisterGlobalLayoutListener(activity, this) }
    }

    /**
     * Self-reposting Runnable shared by all monitors with the same timeout; the drawn and laidOut
     * flags record events seen between two runs.
     */
    class PeriodicTask(
        val periodInterval: Long,
        private val weakActivity: WeakReference<Activity>
    ) : Runnable {
        /**
         * Guarded by synchronizing on the list itself in every method that touches it.
         */
        private val monitors = ArrayList<TraversalMonitor>()

        // mark to be executed. will be reset after execution
        private var drawn = false
        private var laidOut = false
        /**
         * Captured at construction because the hash is no longer available once the activity is
         * collected; it is 0 if the activity was already gone.
         */
        private val activityHash = weakActivity.get()?.hashCode() ?: 0

        override fun run() {
            if (monitors.isEmpty()) {
                return
            }
            try {
                val activity = weakActivity.get()
                if (activity == null) {
                    // activity released
                    ViewTreeListenerManager.clearListener(activityHash)
                    return
                }
                // Statuses are gathered under the lock, and the two lists are then acted on after
                // the lock is released, so view collection and removal requests run without
                // holding it.
                val continueList = ArrayList<TraversalMonitor>()
                val stopList = ArrayList<TraversalMonitor>()

                synchronized(monitors) {
                    var i = monitors.size - 1
                    while (i >= 0) {
                        val monitor = monitors[i]
                        when (monitor.getTraversalStatus(drawn, laidOut)) {
                            TraversalStatus.STOP -> {
                                stopList.add(monitor)
                            }
                            TraversalStatus.CONTINUE -> {
                                continueList.add(monitor)
                            }
                            else -> {
                                // other statuses need no action
                            }
                        }
                        i--
                    }
                }

                if (continueList.isNotEmpty()) {
                    ViewTreeTraversal.collectViewInfo(activity, false, continueList)
                }
                if (stopList.isNotEmpty()) {
                    for (monitor in stopList) {
                        ViewTreeListenerManager.removeMonitor(activity, monitor)
                    }
                }
                // Resetting the flags means the next run sees only events after this one. If the
                // decor view has no handler, nothing is posted and the task stops.
                drawn = false
                laidOut = false
                activity.window.decorView.handler?.postDelayed(this, periodInterval)
            } catch (t: Throwable) {
                LLog.instance.logThrowable("ViewTreeTraversal", t)
            }
        }

        fun addMonitor(monitor: TraversalMonitor) {
            synchronized(monitors) {
                if (!monitors.contains(monitor)) {
                    monitors.add(monitor)
                }
            }
        }

        fun dispatchActivity(activity: Activity) {
            synchronized(monitors) {
                var i = monitors.size - 1
                while (i >= 0) {
                    monitors[i].onActivityVisible(activity)
                    i--
                }
            }
        }

        /**
         * Duplicate entries never exist, because addMonitor checks contains before adding.
         */
        fun removeMonitor(monitor: TraversalMonitor): Int {
            synchronized(monitors) {
                if (monitors.contains(monitor)) {
                    monitors.remove(monitor)
                }
            }
            return monitors.size
        }

        fun clearMonitors() {
            synchronized(monitors) {
                monitors.clear()
            }
        }

        fun markDrawn() {
            drawn = true
        }

        fun markLaidOut() {
            laidOut = true
        }
    }

    companion object {
        /**
         * Removing before adding leaves exactly one registration, however often registration is
         * requested.
         */
        private fun reRegisterDrawListener(
            activity: Activity,
            listener: ViewTreeListener
        ) {
            val viewTreeObserver = activity.window.decorView.viewTreeObserver
            runCatching {
                viewTreeObserver.removeOnDrawListener(listener)
                viewTreeObserver.addOnDrawListener(listener)
            }
        }

        private fun reRegisterGlobalLayoutListener(
            activity: Activity,
            listener: ViewTreeListener
        ) {
            val viewTreeObserver = activity.window.decorView.viewTreeObserver
            runCatching {
                viewTreeObserver.removeOnGlobalLayoutListener(listener)
                viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }

        private fun unregisterDrawListener(activity: Activity, listener: ViewTreeListener) {
            val viewTreeObserver = activity.window.decorView.viewTreeObserver
            runCatching { viewTreeObserver.removeOnDrawListener(listener) }
        }

        private fun unregisterGlobalLayoutListener(
            activity: Activity,
            listener: ViewTreeListener
        ) {
            val viewTreeObserver = activity.window.decorView.viewTreeObserver
            runCatching { viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        }
    }
}
