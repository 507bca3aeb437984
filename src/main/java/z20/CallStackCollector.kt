package z20

import android.os.Looper
import stacktrace.StackUtils

/** The current stack of a looper's thread, one frame a line. */
object CallStackCollector {
    fun collect(looper: Looper): String = StackUtils.getStackTrace(looper.thread)
}
