/*
 * Tracks whether the app is in the foreground from Activity lifecycle callbacks and forwards each
 * callback to registered activity listeners. After init registers it with the Application, the
 * callbacks record the last paused and resumed page names and move the PageState. State changes
 * are posted to state listeners on the main dispatcher. A started-activity counter decides
 * foreground and background, and a configuration-change counter keeps a stop/start pair caused by
 * a configuration change from counting as leaving.
 */
package com.dalveren.apm.base.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dalveren.apm.base.log.ApmLog
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.dalveren.luban.threads.CoroutineDispatchers
import lifecycle.ActivityListener
import lifecycle.StateListener

object LifecycleManager : ActivityListener {

    private val initialized = AtomicBoolean(false)
    private val activityListeners = CopyOnWriteArrayList<ActivityListener>()
    private val stateListeners = CopyOnWriteArrayList<StateListener>()
    /**
     * Started minus stopped activities, not counting stops during a configuration change; a value
     * above zero means the app is in the foreground.
     */
    private var startedActivityCount = 0
    var pausedPage: String = ""
        private set
    var resumedPage: String = ""
        private set

    var state: PageState = PageState.SETTLED
        private set

    /**
     * Drops by one for each stop during a configuration change, and the following starts bring it
     * back to zero instead of incrementing startedActivityCount.
     */
    private var configChangeCount = 0

    fun init(application: Application) {
        // compareAndSet lets only the first call register the callbacks; repeated or concurrent
        // calls log and return.
        if (!initialized.compareAndSet(false, true)) {
            ApmLog.d("LifecycleManager", "[init] already, cancel this time")
            return
        }
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Clears activity listeners but keeps state listeners, and leaves initialized set, so a later
     * init returns early.
     */
    fun unregister(application: Application) {
        if (!initialized.get()) return
        activityListeners.clear()
        application.unregisterActivityLifecycleCallbacks(this)
    }

    fun isInForeground(): Boolean {
        return startedActivityCount > 0
    }

    fun addActivityListener(listener: ActivityListener) {
        this.activityListeners.add(listener)
    }

    fun addStateListener(listener: StateListener) {
        this.stateListeners.add(listener)
    }

    /**
     * Assigns the state at once but notifies listeners later on the main dispatcher with the
     * captured origin; asking for the current state does nothing, so there is no repeated
     * notification.
     */
    fun toState(targetState: PageState) {
        if (this.state == targetState) return
        val originState = this.state
        this.state = targetState
        GlobalScope.launch(CoroutineDispatchers.main) {
            stateListeners.forEach {
                it.onStateChanged(originState, targetState)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        pausedPage = activity::class.java.simpleName
        resumedPage = ""
        toState(PageState.TRANSITING)
        activityListeners.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityStarted(activity: Activity?) {
        toState(PageState.TRANSITING)
        activityListeners.forEach { it.onActivityStarted(activity) }
        // Checked before the increment, so only the start that lifts the count from zero fires
        // FOREGROUND; for example, count 0 gives TRANSITING, then FOREGROUND and onForeground, and
        // then the count becomes 1.
        if (startedActivityCount <= 0) {
            toState(PageState.FOREGROUND)
            activityListeners.forEach { it.onForeground(activity) }
        }

        // A restart after a configuration change only balances the earlier stop
        if (configChangeCount < 0) {
            ++configChangeCount
        } else {
            startedActivityCount++
        }
    }

    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
        activityListeners.forEach { it.onActivityCreated(activity, bundle) }
    }

    override fun onActivityResumed(activity: Activity) {
        resumedPage = activity::class.java.simpleName
        toState(PageState.SETTLED)
        activityListeners.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        activityListeners.forEach { it.onActivityStopped(activity) }

        // Example: stopping the only activity for a rotation sets configChangeCount to -1 and
        // leaves startedActivityCount at 1, so no background event; its restart then returns
        // configChangeCount to 0.
        if (activity.isChangingConfigurations) {
            --configChangeCount
        } else {
            // Decrements first, so the stop that takes the count from 1 to 0 fires BACKGROUND and
            // onBackground.
            if (--startedActivityCount <= 0) {
                toState(PageState.BACKGROUND)
                activityListeners.forEach { it.onBackground(activity) }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        activityListeners.forEach { it.onActivityDestroyed(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {
        activityListeners.forEach { it.onActivitySaveInstanceState(activity, bundle) }
    }
}
