package com.dalveren.shopeetracker.callbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The tracker's activity lifecycle callbacks: each activity event goes on to the listener, which
 * also hears when the app comes to the foreground (its first activity started) and goes to the
 * background (its last started activity stopped).
 */
class TrackerLifecycleCallbacks(private val listener: Listener) : Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun onActivityCreated(activity: Activity?)
        fun onActivityStarted(activity: Activity)
        fun onActivityResumed(activity: Activity)
        fun onActivityPaused(activity: Activity)
        fun onActivityStopped(activity: Activity)
        fun onActivityDestroyed(activity: Activity)
        fun onAppInForeground(activity: Activity?)
        fun onAppInBackground(activity: Activity?)
    }

    private var startedActivities = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = listener.onActivityCreated(activity)

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0) listener.onAppInForeground(activity)
        listener.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) = listener.onActivityResumed(activity)

    override fun onActivityPaused(activity: Activity) = listener.onActivityPaused(activity)

    override fun onActivityStopped(activity: Activity) {
        listener.onActivityStopped(activity)
        if (startedActivities > 0 && --startedActivities == 0) listener.onAppInBackground(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) = listener.onActivityDestroyed(activity)
}
