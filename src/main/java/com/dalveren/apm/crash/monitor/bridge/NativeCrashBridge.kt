/*
 * Registers a crash listener and id with native code, and resolves a Java Thread from a thread
 * name or native peer. The name main maps directly to the main looper's thread. Any other name
 * triggers a dump of all live threads through Stacks, matched by native peer when one is given and
 * by name otherwise. bridgeInit passes the application's package name along with the listener.
 */
package com.dalveren.apm.crash.monitor.bridge

import android.os.Looper
import android.text.TextUtils
import androidx.annotation.Keep
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.crash.monitor.util.Stacks
import com.dalveren.apm.base.ApmGlobal
import thread.ThreadPeers

object NativeCrashBridge {
    private const val TAG = "NativeCrashCatcher"

    @JvmStatic
    @Keep
    fun getThreadByName(threadName: String, nativePeer: Long): Thread? {
        if (TextUtils.isEmpty(threadName)) {
            return null
        }
        val thread: Thread? = if ("main" == threadName) {
            Looper.getMainLooper().thread
        } else {
            // Stays empty if thread collection throws, so the lookup then yields null.
            var threads: Array<Thread> = emptyArray()
            try {
                threads = Stacks.collectThreadStackTraces().keys.toTypedArray()
            } catch (e: Exception) {
                ApmLog.e(TAG, "Dump thread traces error.", e)
            }
            var found: Thread? = null
            // A positive peer switches matching to the native peer and ignores the name. The
            // one-argument overload passes -1 to force name matching.
            if (nativePeer > 0) {
                for (candidate in threads) {
                    if (nativePeer == ThreadPeers.getNativePeer(candidate)) {
                        ApmLog.d(TAG, "Find it.$threadName")
                        found = candidate
                    }
                }
            } else {
                // There is no break, so the last match wins: with two threads named worker, the
                // later one in the array is returned.
                for (candidate in threads) {
                    if (candidate.getName() == threadName) {
                        ApmLog.d(TAG, "Find it.$threadName")
                        found = candidate
                    }
                }
            }
            found
        }
        if (ApmLog.logLevel >= ApmLogState.DEBUG.value) {
            ApmLog.d(TAG, "ThreadName: $threadName, Thread: $thread")
        }
        return thread
    }

    fun bridgeInit(id: Int, callback: ICrashListener): Boolean {
        return try {
            val packageName = ApmGlobal.getApplication().packageName
            nativeInit(packageName, callback)
            // Runs only if nativeInit did not throw. A throw from either step makes the result
            // false.
            nativeSetup(id)
            true
        } catch (th: Throwable) {
            ApmLog.e(TAG, "[bridgeInit] error:", th)
            false
        }
    }

    @JvmStatic
    @Keep
    fun getThreadByName(threadName: String): Thread? {
        return getThreadByName(threadName, -1L)
    }

    @JvmStatic
    @Keep
    private external fun nativeInit(packageName: String, crashHandleListener: ICrashListener): Unit

    @JvmStatic
    @Keep
    private external fun nativeSetup(id: Int): Unit
}
