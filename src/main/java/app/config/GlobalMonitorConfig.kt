package app.config

import android.app.Activity

/**
 * Settings the launch monitor reads for every activity it records.
 */
object GlobalMonitorConfig {
    /**
     * The key an activity was started under: its referrer as the platform reports it (the
     * package or URI that launched it), null when unknown.
     */
    fun getActivityKey(activity: Activity): Any? {
        return activity.referrer
    }
}
