package com.dalveren.luban

import android.app.Application
import android.os.SystemClock
import androidx.annotation.Keep

/**
 * Base application whose companion records an uptime stamp when the class is first loaded.
 */
@Keep
abstract class LuBanApplication : Application() {
    companion object {
        @JvmStatic
        val classLoadedTime: Long = SystemClock.uptimeMillis()

        // The app-start stamp LuBanCoreInner reads: the moment this class was loaded.
        @JvmStatic
        val appStartTime: Long
            get() = classLoadedTime
    }
}
