package time.clock

import android.os.SystemClock

object Clock {
    /**
     * Converts the time obtained from [System.nanoTime] to epoch millis.
     */
    fun nanoToEpochMillis(nanoTime: Long): Long {
        // Offsets the nano reading from now, then anchors to wall time. Example: 3,000,000 ns
        // earlier gives currentTimeMillis minus 3.
        return (nanoTime - System.nanoTime()) / 1_000_000 + System.currentTimeMillis()
    }

    /**
     * Converts the time obtained from [SystemClock.uptimeMillis] to epoch millis.
     */
    fun uptimeToEpochMillis(systemClockTime: Long): Long {
        // A timestamp in the past gives a positive delta, which is subtracted from the wall clock.
        val deltaToNow = SystemClock.uptimeMillis() - systemClockTime
        return System.currentTimeMillis() - deltaToNow
    }
}
