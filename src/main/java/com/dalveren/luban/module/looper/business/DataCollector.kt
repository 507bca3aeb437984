/*
 * Builds on-disk diagnostic reports for main-looper trouble: ANRs, plus three lag kinds reported
 * by LooperMonitorDispatcher. Every event goes through collect, which drops empty input and moves
 * main-thread calls onto the IO dispatcher. collectDataLocked then holds the api's file lock while
 * it makes a cacheDir/<type>/<millis> folder and runs the event's writer. The writers save the
 * stack trace and a FastProfile dump; for an ANR they instead copy the ANR directory and write the
 * executed and pending message queues.
 */
package com.dalveren.luban.module.looper.business

import android.os.Looper
import app.BuildConfig
import com.dalveren.luban.api.looper.LooperModuleApi
import com.dalveren.luban.base.filecache.extension.appendSafely
import com.dalveren.luban.base.filecache.extension.recreateFile
import com.dalveren.luban.base.gson.GsonHelper
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearServiceLoader
import com.dalveren.luban.common.utils.file.FileUtils
import com.dalveren.luban.faststack.FastProfile
import com.dalveren.luban.module.looper.business.monitor.MessageMonitor
import com.dalveren.luban.module.looper.business.utils.PendingMessageCollector
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.ThreadDispatchers
import java.io.File
import kotlinx.coroutines.launch
import c20.LooperMonitorDispatcher
import c20.LooperMonitorListener
import app.lazy.lazySync

object DataCollector {

