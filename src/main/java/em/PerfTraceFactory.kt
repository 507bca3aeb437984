package em

import android.os.SystemClock
import android.os.Trace
import com.dalveren.android.log.impl.LogManager

/**
 * Starts named performance traces: each trace opens a system trace section on the calling thread
 * and, on stop, closes it and logs how long it ran.
 */
object PerfTraceFactory {
    fun startTrace(name: String): PerfTrace = PerfTrace(name).also { it.start() }
}

class PerfTrace(val name: String) {
    private var startMs = 0L
    private var running = false

    fun start() {
        startMs = SystemClock.elapsedRealtime()
        running = true
        Trace.beginSection(name.take(127))
    }

    fun stop() {
        if (!running) return
        running = false
        Trace.endSection()
        val elapsed = SystemClock.elapsedRealtime() - startMs
        LogManager.debug("PerfTrace") { "$name took ${elapsed}ms" }
    }
}
