package com.dalveren.design.toast

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference

/** Keeps the activity most recently started or resumed that is not yet stopped or destroyed. */
internal class ActivityTracker {
    private var current: WeakReference<Activity>? = null

    fun currentActivity(): Activity? = current?.get()?.takeUnless { it.isFinishing }

    fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    fun onActivityStarted(activity: Activity) = track(activity)

    fun onResumed(activity: Activity) = track(activity)

    fun onPaused(activity: Activity) {}

    fun onActivityStopped(activity: Activity) = forget(activity)

    fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    fun onActivityDestroyed(activity: Activity) = forget(activity)

    private fun track(activity: Activity) {
        current = WeakReference(activity)
    }

    private fun forget(activity: Activity) {
        if (current?.get() === activity) current = null
    }
}
