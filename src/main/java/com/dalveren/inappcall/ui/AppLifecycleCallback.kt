package com.dalveren.inappcall.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dalveren.inappcall.ui.callfloatingbar.base.FloatingViewManager

/**
 * Carries the floating call bar over to each activity that comes to the front.
 */
class AppLifecycleCallback : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        FloatingViewManager.attachView(activity)
    }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
