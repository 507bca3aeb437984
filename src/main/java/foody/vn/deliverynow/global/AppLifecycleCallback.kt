package foody.vn.deliverynow.global

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

/**
 * The first activity callback the application registers: counts the started activities, so the app
 * knows whether it is in the foreground, and logs each activity's creation and destruction.
 */
class AppLifecycleCallback : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d(TAG, "created ${activity.javaClass.simpleName}")
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        Log.d(TAG, "destroyed ${activity.javaClass.simpleName}")
    }

    companion object {
        private const val TAG = "AppLifecycleCallback"
        var startedCount = 0
            private set

        val isAppInForeground: Boolean
            get() = startedCount > 0
    }
}
