package fd

import com.dalveren.apm.crash.monitor.bridge.EnvBridge

/**
 * After an open fails (often the process is out of descriptors): raises the descriptor limit and
 * says whether one more try makes sense, that is whether the limit went up.
 */
object FdRecovery {
    fun shouldRetryOpen(): Boolean {
        val before = EnvBridge.getMaxFdCount()
        EnvBridge.increaseFdLimit()
        return EnvBridge.getMaxFdCount() > before
    }
}
