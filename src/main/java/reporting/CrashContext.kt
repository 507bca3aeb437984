package reporting

import android.os.Process

/** The process a crash happens in, taken when the reporter is set up. */
class CrashContext private constructor() {
    var pid = 0
        private set
    var initTime = 0L
        private set

    fun initialize() {
        pid = Process.myPid()
        initTime = System.currentTimeMillis()
    }

    companion object {
        val instance = CrashContext()
    }
}
