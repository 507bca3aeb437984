package processstate

import android.os.Looper

/** Whether the process can still do work on the crash path. */
class ProcessStateHelper private constructor() {
    /** True while the main thread is blocked on a monitor, as during an ANR or a dead lock. */
    fun isBlocked(): Boolean = Looper.getMainLooper().thread.state == Thread.State.BLOCKED

    companion object {
        val instance = ProcessStateHelper()
    }
}
