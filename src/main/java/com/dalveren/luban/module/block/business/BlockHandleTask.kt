/*
 * Reports a main-thread lag through a Runnable that is meant to run twice: the first run stores
 * the main thread's stack, and the second builds a portal event from it and reports it. Reporting
 * passes a sample-rate check, then JSON serialization, then a frame-graph dump when
 * BlockTask.enabled is set. After that, the JSON is written to a cache file under the module's
 * file lock and the file is handed to BlockModuleApi. stackTraces is the state shared between the
 * two runs, so a task created with a stack already set reports on its first run.
 */
package com.dalveren.luban.module.block.business

import android.os.Looper
import android.os.SystemClock
import com.dalveren.luban.api.block.BlockModuleApi
import com.dalveren.luban.api.block.BlockType
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.api.framegraph.EventType
import com.dalveren.luban.api.framegraph.FrameGraphModuleApi
import com.dalveren.luban.base.filecache.extension.appendSafely
import com.dalveren.luban.base.filecache.extension.createFileSafely
import com.dalveren.luban.base.gson.GsonHelper
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.portal.AttributeType
import com.dalveren.luban.common.utils.portal.PortalConfig
import com.dalveren.luban.threads.NonFatalExceptionHandler
import sampling.TaskSampler
import time.clock.Clock
import java.io.File

/**
 * startTime and endTime are uptime milliseconds, and a value of 0 or below becomes 0 in the
 * frame-graph dump. api is looked up in SpearRegistry by default; when it is null, no file is
 * written or reported, but the frame graph is still dumped.
 */
