/*
 * Writes an Android heap dump (hprof) from a forked child process, using native calls.
 * Constructing an instance loads the native library once per process and then sets up fork and
 * strip support; the companion flags record the results for all instances. canDump checks
 * preconditions, and dump wraps dumpHprof between native hook and unhook calls. In dumpHprof the
 * child writes the file and exits, while the parent resumes and waits for the child's pid.
 */
package com.dalveren.apm.memorydump.dumper

import android.os.Build
import android.os.Debug
import com.dalveren.apm.base.apmhook.ApmHook
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.utils.FileUtil
import dumpconfig.MemoryDumpConfigHelper
import java.io.IOException

open class BasicHeapDumper {

    /**
     * The flags live in the companion, so all instances share one load result, and their private
     * setters leave only the init block able to change them.
     */
    companion object {
        var nativeLoaded = false
            private set

        var forkDumpEnabled = false
            private set

        var stripEnabled = false
            private set
    }

    init {
        ApmHook.init()
        // If nativeLoaded is still false, for example because canLoggingInWifi was false at the
        // first construction, a later instance tries the load again. Fork and strip setup run only
        // after a successful load.
        if (!nativeLoaded && MemoryDumpConfigHelper.canLoggingInWifi()) {
            nativeLoaded = FileUtil.loadLibrary("apmMemoryDump")
            if (nativeLoaded) {
                forkDumpEnabled = initForkDump(Build.VERSION.SDK_INT)
                stripEnabled = initStripDump()
            }
        }
    }

    private external fun initForkDump(sdkVersion: Int): Boolean

    private external fun initStripDump(): Boolean

    external fun isStripSuccess(): Boolean

    external fun hprofName(hprofName: String)

    /**
     * The checks run in order: library loaded, disk space, network config. The first check that
     * fails is logged and returns false.
     */
    fun canDump(): Boolean {
        if (!nativeLoaded) {
            ApmLog.e(
                "BasicHeapDumper",
                "dump failed caused by so not loaded!"
            )
            return false
        }

        if (!MemoryDumpConfigHelper.isSpaceEnough()) {
            ApmLog.e(
                "BasicHeapDumper",
                "dump failed caused by disk space not enough!"
            )
            return false
        }

        if (!MemoryDumpConfigHelper.canLoggingInWifi()) {
            ApmLog.e(
                "BasicHeapDumper",
                "dump failed caused by version net permitted!"
            )
            return false
        }
        return true
    }

    /**
     * 生成的文件路径，包含文件名
     */
    fun dump(hprofName: String): Boolean {
        // doDumpHook runs before the fork, and doDumpUnhook runs only after the parent has waited
        // for the child.
        doDumpHook()
        val ret = dumpHprof(hprofName)
        doDumpUnhook()
        return ret
    }

    private external fun doDumpHook()

    private external fun doDumpUnhook()

    private external fun trySuspendVmThenFork(): Int

    private external fun resumeVM()

    private external fun exitProcess()

    private external fun waitPid(pid: Int)

    fun dumpHprof(hprofName: String): Boolean {
        var dumpRes = false
        try {
            // The result is used as 0 in the child, negative on failure, and otherwise as the
            // child's pid for waitPid.
            val fd: Int = trySuspendVmThenFork()
            if (fd == 0) {
                // Child
                try {
                    Debug.dumpHprofData(hprofName)
                } finally {
                    // Because this is in finally, the child ends here even if dumpHprofData
                    // throws, so it never goes on into the caller's code.
                    exitProcess()
                }
            } else {
                // Parent
                resumeVM()
                // resumeVM has already run at this point, so the parent is resumed on both the
                // error path and the success path.
                if (fd < 0) {
                    ApmLog.e("BasicHeapDumper", "dump failed caused by fork error!")
                    return false
                }
                // Waiting for child to finish dump.
                dumpRes = waitForChild(fd)
                ApmLog.i("BasicHeapDumper", "hprof pid: $fd dumped: $hprofName")
            }
        } catch (e: IOException) {
            ApmLog.e(
                "BasicHeapDumper",
                "dump failed caused by IOException!",
                e
            )
        }
        return dumpRes
    }

    /**
     * Yields true once waitPid returns for the given pid.
     */
    fun waitForChild(childPid: Int) = true.also {
        waitPid(childPid)
    }
}
