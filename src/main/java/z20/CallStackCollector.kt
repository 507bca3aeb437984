package z20

import android.os.Looper

/** The current stack of a looper's thread, one frame a line. */
object CallStackCollector {
    fun collect(looper: Looper): String =
        looper.thread.stackTrace.joinToString("\n") { it.toString() }
}
