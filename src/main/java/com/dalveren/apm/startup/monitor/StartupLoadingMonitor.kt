/*
 * Keeps the startup markers supplied by the app in ApplicationInfo. Both methods are synchronized
 * on the object, so marks from different threads do not interleave.
 */
package com.dalveren.apm.startup.monitor

import android.os.SystemClock
import com.dalveren.apm.base.api.startup.ActivityType
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.startup.monitor.meta.ApplicationInfo

object StartupLoadingMonitor {

    private const val TAG = "StartupLoadingMonitor"

    private var isCustomizedStartupEnd = false

    @Synchronized
    fun markActivity(activityName: Class<Any>, type: ActivityType) {
        when (type) {
            // Splash names accumulate, a MAIN mark overwrites any earlier one, and other types are
            // ignored.
            ActivityType.SPLASH -> ApplicationInfo.splashNames.add(activityName.name)
            ActivityType.MAIN -> ApplicationInfo.mainName = activityName.name
            else -> {}
        }
    }

    @Synchronized
    fun customizedStartupEnd() {
        // Later calls return here, so the end time stays at the value from the first call.
        if (isCustomizedStartupEnd) return
        ApplicationInfo.customizedAppEnd = SystemClock.elapsedRealtime()
        isCustomizedStartupEnd = true
        ApmLog.debug(TAG, "customizedStartupEnd")
    }
}
