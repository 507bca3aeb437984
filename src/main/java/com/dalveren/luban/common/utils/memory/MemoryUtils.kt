/*
 * Gathers memory figures from three sources: Debug.MemoryInfo snapshots,
 * ActivityManager.MemoryInfo and the Java Runtime heap counters. memoryInfoReport joins /proc
 * files, the per-process summary and the ObjectCountUtils and MemoryInfoUtils reports into one
 * text block. The Pss helpers take an existing snapshot so that several fields can come from one
 * capture. Given null, they take a fresh capture instead. Heap properties re-read Runtime on every
 * access, so values from separate reads may not add up exactly.
 */
package com.dalveren.luban.common.utils.memory

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import app.context.AppContextHolder
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.utils.file.FileUtils
import com.dalveren.luban.common.utils.system.SystemInfo
import java.util.Locale

object MemoryUtils {

    /**
     * Each read allocates a new Debug.MemoryInfo and fills it for this process, so two reads give
     * two separate snapshots.
     */
    val memoryInfo: Debug.MemoryInfo
        get() {
            val memoryInfo = Debug.MemoryInfo()
            Debug.getMemoryInfo(memoryInfo)
            return memoryInfo
        }

    fun getAvailableMemoryKB(context: Context): Long {
        return try {
            val ac = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            ac.getMemoryInfo(memoryInfo)
            // Integer division drops the remainder; for example, 2147483648 bytes gives 2097152
            // KB. Any exception is printed and -1 is returned instead.
            memoryInfo.availMem / 1024 // bytes -> KB
        } catch (exception: Exception) {
            exception.printStackTrace()
            -1
        }
    }

    fun getDalvikPss(memoryInfo: Debug.MemoryInfo?): Int {
        // A null argument costs a fresh Debug.getMemoryInfo call through the memoryInfo property,
        // so getTotalPss(null) and getNativePss(null) may read different moments.
        return memoryInfo?.dalvikPss ?: MemoryUtils.memoryInfo.dalvikPss
    }

    val memoryInfoReport: String
        get() {
            // Sections are appended in a fixed order, each closed by a dash line: the system's
            // /proc/meminfo, this process's status and limits read through /proc/self, the Pss
            // summary, the object-count report and the memory table.
            val reportString = StringBuilder("\nmemory info:\nSystem Summary (From: /proc/meminfo)\n")
            reportString.append(FileUtils.readFileContent("/proc/meminfo"))
            reportString.append("-\nProcess Status (From: /proc/PID/status)\n")
            reportString.append(FileUtils.readFileContent("/proc/self/status"))
            reportString.append("-\nProcess Limits (From: /proc/PID/limits)\n")
            reportString.append(FileUtils.readFileContent("/proc/self/limits"))
            reportString.append("-\n")
            reportString.append(processMemorySummary)
            reportString.append("\n")
            reportString.append(ObjectCountUtils.getMemoryObjectsReport())
            reportString.append("\nMemoryInfo table:\n")
            reportString.append(MemoryInfoUtils.printMemoryTable())
            reportString.append("\n               ")
            return reportString.toString()
        }

    fun getNativePss(memoryInfo: Debug.MemoryInfo?): Int {
        return memoryInfo?.nativePss ?: MemoryUtils.memoryInfo.nativePss
    }

