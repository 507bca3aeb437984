/*
 * Follows the application's activity lifecycles to know which activity is resumed, which
 * activities exist and whether any activity is started. register must be called with the
 * Application before any of this state changes. Resume events set the current activity and release
 * coroutines waiting in awaitActivity. Start and stop events count started activities and notify
 * ForegroundListeners on the 0→1 and 1→0 transitions. Created and destroyed events maintain the
 * list that finishAll walks.
 */
package core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object ActivityTracker {

    /**
     * Reflects the last dispatched transition; false until the first activity starts.
     */
    var foreground: Boolean = false
        private set
    /**
     * Holds only the resumed activity; it is cleared when that same activity pauses.
     */
    private var currentActivity = AtomicReference<Activity?>()
    private val activityStack = LinkedList<Activity>()
    private val listeners = LinkedList<ForegroundListener>()

    val topActivity: Activity?
        get() = currentActivity.get()

    /**
     * Coroutines parked by awaitActivity until the next resume; a concurrent queue because
     * awaitActivity and resumePending may run on different threads.
     */
    private var pendingContinuations = ConcurrentLinkedQueue<Continuation<Activity>>()

    fun addListener(listener: ForegroundListener) {
        // Registering the same listener twice is ignored, so each transition notifies it once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun finishAll() {
        if (activityStack.isEmpty()) {
            return
        }
        // Iterates a copy because finishing may lead to onActivityDestroyed removing entries from
        // activityStack.
        for (activity in LinkedList(activityStack)) {
            activity.finish()
        }
    }

    // Suspends until an activity is resumed when none is currently in front.
    suspend fun awaitActivity() = suspendCoroutine<Activity> {
        val activity = currentActivity.get()
        if (activity != null) {
            it.resume(activity)
        } else {
            pendingContinuations.add(it)
            // The activity is read again after enqueuing, in case a resume slipped in between.
            // remove succeeds for only one of this code and resumePending's poll, so the
            // continuation is resumed exactly once.
            val resumed = currentActivity.get()
            if (resumed != null && pendingContinuations.remove(it)) {
                it.resume(resumed)
            }
        }
    }

    /**
     * Resumes every waiter with the same activity, taking each one out of the queue as it is
     * resumed.
     */
    private fun resumePending(activity: Activity) {
        while (true) {
            // poll removes each waiter before resuming it, so a waiter added during the loop is
            // also served with this activity.
            val continuation = pendingContinuations.poll() ?: break
            continuation.resume(activity)
        }
    }

    private fun dispatchForeground(changeToFront: Boolean) {
        foreground = changeToFront
        if (changeToFront) {
            listeners.forEach {
                it.onForeground()
            }
        } else {
            listeners.forEach {
                it.onBackground()
            }
        }
    }

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }

    interface ForegroundListener {
        fun onForeground()
        fun onBackground()
    }

    private class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * Counts started but not stopped activities. Moving between activities starts the new one
         * before the old stops, so the count stays above 0 and no background event fires.
         */
        private var startedCount = AtomicInteger(0)

        override fun onActivityPaused(activity: Activity) {
            // Compared first so a late pause of an older activity does not clear a newer one that
            // has already resumed.
            if (currentActivity.get() == activity) {
                currentActivity.set(null)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity.set(activity)
            resumePending(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            if (startedCount.incrementAndGet() == 1) {
                dispatchForeground(true)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (startedCount.decrementAndGet() == 0) {
                dispatchForeground(false)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityStack.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activityStack.remove(activity)
        }
    }

}
