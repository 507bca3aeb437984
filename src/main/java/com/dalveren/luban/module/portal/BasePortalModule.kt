/*
 * Sends cached report files from a cache directory through samplers and deletes each file once it
 * is delivered. Subclasses supply the directory, the samplers, the event builders and the result
 * hooks, while this code drives the flow: reportAllExistsData passes each .json file to
 * reportData, then, if enabled, each _M.zip file to reportExtraData. Listing, reading and deleting
 * files happen under the shared fileLock. Delivery itself runs in coroutines launched on
 * SafeGlobalScope, after the lock has been released.
 */
package com.dalveren.luban.module.portal

import app.lazy.lazySync
import app.monitor2.ReportableEvent
import com.google.gson.Gson
import com.dalveren.luban.base.filecache.extension.listFilesSortedByModified
import com.dalveren.luban.base.filecache.extension.readSafelyWithHandler
import kotlin.io.readText
import com.dalveren.luban.base.filecache.service.CacheDirectory
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.reporter.DeliveryStatus
import com.dalveren.luban.common.reporter.ReportedScene
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.threads.SafeGlobalScope
import config.ReportSwitch
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sampling.TaskSampler
import task.factory.TaskFactoryProvider
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Subclasses decide whether reporting runs at all (canReport), whether extra zip data is sent
 * (canReportExtraData) and whether event UUIDs come from file names or file content
 * (isExtractEventUuid). The defaults are: report, send no extra data, extract no UUIDs.
 */
abstract class BasePortalModule : TaskFactoryProvider {

    companion object {
        private const val TAG = "BasePortalModule"
    }

    abstract fun fileCacheDir(): CacheDirectory

    /**
     * Reentrant, so removeFile can lock again on a thread that already holds it, as in
     * reportData's read handler. When removeFile runs inside a delivery coroutine, it waits until
     * the current holder unlocks.
     */
    val fileLock: Lock by lazySync {
        ReentrantLock()
    }

    /**
     * Taken from fileCacheDir on first use; prepareReportExtraData calls fileCacheDir() directly
     * instead of reading this field.
     */
    val fileMgr: CacheDirectory by lazySync {
        fileCacheDir()
    }

    open fun isExtractEventUuid() = false

    open fun canReport() = true

    open fun canReportExtraData() = false

    abstract fun reporter(): TaskSampler

    abstract fun extraReporter(
        eventUUID: String,
        file: File,
        appVersion: String,
        buildUuid: String
    ): TaskSampler?

    open fun prepareReport() {}

    /**
     * Turns the event into its JSON form, parses that into PortalInfo and returns the first
     * event's eventUuid. A parse error, or an empty events list whose get(0) throws, is logged and
     * gives an empty string; a null list or a null UUID also gives an empty string.
     */
    suspend fun getEventId(info: ReportableEvent): String {
        var eventId = ""
        try {
            val portalInfo =
                Gson().fromJson(info.mapToJsonData(), PortalInfo::class.java)
            eventId = portalInfo.events?.get(0)?.eventUuid ?: ""
        } catch (e: Throwable) {
            LLog.v(TAG, "getEventId, error: ${e.message}")
        }
        return eventId
    }

    abstract fun createInfo(json: String): ReportableEvent?

    abstract fun createExtraInfo(): ReportableEvent?

    open fun onPrepareReportFile(filePath: String, eventUUID: String) {
    }

    open suspend fun onReportSucceed(info: ReportableEvent?) {
    }

    open fun onReportFileResult(
        filePath: String,
        status: DeliveryStatus,
        responseInfo: String,
        scene: String,
        eventUUID: String
    ) {
    }

    open fun onReportExtraDataResult(
        filePath: String,
        status: DeliveryStatus,
        responseInfo: String,
        scene: String,
        eventUUID: String
    ) {
    }

    open fun onConvertHistory(filePath: String, eventUUID: String) {
    }

    open fun convertHistoricalExtraData(reportDir: File) {
    }

