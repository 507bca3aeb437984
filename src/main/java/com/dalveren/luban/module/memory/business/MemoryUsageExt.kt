/*
 * Fills a MemoryInfo over a page's life. fillPageBaseInfo records the starting snapshot and seeds
 * the peak, and updatePeekMemory raises the peak on later samples. fillPageEndInfo takes the final
 * snapshot, derives the page deltas and adds device, process, GC and thread data. The base call
 * must come first, or pageBaseMemory stays zero and MemoryReporter drops the record.
 */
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

internal fun MemoryInfo.checkAndAddThreadNames() {
    try {
        // Returns unchanged if either the thread ceiling or the sample rate is unset. Names are
        // gathered only above the ceiling and when the sampler picks this run.
        val threadCountLimit = (CcmsConfig.memoryUsageMonitor?.threadCellingCount) ?: return
        val sampleRate = (CcmsConfig.memoryUsageMonitor?.sampleRate) ?: return
        if (threadCount > threadCountLimit) {
            if (TaskSampler.shouldSample(sampleRate)) {
                threadNames = ReportSwitch.threadNames()
            }
        }
    } catch (e: Throwable) {
        LLog.logError("MEMORY_MemoryUsageExt", "checkAndAddThreadNames, err: ${e.message}")
    }
}


/**
 * Anything other than an explicit true, including null, counts as background.
 */
internal fun getAppStatus(): Int = if (AppForegroundMgr.isForegroundProcess == true) {
    AppStatusType.APP_STATE_FOREGROUND.ordinal
} else {
    AppStatusType.APP_STATE_BACKGROUND.ordinal
}


internal fun MemoryInfo.fillPageEndInfo(
    type: Int
) {
    val snapshot = MemorySampler.sample()
    pageEndMemory = snapshot.total_pss
    endDalvikPss = snapshot.dalvik_pss
    endNatviePss = snapshot.native_pss
    endDalvikHeapUsed = snapshot.dalvik_heap_used
    // The end sample can exceed every earlier sample, so it may become the peak itself.
    if (pageEndMemory > pagePeekMemory) {
        pagePeekMemory = pageEndMemory
        peekDalvikPss = endDalvikPss
        peekNatviePss = endNatviePss
        peekDalvikHeapUsed = endDalvikHeapUsed
        LLog.logVerbose("MEMORY_MemoryUsageExt", "memory peek update to $pagePeekMemory KB at end")
    }
    // For example, base 100000, peak 150000 and end 120000 give a peak used of 50000 and a used
    // value of 20000. Either value goes negative if memory fell below the base.
    pagePeakUsedMemory = pagePeekMemory - pageBaseMemory
    pageUsedMemory = pageEndMemory - pageBaseMemory
    appStatus = getAppStatus()
    sessionDuration = SystemClock.uptimeMillis() - LaunchTimeSync.launchUptimeMillis
    pageStayTime = System.currentTimeMillis() - pageEnterTime
    // The page ID with the highest count wins. With an empty map, the current page from the page
    // provider is used instead.
    val topPageId = pageIdCountMap.toList().maxByOrNull { it.second }?.first ?: ""
    peekPageId = topPageId.ifEmpty { PageTrackingInitializer.getPageInfoProvider().pageId }
    triggerType = type
    // The device memory fields keep their old values when no context is available.
    AppContextHolder.context?.let {
        deviceUsedMemory = (MemoryUtils.totalMemoryKB - MemoryUtils.getAvailableMemoryKB(it))
        deviceAvailableMemory = (MemoryUtils.getAvailableMemoryKB(it))
    }

    maxJvmMemory = (MemoryUtils.maxHeapMemory)
    val status = SystemInfo.getProcStatus()
    vmSize = (status.vssInKb)
    vmPeek = (status.peekVssInKb)
    is32Bit = (if (SystemInfo.is64Bit) 0 else 1)
    vmRss = (status.rssInKb)
    fdCount = (SystemInfo.countOpenFds())
    fdLimit = (SystemInfo.getFdCountLimit())
    threadCount = (status.thread)
    threadLimit = (SystemInfo.getThreadsMax())

    summaryInfo = (GsonHelper2.toJson(MemoryInfoUtils.getExtraMemoryInfo(snapshot.debug_memory_info, true))) ?: ""
    gcInfo = (GsonHelper2.toJson(GcInfoCollector.gcInfoMap)) ?: ""
    // Must run after threadCount is set above, because it compares against that value.
    this.checkAndAddThreadNames()
}

internal fun MemoryInfo.fillPageBaseInfo() {
    val snapshot = MemorySampler.sample()
    pageBaseMemory = snapshot.total_pss
    baseDalvikPss = snapshot.dalvik_pss
    baseNatviePss = snapshot.native_pss
    baseDalvikHeapUsed = snapshot.dalvik_heap_used
    pageEnterTime = System.currentTimeMillis()
    // peek init
    pagePeekMemory = pageBaseMemory
    peekDalvikPss = snapshot.dalvik_pss
    peekNatviePss = snapshot.native_pss
    peekDalvikHeapUsed = snapshot.dalvik_heap_used
}

internal fun MemoryInfo.updatePeekMemory() {
    val snapshot = MemorySampler.sample()
    if (snapshot.total_pss > pagePeekMemory) {
        pagePeekMemory = snapshot.total_pss
        peekDalvikPss = snapshot.dalvik_pss
        peekNatviePss = snapshot.native_pss
        peekDalvikHeapUsed = snapshot.dalvik_heap_used
        LLog.logVerbose("MEMORY_MemoryUsageExt", "memory peek update to $pagePeekMemory KB")
    }
}
