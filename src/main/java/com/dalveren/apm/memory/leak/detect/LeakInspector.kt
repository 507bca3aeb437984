/*
 * Watches objects for leaks by holding each through a weak reference and rechecking it on a
 * background coroutine. watch passes the object to inspect, which applies beforeFilter, wraps it
 * in a pooled TrackedObject with a random UUID, and launches inspectorRun. inspectorRun calls
 * itself every 5 seconds, forcing GC at most once per 5 seconds, until the referent is cleared or
 * the tenth check finds it still alive. In that case, unless afterFilter vetoes it or sampling is
 * off, dumpMemory writes an hprof, zips it with custom files and logcat, notifies listeners and
 * reports memory usage.
 */
package com.dalveren.apm.memory.leak.detect

import android.os.SystemClock
import com.dalveren.apm.core.workflow.ApmSpearCollector
import com.dalveren.apm.base.utils.ZipUtil
import com.dalveren.apm.base.api.leak.MemoryLeakApi
import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.pool.KeyedWeakReference
import com.dalveren.apm.base.task.report
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.memory.vm.VmReader
import com.dalveren.apm.memorydump.MemoryDumpHelper
import apmconfig.ApmConfig
import com.dalveren.luban.threads.CoroutineDispatchers
import cachefile.createCacheFile
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import leakinfo.MemoryLeakInfo
import apmleak.LeakMonitorListener
import com.dalveren.apm.base.logcat.LogcatFromJava
import result.DumpResult
import sampling.SamplingSwitch
import tracker.ObjectPool
import tracker.TrackedObject
import compat.ApiLevelCheck
import app.device.permission.PermissionChecker

object LeakInspector {

    /**
     * elapsedRealtime of the last forced GC; starting at 0 lets the first runGc call go through.
     */
    private var lastGcTime = 0L
    /**
     * Supplies TrackedObject instances; inspectorRun gives them back with recycle when the
     * referent is gone or a check throws.
     */
    private var uuidPool: ObjectPool = ObjectPool(TrackedObject::class.java, 20)
    /**
     * Looked up on every access, so callbacks go to whatever memoryLeakApi is current; a null api
     * or observer means no listener is called.
     */
    private val observer: CallbackObserver<LeakMonitorListener>?
        get() {
            val api: MemoryLeakApi? = ApmSpearCollector.memoryLeakApi
            return api?.leakMonitorObserver
        }
    // 内存泄漏上报前的过滤条件, return true 不上报
    var beforeFilter: (Any) -> Boolean = {false}

    // 确认泄漏后、dump内存之前的过滤条件, return true 不dump
    var afterFilter: (WeakReference<Any>) -> Boolean = { false }
    /**
     * Gets the leak name (the tracker's string) and returns extra file paths to be zipped with the
     * hprof.
     */
    var customFileProvider: (String) -> List<String> = { arrayListOf() }

    /**
     * Skips logcat when the platform does not limit reads to the app's own logs and READ_LOGS is
     * not granted; an empty logcat path is not added.
     */
    private suspend fun addLogcat(list: MutableList<String>) {
        if (!ApiLevelCheck.readsOwnLogsOnly() &&
            !PermissionChecker.checkPermission(ApmConfig.getContext(), android.Manifest.permission.READ_LOGS)
        ) {
            return
        }
        val result = LogcatFromJava()
        result.getLogcatFile().takeIf { it.isNotEmpty() }?.let { list.add(it) }
    }

    fun watch(obj: Any, hint: String = "") {
        inspect(obj, hint)
    }

    /**
     * Throttle: with lastGcTime 10_000 a call at 13_000 does nothing, while a call at 15_000 runs
     * finalization and GC.
     */
    private fun runGc() {
        val gcTime = SystemClock.elapsedRealtime()
        if (gcTime - lastGcTime >= 5_000L) {
            System.runFinalization()
            Runtime.getRuntime().gc()
            lastGcTime = gcTime
        }
    }

    private fun reportMemoryUsage(leakName: String, dumpPath: String) {
        val deviceInfo = MemoryLeakInfo()
        val runtime = Runtime.getRuntime()
        val usedMemSize = runtime.totalMemory() - runtime.freeMemory()
        // Fraction of the heap limit in use, e.g. 64 MB used of a 256 MB max gives 0.25.
        val percent = usedMemSize * 1.0 / runtime.maxMemory()
        deviceInfo.setDumpPath(dumpPath)
        deviceInfo.setLeakName(leakName)
        deviceInfo.setMappedBytes(VmReader.readMappedBytes())
        deviceInfo.setUsedMemory(usedMemSize)
        deviceInfo.setUsedPercent(percent)
        report(deviceInfo)
    }

