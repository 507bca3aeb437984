package activitylifecycle

import android.app.Activity

/**
 * A page monitor's view of the activity lifecycle as ActivityLifecycleManager dispatches it: the
 * begin and end of each phase with the elapsed-realtime millis taken when the hook ran, the first
 * draw and window focus of the resumed page, and the app's moves to the foreground and background.
 * Every callback is optional.
 */
interface ActivityLifecycleListener {
    fun onCreateBegin(activity: Activity, time: Long) {}

    fun onCreateEnd(activity: Activity, time: Long) {}

    fun onStartBegin(activity: Activity, time: Long) {}

    fun onStartEnd(activity: Activity, time: Long) {}

    fun onRestartBegin(activity: Activity, time: Long) {}

    fun onRestartEnd(activity: Activity, time: Long) {}

    fun onResumeBegin(activity: Activity, time: Long) {}

    fun onResumeEnd(activity: Activity, time: Long) {}

    fun onPauseBegin(activity: Activity, time: Long) {}

    fun onPauseEnd(activity: Activity, time: Long) {}

    fun onDraw(time: Long) {}

    fun onWindowFocusChanged(hasFocus: Boolean, time: Long) {}

    fun onForeground(activity: Activity) {}

    fun onBackground(activity: Activity) {}
}
