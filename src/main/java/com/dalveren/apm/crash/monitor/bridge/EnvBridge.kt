/*
 * Wraps native helpers for opening, writing and closing file descriptors, dumping maps and pthread
 * data, querying and raising the fd limit, and tracing. init must succeed first: each wrapper
 * checks the initialized flag and otherwise returns -1, false or nothing. The fd-taking writers
 * and closeFile accept a descriptor such as the one openFile returns. Native exceptions never
 * escape and turn into the same neutral results.
 */
package com.dalveren.apm.crash.monitor.bridge

import android.os.Build
import androidx.annotation.Keep
import com.dalveren.apm.base.log.ApmLog
import fd.FdRecovery

object EnvBridge {

    /**
     * Volatile so that a result set by init on one thread is seen by wrappers called on other
     * threads. It stays false until nativeInit returns true.
     */
    @Volatile
    private var initialized = false

    fun init(): Boolean {
        try {
            initialized = nativeInit(Build.VERSION.SDK_INT)
            return initialized
        } catch (th: Throwable) {
            ApmLog.e("EnvBridge", "[init] error:", th)
            initialized = false
        }
        return false
    }

    //首次打开失败时，FdRecovery.shouldRetryOpen()返回true则再尝试打开一次
    fun openFile(path: String): Int {
        if (!initialized) {
            return -1
        }
        return try {
            var trace = nativeOpenFile(path)
            if (trace < 0 && FdRecovery.shouldRetryOpen()) {
                trace = nativeOpenFile(path)
            }
            // Any negative descriptor collapses to -1 (for example, -5 from the native side
            // becomes -1), so callers only need to test for -1.
            if (trace >= 0) {
                trace
            } else {
                -1
            }
        } catch (th: Throwable) {
            -1
        }
    }

    fun writeMaps(fd: Int) {
        if (!initialized) {
            return
        }
        try {
            nativeWriteMaps(fd)
        } catch (th: Throwable) {
        }
    }

    fun writePthread(fd: Int) {
        if (!initialized) {
            return
        }
        try {
            nativeWritePthread(fd)
        } catch (th: Throwable) {
        }
    }

    fun writeFile(content: String, fd: Int) {
        if (!initialized) {
            return
        }
        try {
            nativeWriteFile(fd, content)
        } catch (th: Throwable) {
        }
    }

    fun closeFile(fd: Int) {
        if (!initialized) {
            return
        }
        try {
            nativeCloseFile(fd)
        } catch (th: Throwable) {
        }
    }

    /**
     * -1 stands for both "not initialized" and a native failure.
     */
    fun getMaxFdCount(): Int {
        if (!initialized) {
            return -1
        }
        return try {
            nativeGetMaxFdCount()
        } catch (th: Throwable) {
            -1
        }
    }

    fun increaseFdLimit() {
        if (!initialized) {
            return
        }
        try {
            nativeIncreaseFdLimit()
        } catch (th: Throwable) {
        }
    }

    fun trace(path: String, traceInfo: String): Boolean {
        if (!initialized) {
            return false
        }
        return try {
            nativeTrace(path, traceInfo)
        } catch (th: Throwable) {
            // Only init and trace log their failures; the other wrappers swallow them silently.
            ApmLog.e("EnvBridge", "[trace] error:", th)
            false
        }
    }

    @JvmStatic
    @Keep
    private external fun nativeInit(apiLevel: Int): Boolean

    @JvmStatic
    @Keep
    private external fun nativeOpenFile(path: String): Int

    @JvmStatic
    @Keep
    private external fun nativeCloseFile(fd: Int)

    @JvmStatic
    @Keep
    private external fun nativeWriteMaps(fd: Int)

    @JvmStatic
    @Keep
    private external fun nativeWritePthread(fd: Int)

    @JvmStatic
    @Keep
    private external fun nativeWriteFile(fd: Int, content: String)

    @JvmStatic
    @Keep
    private external fun nativeGetMaxFdCount(): Int

    @JvmStatic
    @Keep
    private external fun nativeIncreaseFdLimit()

    @JvmStatic
    @Keep
    private external fun nativeTrace(path: String, traceInfo: String): Boolean
}
