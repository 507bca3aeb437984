/*
 * ToastManager shows queued ToastRequests one at a time over the current activity. enqueue adds a
 * request and posts showNext to the handler. showNext drops stale requests, wraps the head request
 * in a ViewGroupToast or DialogToast, and marks the state SHOWING. The head request stays in the
 * queue while it is displayed; only onToastDurationComplete, the completion callback handed to
 * BaseToast, removes it and posts showNext again. The activity lifecycle callbacks keep
 * ActivityTracker current. On activity start or resume they reset the state and retry, so a
 * pending head request is shown on the newly visible activity.
 */
package com.dalveren.design.toast

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res2.IdResources
import app.res2.LayoutResources
import app.toast.BaseToast
import app.toast.DialogToast
import app.toast.ViewGroupToast
import java.util.LinkedList
import java.util.Queue

internal object ToastManager {
    /**
     * While this is SHOWING, showNext does nothing. It is reset by onToastDurationComplete and by
     * activity start or resume.
     */
    private var currentState = ToastState.NOT_SHOWING
    private var currentDisplay: BaseToast? = null
    /**
     * A no-argument Handler binds to the looper of whichever thread first reads this property.
     */
    private val handler: Handler by lazy {
        Handler()
    }
    /**
     * The head of this queue is the request being shown, or the next one due. It is only removed
     * after completion or when it is skipped as stale.
     */
    private val toastRequestQueue: Queue<ToastRequest> by lazy {
        LinkedList<ToastRequest>()
    }
    private var defaultViewType = ToastViewType.DIALOG

    private val activityTracker = ActivityTracker()

    val activityLifecycleCallbacks by lazy { ActivityCallbacks() }

    fun getCurrentActivity(): Activity? = activityTracker.currentActivity()

    /**
     * Posting instead of calling showNext directly defers the display until the handler's looper
     * runs it.
     */
    fun enqueue(toastRequest: ToastRequest) {
        toastRequestQueue.add(toastRequest)
        handler.post(ShowNextRunnable)
    }

    /**
     * The queue head is removed only when the callback's start time equals the head request's
     * startTimeMillis. A callback carrying any other value leaves the queue and state untouched.
     */
    private fun onToastDurationComplete(toastStartTimeMillis: Long) {
        if (toastRequestQueue.isEmpty()) {
            return
        }
        val nextUp = toastRequestQueue.peek().startTimeMillis
        if (nextUp != toastStartTimeMillis) return
        currentDisplay = null
        toastRequestQueue.remove()
        currentState = ToastState.NOT_SHOWING
        handler.post(ClearRunnable)
    }

    private object ClearRunnable : Runnable {
        override fun run() = showNext()
    }

    private object SkipRunnable : Runnable {
        override fun run() = showNext()
    }

    private object StartRunnable : Runnable {
        override fun run() = showNext()
    }

    private object ShowNextRunnable : Runnable {
        override fun run() = showNext()
    }

    private fun showNext() {
        if (currentState == ToastState.SHOWING) {
            return
        }

        if (toastRequestQueue.isEmpty()) {
            return
        }

        // This dismisses any toast still attached, for example one left behind when an activity
        // start or resume reset the state to NOT_SHOWING.
        currentDisplay?.dismissToast()
        currentDisplay = null

        val nextUp = toastRequestQueue.peek()

        // The head request is dropped if it started more than half its duration ago or has passed
        // its expiry. For example, with durationMillis 2000, a start 1500 ms ago exceeds the 1000
        // ms window. After dropping, another pass is posted to try the next request.
        if (!nextUp.isWithinDuration() || nextUp.isExpired()) {
            toastRequestQueue.remove()
            handler.post(SkipRunnable)
            return
        }

        val toastViewType = nextUp.toastViewType ?: defaultViewType

        val nextToast: BaseToast = when (toastViewType) {
            ToastViewType.ROOT_CONTENT -> ViewGroupToast(nextUp, ::onToastDurationComplete)
            ToastViewType.DIALOG -> DialogToast(nextUp, ::onToastDurationComplete)
        }

        // If there is no activity, or show returns false, the head request stays queued with the
        // state NOT_SHOWING. It is retried on the next enqueue or on an activity start or resume.
        getCurrentActivity()?.also {
            if (nextToast.show(it)) {
                currentDisplay = nextToast
                currentState = ToastState.SHOWING
            }
        } ?: return
    }

    @SuppressLint("InflateParams")
    internal fun inflate(
        activity: Activity,
        msg: String,
        iconResId: Int?
    ): View {
        // The view is inflated without a parent because a toast view is attached elsewhere, which
        // is why the lint warning is suppressed.
        val view = activity.layoutInflater.inflate(LayoutResources.sp_design_common_toast, null)

        view.findViewById<ImageView>(IdResources.iconIv).apply {
            visibility = if (iconResId == null) View.GONE else View.VISIBLE
            iconResId?.let(this::setImageResource)
        }

        view.findViewById<TextView>(IdResources.msgTv).text = msg

        return view
    }

    internal class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * Forcing NOT_SHOWING lets showNext re-display the head request, which is still queued, on
         * the newly started activity.
         */
        override fun onActivityStarted(activity: Activity) {
            activityTracker.onActivityStarted(activity)

            currentState = ToastState.NOT_SHOWING
            handler.post(StartRunnable)
        }

        override fun onActivityResumed(activity: Activity) {
            // Resuming the activity that is already current does not repost showNext.
            if (getCurrentActivity() == activity) return

            activityTracker.onResumed(activity)
            currentState = ToastState.NOT_SHOWING
            handler.post(ResumeRunnable)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityTracker.onActivityCreated(activity, savedInstanceState)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activityTracker.onActivityDestroyed(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            activityTracker.onPaused(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            // The toast is dismissed only when the stopping activity is the tracked current one.
            // The request stays at the queue head, and the state is not reset here.
            if (getCurrentActivity() == activity) {
                currentDisplay?.dismissToast()
                currentDisplay = null
            }
            activityTracker.onActivityStopped(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            activityTracker.onActivitySaveInstanceState(activity, outState)
        }

        private object ResumeRunnable : Runnable {
            override fun run() {
                showNext()
            }
        }
    }
}