    /**
     * Passes each direct subdirectory of the cache directory to convertHistoricalExtraData while
     * holding fileLock. It runs just before the zip listing, so any _M.zip files the hook writes
     * into the cache directory are sent in the same pass. A missing directory, or a path that is
     * not a directory, does nothing.
     */
    private fun prepareReportExtraData() {
        fileLock.withLock {
            val reportDir = File(fileCacheDir().directory.path)
            if (reportDir.exists() && reportDir.isDirectory) {
                reportDir.listFiles { file ->
                    file.isDirectory
                }?.forEach { childDir ->
                    convertHistoricalExtraData(childDir)
                }
            }
        }
    }

    /**
     * appVersion and buildUuid are overwritten for each .json file whose content is parsed. Every
     * extra report therefore gets the values from the last parsed file, or empty strings if none
     * was parsed. parentJob ends as whatever the last reportData call returned, which may be null.
     */
    fun reportAllExistsData(scene: String = ReportedScene.DEFAULT.value) {
        var appVersion = ""
        var buildUuid = ""
        var parentJob: Job? = null
        if (canReport()) {
            prepareReport()
            try {
                // Held across all reportData calls; since the lock is reentrant, the lock taken
                // inside reportData on this thread nests within this one.
                fileLock.lock()
                fileMgr.directory.listFilesSortedByModified()
                    .filter { file ->
                        file.name.endsWith(".json")
                    }
                    .forEach { x ->
                        if (isExtractEventUuid()) {
                            if (x.nameWithoutExtension.endsWith("_M")) {
                                // The event UUID is the second-to-last "_"-separated part of the name
                                val split = x.name.split("_")
                                // Example: log_1_abc_M.json splits into [log, 1, abc, M.json] and
                                // gives abc. A name with three or fewer parts falls through to
                                // JSON parsing.
                                if (split.size > 3) {
                                    val eventUUID = split[split.size - 2]
                                    parentJob = reportData(x, scene, eventUUID)
                                    return@forEach
                                }
                            }
                            // If the file cannot be read or parsed, this is null, and the file is
                            // still passed to reportData under NoId.
                            val needReportInfo = try {
                                GsonHelper2.fromJson(x.readText(), PortalInfo::class.java)
                            } catch (e: Throwable) {
                                null
                            }
                            try {
                                // events?.get(0) throws on an empty list; the catch then leaves
                                // the values from an earlier file in place.
                                appVersion =
                                    needReportInfo?.events?.get(0)?.commonInfo?.appVersion ?: ""
                                buildUuid =
                                    needReportInfo?.events?.get(0)?.app?.buildUUID ?: ""
                            } catch (e: Throwable) {
                                // ignore
                            }
                            // getOrNull stops an empty events list from throwing, so NoId is used
                            // instead.
                            val eventUUID = needReportInfo?.events?.getOrNull(0)?.eventUuid ?: "NoId"
                            parentJob = reportData(x, scene, eventUUID)
                        } else {
                            parentJob = reportData(x, scene)
                        }
                    }
            } finally {
                fileLock.unlock()
            }
        }
        if (canReportExtraData()) {
            // Give the last data report time to finish before the extra data is sent
            if (!ReportSwitch.isEnabled() && parentJob != null) {
                // The latch is released when the job completes, whether it finishes normally,
                // fails or is cancelled. await gives up after PortalExtraInfo.getDuration()
                // milliseconds, so this thread blocks for at most that long.
                val latch = CountDownLatch(1)
                parentJob!!.invokeOnCompletion {
                    latch.countDown()
                }
                try {
                    LLog.i(TAG, "reportAllExistsData, wait")
                    latch.await(
                        PortalExtraInfo.getDuration(),
                        TimeUnit.MILLISECONDS
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            prepareReportExtraData()
            try {
                fileLock.lock()
                fileMgr.directory.listFilesSortedByModified()
                    .filter { file ->
                        file.name.endsWith("_M.zip")
                    }
                    .forEach { x ->
                        if (isExtractEventUuid()) {
                            // The split runs on the whole path. Example: /cache/log_1_abc_M.zip
                            // gives [/cache/log, 1, abc, M.zip] and the UUID abc. If the path
                            // splits into three or fewer parts, the zip is not sent and stays on
                            // disk.
                            val split = x.path.split("_")
                            if (split.size > 3) {
                                val eventUUID = split[split.size - 2]
                                reportExtraData(eventUUID, x, scene, appVersion, buildUuid)
                            }
                        } else {
                            // Without UUID extraction, every zip is sent under NoId.
                            reportExtraData("NoId", x, scene, appVersion, buildUuid)
                        }
                    }
            } finally {
                fileLock.unlock()
            }
        }
    }

    /**
     * Returns the job that delivers the file. Returns null when reporting is off, the file is null
     * or not .json, its content is empty, or reading or launching throws.
     */
    fun reportData(
        file: File?,
        scene: String = ReportedScene.DEFAULT.value,
        eventUUID: String = "NoId"
    ): Job? {
        var parentJob: Job? = null
        if (canReport()) {
            if (file != null && file.name.endsWith(".json")) {
                LLog.v(TAG, "report file path->${file.path} ")
                onPrepareReportFile(file.path, eventUUID)
                try {
                    fileLock.lock()
                    file.readSafelyWithHandler(
                        { reader ->
                            try {
                                val data: String
                                val sb = StringBuilder()
                                // Lines are joined with no separator, so line breaks are dropped
                                // before createInfo parses the data.
                                reader.lineSequence().forEach { line ->
                                    sb.append(line)
                                }
                                data = sb.toString()
                                // Empty content is reported as FAILURE through
                                // onReportExtraDataResult, no delivery is launched, and the file
                                // stays on disk.
                                if (data.isEmpty()) {
                                    onReportExtraDataResult(file.path, DeliveryStatus.FAILURE, "data is null", scene, eventUUID)
                                    return@readSafelyWithHandler
                                }
                                val info = createInfo(data)
                                sb.clear()
                                // The lock is released soon after launch, so delivery runs outside
                                // it; the deletion inside the coroutine takes the lock again.
                                parentJob = SafeGlobalScope.launch {
                                    val (deliveryStatus, responseInfo) = reporter().sampleAndDeliver(info, 100)
                                    // A null status reaches the hook as FAILURE. Only DELIVERED
                                    // deletes the file, so any other status leaves it for the next
                                    // reportAllExistsData pass.
                                    onReportFileResult(file.path, deliveryStatus ?: DeliveryStatus.FAILURE, responseInfo ?: "", scene, eventUUID)
                                    if (deliveryStatus == DeliveryStatus.DELIVERED) {
                                        LLog.v(TAG, "reportExistsData status is $deliveryStatus and remove file ${file.path}")
                                        removeFile(file)
                                    } else {
                                        LLog.v(TAG, "reportExistsData status is $deliveryStatus")
                                    }
                                    // onReportSucceed runs after removeFile has been attempted.
                                    if (deliveryStatus == DeliveryStatus.DELIVERED) {
                                        onReportSucceed(info)
                                    }
                                }
                            } catch (oom: OutOfMemoryError) {
                                // An OOM or an IOException keeps the file for a later pass and
                                // reports UNDELIVERED. Any other error deletes the file and
                                // reports FAILURE, and so does the read-failure handler below.
                                LLog.e(TAG, oom, "Encountered OOM delivering payload, falling back to persist on disk")
                                onReportFileResult(file.path, DeliveryStatus.UNDELIVERED, "Report data OOM: ${oom.message}", scene, eventUUID)
                            } catch (e: IOException) {
                                LLog.e(TAG, e, "IOException encountered in request")
                                onReportFileResult(file.path, DeliveryStatus.UNDELIVERED, "Report data IOException: ${e.message}", scene, eventUUID)
                            } catch (t: Throwable) {
                                LLog.e(TAG, t, "Unexpected error delivering payload")
                                removeFile(file)
                                onReportFileResult(file.path, DeliveryStatus.FAILURE, "Report data fail. Throwable: ${t.message}", scene, eventUUID)
                            }
                        },
                        { t ->
                            LLog.e(TAG, t, "safelyRead error")
                            // Runs on the thread that holds fileLock, so removeFile's reentrant
                            // lock succeeds without waiting.
                            removeFile(file)
                            onReportFileResult(file.path, DeliveryStatus.FAILURE, "Report data fail. Throwable: ${t.message}", scene, eventUUID)
                        }
                    )
                } finally {
                    fileLock.unlock()
                }
            }
        }
        return parentJob
    }

    /**
     * Sends one zip through the sampler the subclass builds from this UUID, file, app version and
     * build UUID. The defaults read the current app version and build UUID. Nothing happens when
     * the file is not .zip, or when extraReporter or createExtraInfo returns null.
     */
    fun reportExtraData(
        eventUUID: String,
        file: File?,
        scene: String = ReportedScene.DEFAULT.value,
        appVersion: String = AppUtils.getVersionNameSafe(),
        buildUuid: String = AppUtils.buildUuid.orEmpty()
    ) {
        if (canReport()) {
            if (file != null && file.name.endsWith(".zip")) {
                val extraReporter = extraReporter(eventUUID, file, appVersion, buildUuid)
                val info = createExtraInfo()
                if (extraReporter != null && info != null) {
                    LLog.v(TAG, "report extra file path->${file.path} ")
                    try {
                        fileLock.lock()
                        try {
                            // As in reportData, the file is deleted on DELIVERED and kept
                            // otherwise. Here, though, results go to onReportExtraDataResult and
                            // no job is returned, so callers cannot wait on it.
                            SafeGlobalScope.launch {
                                val (deliveryStatus, responseInfo) = extraReporter.sampleAndDeliver(info, 100)
                                onReportExtraDataResult(file.path, deliveryStatus ?: DeliveryStatus.FAILURE, responseInfo ?: "", scene, eventUUID)
                                if (deliveryStatus == DeliveryStatus.DELIVERED) {
                                    LLog.v(TAG, "reportExtraData status is $deliveryStatus and remove extra file ${file.path}")
                                    removeFile(file)
                                } else {
                                    LLog.v(TAG, "reportExtraData status is $deliveryStatus, file is ${file.path}, info is $responseInfo")
                                }
                            }
                        } catch (oom: OutOfMemoryError) {
                            LLog.e(TAG, oom, "Encountered OOM delivering payload, falling back to persist on disk")
                            onReportExtraDataResult(file.path, DeliveryStatus.UNDELIVERED, "Report extra data OOM: ${oom.message}", scene, eventUUID)
                        } catch (e: IOException) {
                            LLog.e(TAG, e, "IOException encountered in request")
                            onReportExtraDataResult(file.path, DeliveryStatus.UNDELIVERED, "Report extra data IOException: ${e.message}", scene, eventUUID)
                        } catch (t: Throwable) {
                            LLog.e(TAG, t, "Unexpected error delivering payload")
                            removeFile(file)
                            onReportExtraDataResult(file.path, DeliveryStatus.FAILURE, "Report extra data fail. Throwable: ${t.message}", scene, eventUUID)
                        }
                    } finally {
                        fileLock.unlock()
                    }
                }
            }
        }
    }

    /**
     * Deletes while holding fileLock and only logs thrown errors. The Boolean from delete is
     * ignored, so a file that was not deleted stays in the directory and is listed again on the
     * next pass.
     */
    private fun removeFile(file: File) {
        try {
            fileLock.lock()
            file.delete()
        } catch (t: Throwable) {
            LLog.e(TAG, t, "removeFile ${file.path} failed ")
        } finally {
            fileLock.unlock()
        }
    }

}
