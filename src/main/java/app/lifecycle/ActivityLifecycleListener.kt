/*
 * Forwards activity lifecycle events from the tracker callbacks to AutoTrackAgent: resume calls
 * onPageStarted, pause calls beginPageView, and destroy calls clearView for that activity. The
 * other callbacks, including the app foreground and background events, are empty, so they have no
 * effect on tracking.
 */
package app.lifecycle

import android.app.Activity
import app.tracking.auto.AutoTrackAgent
import com.dalveren.shopeetracker.callbacks.TrackerLifecycleCallbacks

class ActivityLifecycleListener : TrackerLifecycleCallbacks.Listener {
    override fun onActivityPaused(activity: Activity) {
        AutoTrackAgent.beginPageView(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        AutoTrackAgent.onPageStarted(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        AutoTrackAgent.clearView(activity)
    }

    override fun onActivityCreated(activity: Activity?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onAppInForeground(activity: Activity?) {
    }

    override fun onAppInBackground(activity: Activity?) {
    }
}
