/*
 * Ends the current process on purpose. killProcess logs, runs safelyClean, then calls
 * exitProcess(0). safelyClean closes tracked activities and runs the registered process cleaner;
 * any Exception is only logged, so cleanup failures never stop the exit.
 */
package com.dalveren.android.safemode

import com.dalveren.android.log.impl.LogManager
import core.ActivityTracker
import core.AppContextHolder
import core.ProcessNameUtils
import kotlin.system.exitProcess

/**
 * 进程kill
 */
object ProcessKiller {
    fun killProcess() {
        LogManager.debug("safemode.ProcessKiller") {
            val processStr = ProcessNameUtils.getMainProcessName(AppContextHolder.getApplicationContext())
            "[$processStr] start to kill current process"
        }

        safelyClean()

        // Exit status 0, reached only after cleanup has finished or failed.
        exitProcess(0)
    }

    fun safelyClean() {
        try {
            ActivityTracker.finishAll()
            // 结束各个进程的回调
            // SpearServiceLoader (not in the build) resolves SafeModeService to SafeModeImpl, which delegates to SafeMode
            SafeMode.processCleaner?.clean()
        } catch (e: Exception) {
            LogManager.info("safemode.ProcessKiller") { e.message.toString() }
        }
    }
}
