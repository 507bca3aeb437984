/*
 * Samples Java heap usage and process PSS on each scheduled run. When used heap passes a
 * configured fraction of the max heap, it dumps and zips an hprof once, reports it on an IO
 * coroutine and notifies low-memory listeners. isOverCeiling must run first in execute because it
 * refreshes the pss and heapUsed fields that the rest of the run reads. Two atomic flags make the
 * heap dump and a one-off baseline report happen at most once per task instance.
 */
package com.dalveren.apm.memory.ceiling

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.dalveren.apm.base.api.ceiling.MemoryCeilingApi
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.task.report
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.memory.vm.VmReader
import com.dalveren.apm.memorydump.MemoryDumpHelper
import d10.ProcessNames
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.utils.ZipUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import apmmodule.TaskProperty
import m00.ScheduledTask
import basetask.BaseTask
import com.dalveren.luban.threads.CoroutineDispatchers
import u20.FileCacheUtil
import apmconfig.ApmConfig
import moduleconfig.BaseModuleConfig
import zz.MemoryCeilingReport
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

internal open class MemoryCeilingTask(
    context: TaskProperty,
    protected val api: MemoryCeilingApi?
) : BaseTask(context), ScheduledTask {
    /**
     * Last PSS in bytes, refreshed by isOverCeiling. reportHeapDump reads it when it runs rather
     * than taking it as an argument.
     */
    private var pss: Long = 0L

    private var heapUsed = 0L

    /**
     * Set on the first crossing and not cleared here, so later crossings notify listeners with an
     * empty zip path.
     */
    private val dumpRunning = AtomicBoolean(false)
    /**
     * Lets only the first execute schedule the baseline report.
     */
    private val reportRunning = AtomicBoolean(false)

    // Configured threshold is a percentage of the max heap
    private val ceilingThreshold: Float by LazyFactory.create {
        // Computed once on first access. A missing config or threshold gives 80, so 0.8, and a
        // threshold of 90 gives 0.9.
        val config =
            ApmConfig.remoteConfig().moduleConfigs()["memory_ceiling"] as BaseModuleConfig?
        (config?.threshold ?: 80).toFloat() / 100
    }

    private val interval: Long by LazyFactory.create {
        val config =
            ApmConfig.remoteConfig().moduleConfigs()["memory_ceiling"] as BaseModuleConfig?
        val interval = (config?.intervalMs ?: -1L)
        // A missing or negative interval falls back to 5000 ms, while zero is kept.
        if (interval >= 0) interval else 5000L
    }

    override val intervalMs get() = interval

    private fun formatRate(rate: Float): String {
        val text = rate.toString()
        // Cuts the text to at most five characters rather than rounding it, so 0.8523456 becomes
        // 0.852.
        return text.substring(0, minOf(5, text.length))
    }

    override suspend fun execute() {
        if (isOverCeiling()) {
            var zipPath = ""
            // Snapshot taken so the background report and the listeners use this check's value.
            val hUsed = heapUsed
            // Ratio from 0 to 1, so 410 MB used of 512 MB max gives about 0.80.
            val newPercent = hUsed.toDouble() / Runtime.getRuntime().maxMemory()
            // Only the first time the ceiling is crossed produces a heap dump
            if (dumpRunning.compareAndSet(false, true)) {
                zipPath = generateHprofZip()
                GlobalScope.launch(CoroutineDispatchers.io) {
                    reportHeapDump(hUsed, newPercent, zipPath)
                }
            }
            // Runs on every crossing. zipPath stays empty unless this call produced the dump.
            api?.lowMemoryObserver?.forEachListener {
                it.onLowMemory(hUsed, newPercent, zipPath)
            }
        }
        if (reportRunning.compareAndSet(false, true)) {
            GlobalScope.launch(CoroutineDispatchers.io) {
                launchReport()
            }
        }
    }

    private suspend fun generateHprofZip(): String {
        val hprofPath = ArrayList<String>().apply {
            // A null result leaves the list empty, and the method then returns an empty string.
            val hprofFlsPath = MemoryDumpHelper.dumpHprof(ProcessNames.current())
            if (hprofFlsPath != null) {
                add(hprofFlsPath)
            }
        }
        if (hprofPath.isNotEmpty()) {
            val zipPath = FileCacheUtil.getCacheFile(
                MemoryDumpHelper.dirCache,
                ProcessNames.current(), "", false
            ).absolutePath

            val zipped = ZipUtil.zipFilePathList(hprofPath, zipPath)

            if (zipped) {
                if (ApmLog.logLevel() >= ApmLogState.DEBUG.value) {
                    ApmLog.debug("MemoryCeilingTask", "generate hprof zip: $zipPath")
                }
                return zipPath
            }
        }
        // An empty path marks failure, and reportHeapDump skips blank paths.
        return ""
    }

    internal fun getProcessPss(pid: Int): Long {
        try {
            val manager = ApmConfig.getContext().getSystemService(Context.ACTIVITY_SERVICE)
            val am = manager as? ActivityManager
            val infos = am?.getProcessMemoryInfo(intArrayOf(pid))
            if (infos != null && infos.isNotEmpty()) {
                // totalPss is in kilobytes, so 150000 becomes 153600000 bytes.
                return infos[0].totalPss.toLong() * 1024
            }
        } catch (e: Exception) {
            ApmLog.e("MemoryCeilingTask", e)
        }
        // A missing service, an empty result or any exception yields 0.
        return 0L
    }

    internal fun isOverCeiling(): Boolean {
        val pid = android.os.Process.myPid()
        pss = getProcessPss(pid)
        val r = Runtime.getRuntime()
        val alloc = r.totalMemory()
        val free = r.freeMemory()
        // Allocated minus free heap, so 300 MB allocated with 50 MB free gives 250 MB used.
        val used = alloc - free
        heapUsed = used

        val usage =
            used.toFloat() / Runtime.getRuntime().maxMemory()
        updateDebugView(alloc, free, usage)
        // The comparison is strict, so usage exactly at the threshold does not count as a
        // crossing.
        return usage > ceilingThreshold
    }

    // Sends an empty baseline report once, shortly after the task starts
    private suspend fun launchReport() {
        // Waits 10 seconds before sending.
        delay(10 * 1000)
        val data = MemoryCeilingReport().apply {
            type = 0
        }
        // All metrics are zero, and type 0 sets it apart from the dump report's type 1.
        data.heapSize = 0
        data.heapRate = 0.0
        data.mappedBytes = 0
        data.pss = 0
        report(data)
    }

    private fun reportHeapDump(heapSize: Long, heapRate: Double, zipFile: String) {
        val report = MemoryCeilingReport().apply {
            type = 1
        }
        // Skips the report if zipping failed or this process is not allowed.
        if (zipFile.isBlank()) return
        if (!ApmConfig.isProcessAllowed(property.processName())) return
        val mappedBytes = VmReader.readMappedBytes()
        report.heapSize = heapSize
        report.heapRate = heapRate
        report.mappedBytes = mappedBytes
        report.pss = pss
        report.filePath = zipFile
        report(report)
    }

    private fun updateDebugView(alloc: Long, free: Long, rate: Float) {
        if (ApmConfig.isDebugEnabled) {
            val api = DebugView.getApi()
            val sb = StringBuilder()
            // Byte values are divided by 1024 for display.
            sb.append("<Memory> ")
                .append("PSS").append("=").append(pss / 1024)
                .append(" ").append("Heap").append("[")
                .append("Max").append("=").append(Runtime.getRuntime().maxMemory() / 1024)
                .append(" ").append("Alloc").append("=").append(alloc / 1024)
                .append(" ").append("Free").append("=").append(free / 1024)
            api.updateMsg("memory_ceiling", sb.toString())
            api.updateStatus("memory_ceiling", "${formatRate(rate)}")
        }
    }
}
