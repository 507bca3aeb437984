/*
 * Forwards Activity lifecycle moments, draws and window focus changes to registered listeners,
 * each stamped with elapsed realtime. Every entry point reads the time on the calling thread and
 * then runs the listener loop on one background thread, so listeners are called off the caller's
 * thread and in submission order. resumeEnd attaches the manager to the decor view's tree observer
 * for draw and focus events, and pauseEnd detaches it. After each draw, an idle handler removes
 * the draw listener again. The manager registers itself with both Apm registrars asynchronously
 * when the object is first initialised.
 */
package com.dalveren.apm.core.activity

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.os.SystemClock
import android.view.ViewTreeObserver
import androidx.annotation.Keep
import reflect.ReflectUtils
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.core.Apm
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import compat.ApiLevelCheck
import lifecycle.ActivityListener
import activitylifecycle.ActivityLifecycleListener
import registry.LifecycleRegistry

object ActivityLifecycleManager : LifecycleRegistry, ActivityListener,
    ViewTreeObserver.OnDrawListener, ViewTreeObserver.OnWindowFocusChangeListener {
    private const val TAG = "ActivityLifecycleManager"

    /**
     * Returns true, so the registrar callbacks below that check it never forward to createBegin,
     * resumeEnd or startBegin; those hooks run only when called directly.
     */
    @Keep
    fun isAsmBuild() = true

    /**
     * One thread runs every submitted block in turn, so listener calls never overlap. For example,
     * a resumeEnd submitted before an onDraw is delivered before it.
     */
    private val mSingleDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Copy-on-write lets register add listeners from any thread while the executor iterates a
     * snapshot. Duplicates are not filtered, so a listener registered twice gets each event twice.
     */
    private val callbackList = CopyOnWriteArrayList<ActivityLifecycleListener>()
    /**
     * Observer of the last resumed decor view. It is set in resumeEnd's posted block, cleared in
     * pauseEnd's, and read by IdleDrawListenerRemover. Null means there is no draw listener to
     * remove.
     */
    internal var lastTreeObserver: ViewTreeObserver? = null

    init {
        // Registration runs on the executor, so it completes some time after initialisation
        // returns, not during it.
        submit {
            Apm.activityLifecycleRegistrar().beginRegister(this)
            Apm.appLifecycleRegistrar().beginRegister(this)
        }
    }

    @JvmStatic
    @Keep
    fun createBegin(activity: Activity) {
        submitWithTime {
            for (item in callbackList) {
                item.onCreateBegin(activity, it)
            }
        }
    }

    @JvmStatic
    @Keep
    fun createEnd(activity: Activity) {
        submitWithTime {
            for (item in callbackList) {
                item.onCreateEnd(activity, it)
            }
        }
    }

    private fun getElapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    @JvmStatic
    @Keep
    fun pauseBegin(activity: Activity) {
        submitWithTime {
            for (item in callbackList) {
                item.onPauseBegin(activity, it)
            }
        }
    }

    @JvmStatic
    @Keep
    fun pauseEnd(activity: Activity) {
        // The detach is posted like the attach in resumeEnd, so both go through the same view's
        // queue.
        activity.window?.decorView?.let { decor ->
            decor.post {
                decor.viewTreeObserver.removeOnDrawListener(this)
                decor.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                lastTreeObserver = null
            }
        }

        submitWithTime {
            for (item in callbackList) {
                item.onPauseEnd(activity, it)
            }
        }
    }

    /**
     * Removal cannot happen inside onDraw, because ViewTreeObserver rejects removing a draw
     * listener during draw dispatch. An idle handler runs the removal once the main queue has no
     * pending messages.
     */
    private fun removeDrawListenerOnIdleHandler() {
        val mainLooper = Looper.getMainLooper()
        val idleHander = IdleDrawListenerRemover
        // When the public queue accessor is allowed, it is used; otherwise the private mQueue
        // field is read by reflection. A failure is only logged, and the draw listener then stays
        // attached until pauseEnd detaches it.
        if (ApiLevelCheck.canAccessLooperQueue()) {
            mainLooper.queue.addIdleHandler(idleHander)
        } else {
            try {
                val mainQueue = ReflectUtils.getFieldValue(
                    mainLooper.javaClass,
                    "mQueue",
                    mainLooper
                ) as MessageQueue
                mainQueue.addIdleHandler(idleHander)
            } catch (e: Exception) {
                ApmLog.logger.d(TAG, "[removeIdleHandler] %s", e)
            }
        }
    }

    @JvmStatic
    @Keep
    fun restartBegin(activity: Activity) {
        submitWithTime {
            for (item in callbackList) {
                item.onRestartBegin(activity, it)
            }
        }
    }

    @JvmStatic
    @Keep
    fun restartEnd(activity: Activity) {
        submitWithTime {
            for (item in callbackList) {
                item.onRestartEnd(activity, it)
            }
        }
    }

    @JvmStatic
    @Keep
    fun resumeBegin(activity: Activity) {
        submitWithTime {
            for (item in callbackList) {
                item.onResumeBegin(activity, it)
            }
        }
    }

    @JvmStatic
    @Keep
    fun resumeEnd(activity: Activity) {
        // Removing before adding keeps a single draw registration of this object, even if
        // resumeEnd runs twice without a pause between.
        activity.window?.decorView?.let { decor ->
            decor.post {
                decor.viewTreeObserver.removeOnDrawListener(this)
                decor.viewTreeObserver.addOnDrawListener(this)
                decor.viewTreeObserver.addOnWindowFocusChangeListener(this)
                lastTreeObserver = decor.viewTreeObserver
            }
        }

        /*
         * onResume can't ensure view been attached to window.
         * onDraw can ensure attached to window and draw.
         */
        submitWithTime {
            for (item in callbackList) {
                item.onResumeEnd(activity, it)
            }
        }
    }

    @JvmStatic
    @Keep
    fun startBegin(activity: Activity) {
        submitWithTime {
            for (item in callbackList) {
                item.onStartBegin(activity, it)
            }
        }
    }

    @JvmStatic
    @Keep
    fun startEnd(activity: Activity) {
        submitWithTime {
            for (item in callbackList) {
                item.onStartEnd(activity, it)
            }
        }
    }

    private fun submit(block: () -> Unit) {
        GlobalScope.launch(mSingleDispatcher) {
            block.invoke()
        }
    }

    private fun submitWithTime(block: (timeMilli: Long) -> Unit) {
        // The time is read before dispatch, so a busy executor delays delivery but not the
        // reported time. An event at 1000 ms that is delivered at 1040 ms still reports 1000.
        val timestamp = getElapsedRealtime()
        GlobalScope.launch(mSingleDispatcher) {
            block.invoke(timestamp)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!isAsmBuild()) {
            createBegin(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        super<ActivityListener>.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // This callback is not gated by isAsmBuild, so every pause detaches the draw and focus
        // listeners.
        pauseEnd(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (!isAsmBuild()) {
            resumeEnd(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
        super<ActivityListener>.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        if (!isAsmBuild()) {
            startBegin(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super<ActivityListener>.onActivityStopped(activity)
    }

    override fun onBackground(activity: Activity) {
        submit {
            for (item in callbackList) {
                item.onBackground(activity)
            }
        }
    }

    override fun onDraw() {
        // Each draw queues a one-shot removal, so after the next idle period no further onDraw
        // arrives until resumeEnd adds the listener again.
        removeDrawListenerOnIdleHandler()
        submitWithTime {
            for (item in callbackList) {
                item.onDraw(it)
            }
        }
    }

    override fun onForeground(activity: Activity) {
        super<ActivityListener>.onForeground(activity)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        submitWithTime {
            for (item in callbackList) {
                item.onWindowFocusChanged(hasFocus, it)
            }
        }
    }

    override fun register(activityLifecycleInterface: ActivityLifecycleListener) {
        // Queued blocks read the list when they run, so a new listener also gets events that were
        // submitted earlier but have not yet run.
        callbackList.add(activityLifecycleInterface)
    }
}
