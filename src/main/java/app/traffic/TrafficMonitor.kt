/*
 * Reads the device's received byte count without the loopback interface. The constructor looks up
 * TrafficStats.getRxBytes(String) by reflection before taking a starting count and elapsed time,
 * since the count needs that method.
 */
package app.traffic

import android.net.TrafficStats
import android.os.SystemClock
import java.lang.reflect.Method
import v8.a_2

class TrafficMonitor {
    private var startRxBytes = 0L
    private var startTimeMillis = 0L
    private val loopbackRxMethod: Method?
    private val listener = NullTrafficListener

    init {
        // Per-interface rx counter, used to leave the loopback interface out of the total
        loopbackRxMethod = try {
            TrafficStats::class.java.getDeclaredMethod("getRxBytes", String::class.java)
        } catch (e: Exception) {
            null
        }
        startRxBytes = getTrafficDelta()
        startTimeMillis = SystemClock.elapsedRealtime()
    }

    fun getTrafficDelta(): Long {
        val total = readTotalRxBytes()
        val loopback = readLoopbackRxBytes()
        // Returns the current total, not a difference from startRxBytes: 5000 total and 1200 on
        // "lo" give 3800. If the method lookup failed, loopback is -1 and so is the result.
        return if (total == -1L || loopback == -1L) -1 else total - loopback
    }

    fun readTotalRxBytes(): Long = try {
        TrafficStats.getTotalRxBytes()
    } catch (_: Exception) {
        -1
    }

    fun readLoopbackRxBytes(): Long {
        return try {
            val value = loopbackRxMethod?.invoke(null, "lo") as? Long
            value ?: -1
        } catch (_: Exception) {
            -1
        }
    }

    fun detach() {
        a_2.a().b(listener)
    }

    object NullTrafficListener : a_2.c_2

    companion object
}
