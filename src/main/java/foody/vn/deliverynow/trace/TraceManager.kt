package foody.vn.deliverynow.trace

import android.os.SystemClock

/**
 * Start-up trace: init() marks the moment the application starts attaching, so later stages can
 * report how long the start took.
 */
object TraceManager {
    var appStartUptime: Long = 0L
        private set

    fun init() {
        appStartUptime = SystemClock.uptimeMillis()
    }

    fun elapsedSinceStart(): Long = SystemClock.uptimeMillis() - appStartUptime
}
