/*
 * Builds a JavaCrashOomInfo from a crashing thread and its throwable and reports it straight away
 * through PbReporter as a JavaCrashOOMPb.
 */
package com.dalveren.luban.module.javacrash.business

import app.crash.JavaCrashOomInfo
import com.dalveren.luban.common.utils.memory.MemoryUtils
import com.dalveren.luban.common.utils.system.SystemInfo
import com.dalveren.luban.module.javacrash.data.JavaCrashOOMPb
import com.dalveren.luban.report.reporter_pb.PbReporter

class OomReporter {
    companion object {
        fun reportCrash(t: Thread, e: Throwable) {
            val oomInfo = JavaCrashOomInfo().apply {
                threadName = t.name
                // A null message is stored as an empty string.
                exceptionMsg = e.message ?: ""
                exceptionName = e.javaClass.name
                isOOM = e is OutOfMemoryError
                // Memory details are only collected for out-of-memory crashes
                if (isOOM) {
                    val procStatus = SystemInfo.getProcStatus()
                    heapRatio = MemoryUtils.heapUsageRatio
                    // The virtual size in bytes is divided by 4 GiB, so 2097152 kB gives
                    // 2147483648 / 4294967296 = 0.5; 64-bit processes always get 0.
                    vmRatio = if (SystemInfo.is64Bit) 0F else procStatus.vssInKb * 1.0f * 1024 / (1024 * 1024 * 1024 * 4L)
                    fdCount = SystemInfo.countOpenFds()
                    threadCount = procStatus.thread
                }
            }

            PbReporter.report(JavaCrashOOMPb(oomInfo), true)
        }
    }
}