    val processMemorySummary: String
        get() {
            val summary = StringBuilder().apply {
                append("Process Summary (From: android.os.Debug.MemoryInfo)\n")
                // %21s right-aligns labels in 21 columns and %8s right-aligns values in 8, so the
                // header and every row line up.
                append(String.format(Locale.US, "%21s %8s\n", "", "Pss(KB)"))
                append(String.format(Locale.US, "%21s %8s\n", "", "------"))
            }
            try {
                memoryInfo.apply {
                    // From API 23 the named summary stats are read as strings from the one
                    // snapshot returned by the memoryInfo getter, and the last row also carries
                    // the swap total.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        summary.append(
                            String.format(
                                Locale.US, "%21s %8s\n", "Java Heap:",
                                getMemoryStat("summary.java-heap")
                            )
                        ).append(
                            String.format(
                                Locale.US, "%21s %8s\n", "Native Heap:",
                                getMemoryStat("summary.native-heap")
                            )
                        ).append(
                            String.format(
                                Locale.US, "%21s %8s\n", "Code:",
                                getMemoryStat("summary.code")
                            )
                        ).append(
                            String.format(
                                Locale.US, "%21s %8s\n", "Stack:",
                                getMemoryStat("summary.stack")
                            )
                        ).append(
                            String.format(
                                Locale.US, "%21s %8s\n", "Graphics:",
                                getMemoryStat("summary.graphics")
                            )
                        ).append(
                            String.format(
                                Locale.US, "%21s %8s\n", "Private Other:",
                                getMemoryStat("summary.private-other")
                            )
                        ).append(
                            String.format(
                                Locale.US, "%21s %8s\n", "System:",
                                getMemoryStat("summary.system")
                            )
                        ).append(
                            String.format(
                                Locale.US, "%21s %8s %21s %8s\n", "TOTAL:",
                                getMemoryStat("summary.total-pss"), "TOTAL SWAP:",
                                getMemoryStat("summary.total-swap")
                            )
                        )
                    } else {
                        // Below API 23 the named stats are not read, so dirty-page counts are
                        // used, two of them prefixed with ~. System is totalPss minus private
                        // dirty and private clean; for example, 100000 - 60000 - 10000 = 30000 KB.
                        summary.append(
                            String.format(
                                Locale.US, "%21s %8s\n", "Java Heap:",
                                "~ $dalvikPrivateDirty"
                            )
                        ).append(
                            String.format(
                                Locale.US, "%21s %8s\n", "Native Heap:",
                                nativePrivateDirty.toString()
                            )
                        ).append(
                            String.format(
                                Locale.US, "%21s %8s\n", "Private Other:",
                                "~ $otherPrivateDirty"
                            )
                        ).append(
                            String.format(
                                Locale.US, "%21s %8s\n",
                                "System:", (totalPss - totalPrivateDirty - totalPrivateClean).toString()
                            )
                        ).append(
                            String.format(
                                Locale.US, "%21s %8s\n", "TOTAL:",
                                totalPss.toString()
                            )
                        )
                    }
                }
            } catch (exception: Exception) {
                // The failure is logged and the rows appended before it are kept, so the result
                // may hold only the header or part of the table.
                LLog.logException("MemoryUtils", exception, "getProcessMemoryInfo failed->")
            }
            return summary.toString()
        }

    fun getTotalPss(memoryInfo: Debug.MemoryInfo?): Int {
        return memoryInfo?.totalPss ?: MemoryUtils.memoryInfo.totalPss
    }

    val totalMemoryKB: Long
         get() = totalMemoryKBLazy.value

    val totalMemoryKBLazy: Lazy<Long> = lazy {
        try {
            // If AppContextHolder.context is null, casting null to ActivityManager throws and the
            // catch yields -1. Because this is a lazy, that -1 is kept for every later read of
            // totalMemoryKB.
            val ac =
                AppContextHolder.context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            ac.getMemoryInfo(memoryInfo)
            memoryInfo.totalMem / 1024 // bytes -> KB
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
            -1
        }
    }

    val totalMemoryGB: Float
        get() {
            // 1024*1024*1024 fits in Int and is widened by 4L, so the divisor is 4294967296 and
            // the result is the reported total divided by 4194304; for example, 8388608 gives 2.0.
            return SystemInfo.getMemInfo().getTotalMem() * 1.0f * 1024 / (1024 * 1024 * 1024 * 4L)
        }

    val freeMemory: Long
        get() {
            return Runtime.getRuntime().freeMemory()
        }

    //  可用内存大小
    val availableHeapMemory: Long
        get() {
            // Headroom is measured against maxMemory rather than freeMemory; for example, a 256 MB
            // max with 64 MB used leaves 192 MB, even while the reserved heap is smaller.
            return maxHeapMemory - usedHeapMemory
        }

    // 最大内存大小
    val maxHeapMemory: Long
        get() {
            return Runtime.getRuntime().maxMemory()
        }

    // 内存使用率
    val heapUsageRatio: Float
        get() = usedHeapMemory * 1.0f / maxHeapMemory

    //  当前进程占用内存大小
    val totalHeapMemory: Long
        get() {
            return Runtime.getRuntime().totalMemory()
        }

    /**
     * Reserved heap minus its free part; heapUsageRatio divides this by maxHeapMemory, so 64 MB
     * used of a 256 MB max gives 0.25.
     */
    val usedHeapMemory: Long
        get() {
            return totalHeapMemory - freeMemory
        }
}