internal class BlockHandleTask(
    private val sampleRate: Int,
    private val type: BlockType = BlockType.WATCH_DOG,
    private var stackTraces: Array<StackTraceElement>? = null,
    private val api: BlockModuleApi? = SpearRegistry.getApiSafety<BlockModuleApi>(),
    private var startTime: Long = SystemClock.uptimeMillis(),
    private var endTime: Long = -1
) : Runnable {
    companion object

    /**
     * Any block type other than the three listed falls back to the plain LAG event name.
     */
    private fun toEventTypeName(blockType: BlockType): String =
        when (blockType) {
            BlockType.WATCH_DOG -> PortalEventType.LAG.eventTypeName
            BlockType.INPUT -> PortalEventType.LAG_INPUT.eventTypeName
            BlockType.IDLE_HANDLER -> PortalEventType.LAG_IDLE.eventTypeName
            else -> PortalEventType.LAG.eventTypeName
        }

    /**
     * Builds a PortalInfo holding one event from PortalConfig's current session, page, user, app
     * and device data. BlockTask.enabled decides the attribute flag and whether breadcrumbs are
     * added, and it is also passed to createBlockItems along with the stack.
     */
    private fun buildPortalInfo(outStackTrace: Array<StackTraceElement>): PortalInfo {
        val portalInfo =
            PortalInfo().apply {
                with(PortalConfig) {
                    apiKey = currentApiKey()
                    libraryVersion = currentLibraryVersion()
                    events =
                        ArrayList<PortalInfo.PortalItem>().apply {
                            add(
                                PortalInfo.PortalItem().apply {
                                    session = currentSession()
                                    pageId = currentPageId()
                                    attribute =
                                        if (BlockTask.enabled) AttributeType.IS_ATTRIBUTE.value
                                        else AttributeType.NOT_ATTRIBUTE.value
                                    severity = "error"
                                    severityReason = createSeverityReason("blockError", null)
                                    exceptions = createBlockItems(outStackTrace, BlockTask.enabled)
                                    unhandled = false
                                    isMainThreadBlocked = 1
                                    eventType = toEventTypeName(type)
                                    user = createUser()
                                    metaData = createMetaData()
                                    projectPackages = getProjectPackages()
                                    pageInfo = createPageRoute()
                                    app = createAppMeta()
                                    device = createDeviceMeta()
                                    extra = createExtra()
                                    if (BlockTask.enabled) breadcrumbs = createBreadcrumbs()
                                    commonInfo = createCommonInfo()
                                    // commonInfo is created first so its eventUUID can serve as
                                    // the event id; a new id is generated only when commonInfo or
                                    // its UUID is null.
                                    eventUuid = commonInfo?.eventUUID ?: generateEventId()
                                    commonInfo?.setPointId(CommonInfo.PointId.AndroidLAG)

                                }
                            )
                        }
                }
            }
        return portalInfo
    }

    private fun reportBlock(outStackTrace: Array<StackTraceElement>) {
        // The thresholds are read from config just for this log line, which is written before
        // sampling, so blocks that lose the roll are still logged.
        LLog.logError(
            "BLOCK_BlockHandleTask",
            "blocking in main thread over ${CcmsConfig.instance.blockMonitor?.uiLagThreshold} ms, stack:${CcmsConfig.instance.blockMonitor?.uiLagStackThreshold} ms"
        )
        // A block that loses the roll on sampleRate is dropped before any work, and only sampled
        // blocks are counted through reportDataRate.
        if (!TaskSampler.sampleByPercent(sampleRate)) {
            return
        }
        SpearRegistry.getApiSafety<CustomModuleApi>()?.reportDataRate(
            isLag = true,
            lagSampleRate = sampleRate
        )
        val portalInfo = buildPortalInfo(outStackTrace)
        val portalInfoJson = GsonHelper.toJson(portalInfo)
        LLog.logBox("BLOCK_BlockHandleTask", portalInfoJson, "collect block:")
        // A null or empty JSON ends the report here, so neither the frame-graph dump nor the file
        // write happens.
        if (portalInfoJson.isNullOrEmpty()) {
            return
        }

        if (BlockTask.enabled) {
            try {
                // A time of 0 or below is sent as 0; a positive uptime is converted to epoch
                // milliseconds through Clock.
                val sampledStartTime =
                    if (startTime > 0) Clock.uptimeToEpochMillis(startTime) else 0L
                val sampledEndTime =
                    if (endTime > 0) Clock.uptimeToEpochMillis(endTime) else 0L

                // The dump takes the event type and commonInfo from the single event built above.
                // Any Throwable is logged and reported as non-fatal, so the file report below
                // still runs.
                SpearRegistry.getApiSafety<FrameGraphModuleApi>()?.dump(
                    EventType.BLOCK,
                    portalInfo.events?.get(0)?.eventType,
                    sampledStartTime,
                    sampledEndTime,
                    portalInfo.events?.get(0)?.commonInfo
                )

            } catch (e: Throwable) {
                LLog.e("BLOCK_BlockHandleTask", e, "BlockMonitor report Frame graph failed!")
                NonFatalExceptionHandler.report(e)
            }
        }

        // The lock covers creating, writing and handing over the file, and the unlock in finally
        // runs even when saving or reporting throws.
        try {
            api?.fileLock()?.lock()
            saveToFile(portalInfoJson)?.let { api?.reportBlockData(it) }
        } finally {
            api?.fileLock()?.unlock()
        }
    }

    /**
     * Creates a new .json file in the module cache directory and appends the JSON to it; returns
     * null when api or its cache directory is null.
     */
    private fun saveToFile(portalInfoJson: String): File? {
        val file = api?.cacheDir()?.createFileSafely(suffix = "json")
        file?.appendSafely {
            append(portalInfoJson)
        }
        return file
    }

    // The first run captures the main thread stack, the following run reports it.
    override fun run() {
        // The field is read once so the branch works on one value; clearing it before reporting
        // lets the next run capture a fresh stack.
        val localStackTrace = stackTraces
        if (localStackTrace == null) {
            // Reads the main looper thread's stack, so the capture works even when this run
            // happens on another thread.
            stackTraces = Looper.getMainLooper().thread.stackTrace
        } else {
            stackTraces = null
            reportBlock(localStackTrace)
        }
    }
}
