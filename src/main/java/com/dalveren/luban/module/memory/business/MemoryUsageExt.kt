package com.dalveren.luban.module.memory.business

import android.os.SystemClock
import app.context.AppContextHolder
import app.launch2.LaunchTimeSync
import app.albedor.PageTrackingInitializer
import app.reportswitch.ReportSwitch
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.constant.AppStatusType
import com.dalveren.luban.common.foreground.AppForegroundMgr
import com.dalveren.luban.common.utils.memory.GcInfoCollector
import com.dalveren.luban.common.utils.memory.MemoryInfoUtils
import com.dalveren.luban.common.utils.memory.MemoryUtils
import com.dalveren.luban.common.utils.system.SystemInfo
import com.dalveren.luban.module.memory.data.MemoryInfo
import sampling.TaskSampler

/**
 * Thread names are attached only when both config values exist, the count exceeds the threshold
 * and the sample roll passes; any error is logged and swallowed.
 */
internal fun MemoryInfo.checkAndAddThreadNames() {
    try {
        val threadCountLimit = (CcmsConfig.getMemoryUsageMonitor()?.threadCountThreshold) ?: return
        val sampleRate = (CcmsConfig.getMemoryUsageMonitor()?.sampleRate) ?: return
        if (threadCount > threadCountLimit) {
            if (TaskSampler.shouldSample(sampleRate)) {
                threadNames = ReportSwitch.threadNames()
            }
        }
    } catch (e: Throwable) {
        LLog.logError("MEMORY_MemoryUsageExt", "checkAndAddThreadNames, err: ${e.message}")
    }
}


internal fun getAppStatus(): Int = if (AppForegroundMgr.isForeground()) {
    AppStatusType.APP_STATE_FOREGROUND.ordinal
} else {
    AppStatusType.APP_STATE_BACKGROUND.ordinal
}


internal fun MemoryInfo.fillPageEndInfo(
    type: Int
) {
    val snapshot = MemorySampler.sample()
    pageEndMemory = snapshot.totalPss
    endDalvikPss = snapshot.dalvikPss
    endNatviePss = snapshot.nativePss
    endDalvikHeapUsed = snapshot.dalvikHeapUsed
    // The end sample can exceed every periodic sample, so it may become the new peak; the peak
    // breakdown is replaced as a set so its parts stay from one snapshot.
    if (pageEndMemory > pagePeekMemory) {
        pagePeekMemory = pageEndMemory
        peekDalvikPss = endDalvikPss
        peekNatviePss = endNatviePss
        peekDalvikHeapUsed = endDalvikHeapUsed
        LLog.logVerbose("MEMORY_MemoryUsageExt", "memory peek update to $pagePeekMemory KB at end")
    }
    // Deltas are taken after the peak update; a base of 200000 and a peak of 260000 give
    // pagePeakUsedMemory 60000. They can go negative if memory dropped below the base.
    pagePeakUsedMemory = pagePeekMemory - pageBaseMemory
    pageUsedMemory = pageEndMemory - pageBaseMemory
    appStatus = getAppStatus()
    sessionDuration = SystemClock.uptimeMillis() - LaunchTimeSync.launchUptimeMillis
    pageStayTime = System.currentTimeMillis() - pageEnterTime
    // The page id with the highest count wins; on an empty map the current tracked page is used
    // instead.
    val topPageId = pageIdCountMap.toList().maxByOrNull { it.second }?.first ?: ""
    peekPageId = topPageId.ifEmpty { PageTrackingInitializer.pageInfoProvider.pageId }
    triggerType = type
    AppContextHolder.context?.let {
        // Device memory is filled only while a context is held; otherwise these fields keep their
        // earlier values.
        deviceUsedMemory = (MemoryUtils.getTotalMemoryKB() - MemoryUtils.getAvailableMemoryKB(it))
        deviceAvailableMemory = (MemoryUtils.getAvailableMemoryKB(it))
    }

    maxJvmMemory = (MemoryUtils.getMaxHeapMemory())
    val status = SystemInfo.processStats()
    vmSize = (status.vmSize())
    vmPeek = (status.vmPeek())
    // Reported as 1 for a 32-bit process and 0 for 64-bit, the inverse of the is64Bit check.
    is32Bit = (if (SystemInfo.is64Bit()) 0 else 1)
    vmRss = (status.vmRss())
    fdCount = (SystemInfo.fdCount())
    fdLimit = (SystemInfo.fdLimit())
    threadCount = (status.threadCount())
    threadLimit = (SystemInfo.threadLimit())

    summaryInfo = (GsonHelper2.toJson(MemoryInfoUtils.formatDebugInfo(snapshot.debugMemoryInfo, true))) ?: ""
    gcInfo = (GsonHelper2.toJson(GcInfoCollector.getGcInfoMap())) ?: ""
    // Must stay after threadCount is set, since the threshold check reads it.
    this.checkAndAddThreadNames()
}

/**
 * Resets the peak to the base so later updates compare against this page's own starting point.
 */
internal fun MemoryInfo.fillPageBaseInfo() {
    val snapshot = MemorySampler.sample()
    pageBaseMemory = snapshot.totalPss
    baseDalvikPss = snapshot.dalvikPss
    baseNatviePss = snapshot.nativePss
    baseDalvikHeapUsed = snapshot.dalvikHeapUsed
    pageEnterTime = System.currentTimeMillis()
    // peek init
    pagePeekMemory = pageBaseMemory
    peekDalvikPss = snapshot.dalvikPss
    peekNatviePss = snapshot.nativePss
    peekDalvikHeapUsed = snapshot.dalvikHeapUsed
}

/**
 * Only raises the peak; a lower sample leaves it and its breakdown untouched.
 */
internal fun MemoryInfo.updatePeekMemory() {
    val snapshot = MemorySampler.sample()
    if (snapshot.totalPss > pagePeekMemory) {
        pagePeekMemory = snapshot.totalPss
        peekDalvikPss = snapshot.dalvikPss
        peekNatviePss = snapshot.nativePss
        peekDalvikHeapUsed = snapshot.dalvikHeapUsed
        LLog.logVerbose("MEMORY_MemoryUsageExt", "memory peek update to $pagePeekMemory KB")
    }
}