    /**
     * Resolves the module API once: first the service loader, with any throwable treated as
     * absent, then the registered factory. In debug builds a missing factory throws; in release it
     * yields null, and collectDataLocked then returns before writing anything.
     */
    private val api: LooperModuleApi? by lazySync {
        val service: LooperModuleApi? = try {
            SpearServiceLoader.load(LooperModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }
        // Fall back to the registered factory; a missing service is fatal only in debug builds
        service ?: if (BuildConfig.DEBUG) {
            SpearRegistry.factories[LooperModuleApi::class.java]?.invoke() as? LooperModuleApi
                ?: throw RuntimeException(
                    "get ${LooperModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                )
        } else {
            try {
                SpearRegistry.factories[LooperModuleApi::class.java]?.invoke() as? LooperModuleApi
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Until this runs, the three lag callbacks never reach collect; ANR reports come only through
     * onAnrDetected.
     */
    fun register() {
        LooperMonitorDispatcher.addListener(lagEventReceiver)
    }

    /**
     * extra is the stack trace for lag events but the ANR directory path for onAnrDetected, so a
     * null or empty path drops the whole ANR report. Off the main thread the work runs
     * synchronously on the caller's thread.
     */
    private fun collect(
        folderName: String,
        extra: String?,
        action: (reportFolder: File, stackTrace: String?) -> Unit
    ) {
        if (extra.isNullOrEmpty()) {
            LLog.v("LOOPER_DataCollector", "stackTrace is null or empty, skip!")
            return
        }
        // File and JSON work is kept off the main thread, which is the looper being monitored.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            SafeGlobalScope.launch(ThreadDispatchers.ioDispatcher) {
                collectDataLocked(folderName, action, extra)
            }
        } else {
            collectDataLocked(folderName, action, extra)
        }
    }

    /**
     * Failures from folder creation or the writer are logged with the type and swallowed, so one
     * bad report never reaches the listener or caller.
     */
    private fun collectDataLocked(
        type: String,
        collectImpl: (reportFolder: File, stackTrace: String?) -> Unit,
        stackTrace: String,
    ) {
        try {
            val cacheDir = api?.cacheDir() ?: return
            api?.fileLock()?.lock()
            val typeCacheDir = cacheDir.directory.ensureSubFolder(type)
            // The folder is named by the current millisecond and an existing folder is reused. Two
            // events of one type in the same millisecond therefore write into the same folder, and
            // same-named files overwrite each other.
            val reportFolder = typeCacheDir.createTimestampFolder()
            collectImpl(reportFolder, stackTrace)
        } catch (e: Throwable) {
            LLog.e("LOOPER_DataCollector", "collectData on $type, err: ${e.message}")
        } finally {
            api?.fileLock()?.unlock()
        }
    }

    /**
     * 写入FastProfile信息
     */
    private fun writeFastProfile(reportFolder: File) {
        val file = File(reportFolder, "fast-profile.json")
        FastProfile.dump(file)
    }

    /**
     * 收集消息队列
     */
    fun collectMessageQueue(
        reportFolder: File,
        collectPending: Boolean = false,
        suffix: String = "",
        deadline: Long,
    ) {
        // Only the first MessageMonitor of the task named "LOOPER" is read. If there is no task or
        // monitor, nothing is written, and the tracker still gets an empty result with both times
        // at -1.
        val looperTask = TaskManager.getTask("LOOPER") as LooperTask?
        var startTime = -1L
        var endTime = -1L
        var dataCollected: Boolean = false
        var msgListSize = 0
        looperTask?.monitors
            ?.filterIsInstance<MessageMonitor>()
            ?.getOrNull(0)
            ?.getAllExecutedMsgBeforeDeadline(deadline)
            ?.filter { it.isValid() }
            ?.let {
                if (it.isEmpty()) {
                    LLog.v("LOOPER_DataCollector", "message list is empty")
                } else {
                    dataCollected = true
                    msgListSize = it.size
                    // The time range comes from the first and last entries in list order, not from
                    // a min or max over the list.
                    startTime = it.first().startTime
                    endTime = it.last().endTime
                    // The suffix goes after the extension, so a suffix of "_1" gives
                    // "message-queue.json_1".
                    reportFolder.flush2File("message-queue.json${suffix}", GsonHelper.toJsonPretty(it))
                    // Each message with a non-empty stack trace also gets its own
                    // message_<id>.txt.
                    it.filterNot {
                        it.stackTrace.isEmpty()
                    }.forEach {
                        reportFolder.flush2File("message_${it.id}.txt", it.stackTrace)
                    }
                }
            }
        EventTracker.collectMessageFinished(!dataCollected, msgListSize, startTime, endTime)
        // Pending messages are read from the main looper only when executed messages were written
        // and the caller asked for them. Collecting from the ANR path passes true.
        if (dataCollected && collectPending) {
            val looper = Looper.getMainLooper()
            val pendingMessages = PendingMessageCollector.collectPendingMessages(looper)
            if (pendingMessages.isEmpty()) {
                LLog.v("LOOPER_DataCollector", "pending message list is empty")
            } else {
                reportFolder.flush2File(
                    "pending-message.json${suffix}",
                    GsonHelper.toJsonPretty(
                        pendingMessages
                    )
                )
            }
        }
    }

    private fun collectStackTrace(reportFolder: File, stackTrace: String?) {
        reportFolder.flush2File("stack-trace.txt", stackTrace)
    }

    fun onAnrDetected(anrFilePath: String?, deadline: Long) {
        LLog.v(
            "LOOPER_DataCollector",
            "DataCollector::onAnrDetected, anrFilePath: $anrFilePath"
        )
        collect("anr", anrFilePath) { reportFolder: File, stackTrace: String? ->
            collectOnAnr(reportFolder, stackTrace, deadline)
        }
    }

    private fun collectOnAnr(reportFolder: File, anrFilePath: String?, deadline: Long) {
        LLog.v("LOOPER_DataCollector", "collectOnAnr")
        if (anrFilePath != null) {
            // Copies the ANR directory's contents into the report folder before the message queues
            // are written.
            FileUtils.copyDir(File(anrFilePath), reportFolder)
        }
        collectMessageQueue(reportFolder, true, deadline = deadline)
        writeFastProfile(reportFolder)
        LLog.v("LOOPER_DataCollector", "collectOnAnr end")
    }

    private fun collectOnFatMsg(reportFolder: File, stackTrace: String?) {
        LLog.v("LOOPER_DataCollector", "collectOnFatMsg")
        collectStackTrace(reportFolder, stackTrace)
        writeFastProfile(reportFolder)
        LLog.v("LOOPER_DataCollector", "collectOnFatMsg end")
    }

    private fun collectOnIdleHandlerLagMsg(reportFolder: File, stackTrace: String?) {
        LLog.v("LOOPER_DataCollector", "collectOnIdleHandlerLagMsg")
        collectStackTrace(reportFolder, stackTrace)
        writeFastProfile(reportFolder)
        LLog.v("LOOPER_DataCollector", "collectOnIdleHandlerLagMsg end")
    }

    private fun collectOnTouchEventLag(reportFolder: File, stackTrace: String?) {
        LLog.v("LOOPER_DataCollector", "collectOnTouchEventLag")
        collectStackTrace(reportFolder, stackTrace)
        writeFastProfile(reportFolder)
        LLog.v("LOOPER_DataCollector", "collectOnTouchEventLagMsg end")
    }

    /**
     * Maps each callback to its report folder: onStackTrace goes to "fat", onLag to "touch", and
     * onBlock to "idle".
     */
    private val lagEventReceiver = object : LooperMonitorListener {
        override fun onStackTrace(stackTrace: String) {
            collect("fat", stackTrace) { reportFolder: File, stackTrace: String? ->
                collectOnFatMsg(reportFolder, stackTrace)
            }
        }

        override fun onLag(stackTrace: String) {
            collect("touch", stackTrace) { reportFolder: File, stackTrace: String? ->
                collectOnTouchEventLag(reportFolder, stackTrace)
            }
        }

        override fun onBlock(stackTrace: String) {
            collect("idle", stackTrace) { reportFolder: File, stackTrace: String? ->
                collectOnIdleHandlerLagMsg(reportFolder, stackTrace)
            }
        }
    }

    /**
     * mkdir creates only this one level, so the parent must already exist. An existing folder is
     * returned as is.
     */
    private fun File.ensureSubFolder(name: String): File {
        val subFolder = File(this, name)
        if (!subFolder.exists()) {
            subFolder.mkdir()
        }
        return subFolder
    }

    private fun File.createTimestampFolder(fileName: String = System.currentTimeMillis().toString()): File {
        return ensureSubFolder(fileName)
    }

    /**
     * recreateFile runs before appending, so a file with the same name in the folder is replaced
     * rather than extended.
     */
    private fun File.flush2File(fileName: String, content: String?) {
        File(this, fileName).apply {
            recreateFile()
            appendSafely {
                append(content)
                flush()
            }
        }
    }

}
