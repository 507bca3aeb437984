package ij0

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the React host that navigation targets: every new React host activity becomes the current
 * one (held weakly, so a destroyed host can be collected).
 */
object Navigation {
    private var currentReactHost = WeakReference<Activity>(null)

    fun onReactHostCreated(activity: Activity) {
        currentReactHost = WeakReference(activity)
    }

    fun getCurrentReactHost(): Activity? = currentReactHost.get()
}
