/*
 * Writes diagnostic snapshots into a given directory: one text file with logcat, open files,
 * memory, CPU and system info, and one JSON file of thread stacks. Each writer first checks the
 * isSample flag and returns early when it is false. Errors are sent to NonFatalExceptionHandler
 * instead of being thrown to the caller.
 */
package com.dalveren.luban.module.portal

import android.os.SystemClock

import com.dalveren.luban.base.filecache.extension.appendSafely
import com.dalveren.luban.base.filecache.extension.recreateFile
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.utils.cpu.CpuTracker
import com.dalveren.luban.common.utils.file.FileUtils
import com.dalveren.luban.common.utils.memory.MemoryUtils
import com.dalveren.luban.common.utils.portal.PortalConfig
import com.dalveren.luban.common.utils.stacktrace.StackTraceCollector
import com.dalveren.luban.common.utils.system.SystemInfo
import com.dalveren.luban.threads.NonFatalExceptionHandler

import g10.LogcatUtil

import java.io.File

internal class PortalExtraInfo {
    companion object {
        private const val LOG_FD_MEMORY_FILE = "log_fd_memory.txt"
        private const val THREADS_FILE = "threads.txt"
        /**
         * 5 * 1000 = 5000 ms, exposed through getDuration().
         */
        private const val DURATION_MS: Long = 5 * 1000
        fun getDuration(): Long {
            return DURATION_MS
        }

        /**
         * Returns false without touching either file when not sampled; otherwise returns whatever
         * copyFileSafely reports.
         */
        fun copyFile(srcFile: File, dstFile: File, isSample: Boolean): Boolean {
            if (!isSample) {
                LLog.instance.logVerbose("PortalExtraInfo", "drop attributeSampled")
                return false
            }
            return FileUtils.copyFileSafely(srcFile, dstFile)
        }

        fun getLogFdMemoryFileName() = LOG_FD_MEMORY_FILE

        fun getThreadsFileName() = THREADS_FILE

        /**
         * occurTime defaults to the current uptime and is passed to CpuTracker.dumpState. Process
         * maps and current memory info are added only when collectOtherData is true.
         */
        fun dumpExtraInfo(
            dirPath: String,
            collectOtherData: Boolean = false,
            occurTime: Long = SystemClock.uptimeMillis(),
            isSample: Boolean = true
        ) {
            try {
                if (!isSample) {
                    LLog.instance.logVerbose("PortalExtraInfo", "drop attributeSampled")
                    return
                }
                LLog.instance.logVerbose("PortalExtraInfo", "dumpExtraInfo to dir ${dirPath}")

                val file = File("${dirPath}/${getLogFdMemoryFileName()}")
                file.recreateFile()

                // Sections are appended in a fixed order: logcat, open files, memory report, CPU
                // state, then system info.
                file.appendSafely {
                    // log
                    LogcatUtil.collector.writeLogcat(this)
                    // fd
                    FileUtils.writeOpenFiles(this)
                    // memory
                    this.append(MemoryUtils.memoryInfoReport)
                    // cpu
                    this.append("\nCPU info: ")
                        .append("\n")
                        .append(CpuTracker.dumpState(occurTime))
                        .append("\n")
                    // system info
                    SystemInfo.writeEnvInfo(this, "ApmTemplateInfo")
                    if (collectOtherData) {
                        //maps
                        FileUtils.writeMaps(this)
                        // current memory info
                        FileUtils.writeMemoryInfo(this)
                    }

                    // Flushes the writer before the block ends, so buffered text reaches the file.
                    flush()
                }
            } catch (e: Throwable) {
                NonFatalExceptionHandler.report(e)
            }
        }


        /**
         * The optional throwable and true are passed to StackTraceCollector.collectThreads. The
         * result is serialized with GsonHelper2.
         */
        fun dumpThreadsInfo(dirPath: String, e: Throwable?, isSample: Boolean) {
            try {
                if (!isSample) {
                    LLog.instance.logVerbose("PortalExtraInfo", "drop attributeSampled")
                    return
                }
                LLog.instance.logVerbose("PortalExtraInfo", "dumpThreadsInfo to dir ${dirPath}")
                val thread = StackTraceCollector.collectThreads(e, true)
                val threadsInfoStr = GsonHelper2.toJson(thread)
                val file = File("${dirPath}/${getThreadsFileName()}")
                file.recreateFile()
                file.appendSafely {
                    // Wraps the serialized threads under one key. For example, a serialized value
                    // X becomes the file content {"threads":X}.
                    append("{\"threads\":")
                    append(threadsInfoStr)
                    append("}")
                    flush()
                }
            } catch (e: Throwable) {
                NonFatalExceptionHandler.report(e)
            }
        }
    }
}