    /**
     * On hprof failure, listeners get onDumpFinish(false) and the default DumpResult is returned;
     * otherwise success is the zip outcome.
     */
    suspend fun dumpMemory(leakName: String): DumpResult {
        val result = DumpResult()
        val files = ArrayList<String>()
        observer?.forEachListener { onListener ->
            onListener.onDumpStart(leakName)
        }
        val customFiles = customFileProvider(leakName)
        // Only names the zip file; the hprof itself is named by MemoryDumpHelper from leakName.
        val dumpHprofName = "${leakName}_leak"
        val dumpPath = MemoryDumpHelper.dumpHprof(leakName)
        if (dumpPath == null) {
            observer?.forEachListener { onListener ->
                onListener.onDumpFinish(false, leakName, "")
            }
            ApmLog.logger.warn("LeakInspector", "generateHprof empty ", leakName)
            return result
        }
        observer?.forEachListener { onListener ->
            onListener.onHprofDumped(leakName)
        }
        val hprofFile = File(dumpPath)
        result.hprofSize = hprofFile.length()
        files.add(dumpPath)
        if (customFiles.isNotEmpty()) {
            files.addAll(customFiles)
        }
        addLogcat(files)
        val dumpDir =
            MemoryDumpHelper.dirCache.createCacheFile(dumpHprofName, "zip")
        val dumpResult = ZipUtil.zipFilePathList(files, dumpDir.absolutePath)
        result.success = dumpResult
        result.zipPath = dumpDir.absolutePath
        ApmLog.logger.info("LeakInspector", "generateHprof success, leakName=$leakName, dumpPath=${dumpDir.absolutePath}")
        observer?.forEachListener { onListener ->
            onListener.onDumpFinish(dumpResult, leakName, dumpDir.absolutePath)
        }
        // Usage is reported only when the zip was written.
        if (dumpResult) reportMemoryUsage(leakName, dumpDir.absolutePath)
        return result
    }

    private fun createTracker(obj: Any, hint: String): TrackedObject? {
        try {
            // A pool item of another type yields null, and any exception is swallowed to null, so
            // inspect then drops the object.
            val uuid = uuidPool.obtain(TrackedObject::class.java) as? TrackedObject
            uuid?.apply {
                reference = KeyedWeakReference(obj)
                uuidChars = UUID.randomUUID().toString().toCharArray()
                this.hint = hint
                className = obj.javaClass.simpleName
            }
            return uuid
        } catch (e: Exception) {
        }
        return null
    }

    private fun inspect(obj: Any, hint: String) {

        // A true result means the object is never tracked or reported.
        if (beforeFilter(obj)) return
        val uuid = createTracker(obj, hint) ?: return
        GlobalScope.launch(CoroutineDispatchers.background) {
            inspectorRun(uuid, 0)
        }
    }

    private suspend fun inspectorRun(uuid: TrackedObject?, count: Int) {
        var retryCount = count
        if (uuid == null) {
            ApmLog.logger.debug("LeakInspector", "uuid is null")
            return
        }
        val uuidString = uuid.toString()
        try {
            ApmLog.logger.info(
                "LeakInspector",
                "Inspecting $uuidString Time=${TimeUtil.getServerTime()} count=$retryCount"
            )

            // Referent cleared by GC means no leak, so the tracker is returned to the pool.
            if (uuid.reference?.get() == null) {
                ApmLog.logger.info("LeakInspector", "inspect ", uuidString, " finished no leak")
                uuidPool.recycle(uuid)
                return
            }

            uuid.reference?.countTimes = uuid.reference?.countTimes!! + 1

            // 最多检测 10 次, 每次间隔 5 秒
            if (++retryCount >= 10) {
                // Trace: called with counts 0 through 9, the call with 9 reaches 10 here, about 45
                // seconds and nine delays after the first check.
                observer?.forEachListener { onListener ->
                    onListener.onLeakChecked(uuid.reference, uuid.reference?.get() != null)
                }
                // A true afterFilter stops before any dump.
                if (afterFilter.invoke(uuid.reference!!)) {
                    return
                }
                if (SamplingSwitch.isEnabled(
                        "memory_leak",
                        SpUtils.getPrefsWrapper()
                    )
                ) {
                    dumpMemory(uuidString)
                }
                return
            }

            runGc()

            // Elapsed seconds so far: 0 on the first check, then 5, 10, up to 40.
            observer?.forEachListener { onListener ->
                onListener.onInspecting((retryCount - 1) * 5000 / 1000, uuidString)
            }

            delay(5_000L)
            // Each retry is a nested suspend call, so the chain is at most ten calls deep; the
            // catch of every level still covers a failure in a deeper one.
            inspectorRun(uuid, retryCount)
        } catch (e: Throwable) {
            ApmLog.logger.error(
                "LeakInspector",
                "error, $uuidString, Time=${TimeUtil.getServerTime()} count=$retryCount Throwable: ",
                e
            )
            // A failure ends inspection of this object without a dump.
            uuidPool.recycle(uuid)
        }
    }
}
