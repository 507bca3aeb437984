package com.dalveren.apm.crash.monitor.bridge

import androidx.annotation.Keep

/**
 * Crash callback handed to the native init calls of AnrBridge and NativeCrashBridge.
 */
interface ICrashListener {
    @Keep
    fun onCrash(id: Int, threadName: String, nativePeer: Long, e: Error, abortMessage: String): Unit
}
