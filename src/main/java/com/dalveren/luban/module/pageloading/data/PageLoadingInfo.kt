/*
 * Carries one page loading measurement: load timings, screenshot colour detection results and page
 * names, all held in public mutable fields. Screenshot detection tuning is read through lazySync
 * properties that consult the shared companion ccmsConfig, first by pageId and then by global
 * settings, and fall back to defaults of freshly built CcmsConfig objects. Those properties use
 * ccmsConfig and pageId as they are when lazySync evaluates them.
 */
package com.dalveren.luban.module.pageloading.data

import com.dalveren.luban.ccms.BaseExtraConfig
import com.dalveren.luban.ccms.CcmsConfig
import app.pageloading.PageLoadingEventBase
import app.monitor2.ReportableEvent
import sampling.TaskSampler
import app.lazy.lazySync

data class PageLoadingInfo(
    val eventType: Int = 1006
) : PageLoadingEventBase(), ReportableEvent {
    var techLoadTime: Long = 0
    var bizTechLoadTime: Long = 0
    var bizBizLoadTime: Long = 0
    var techStartTime: Long = 0
    var techEndTime: Long = 0
    var bizStartTime: Long = 0
    var bizEndTime: Long = 0
    var detectionEndType: Int = 3
    var mainColorRatio: Double = 0.0
    var numberOfColors: Double = 0.0
    var imageDetectionAlgorithm: Int = 0
    var fromPage: String = ""
    var toPage: String = ""
    var rnError: String = ""
    var detectionData: String = ""
    var originalImage: String = ""
    var uiStack: String = ""
    var pageId: String = ""

    // Per-page threshold if configured, otherwise the global default threshold
    val mainColorThreshold: Double by lazySync {
        // Builds pageId-to-rate pairs from the specific list; toMap keeps the last rate for a
        // repeated pageId, so entries (A, 0.8) and (A, 0.9) give A -> 0.9. A null config or list
        // leaves the map null, and the lookup falls through to the default.
        val pageIdToThresholdMap = ccmsConfig?.screenshotThreshold?.specific?.map { it.pageId to it.rate }?.toMap()
        pageIdToThresholdMap?.get(pageId)
            ?: (ccmsConfig?.screenshotThreshold ?: CcmsConfig.PageMonitor.ScreenshotThreshold())
                .defaultThreshold
    }

    val widthSegCount: Int by lazySync {
        // Looks up pageId in the per-page detection map first; with no entry it uses the global
        // screenshotDetectionConfig, and with neither it uses a default-constructed
        // ScreenShotDetectionConfig. heightSegCount and miniValidCount follow the same order.
        ccmsConfig?.pageIdDetectionConfig?.get(pageId)?.widthSegCount ?: (ccmsConfig?.screenshotDetectionConfig
            ?: CcmsConfig.PageMonitor.ScreenShotDetectionConfig()).widthSegCount
    }

    val heightSegCount: Int by lazySync {
        ccmsConfig?.pageIdDetectionConfig?.get(pageId)?.heightSegCount ?: (ccmsConfig?.screenshotDetectionConfig
            ?: CcmsConfig.PageMonitor.ScreenShotDetectionConfig()).heightSegCount
    }

    val miniValidCount: Int by lazySync {
        ccmsConfig?.pageIdDetectionConfig?.get(pageId)?.miniValidCount ?: (ccmsConfig?.screenshotDetectionConfig
            ?: CcmsConfig.PageMonitor.ScreenShotDetectionConfig()).miniValidCount
    }

    /**
     * Not per page: only the global detectionTryCount is read, otherwise the default from a new
     * PageMonitor.
     */
    val maxTryCount: Int by lazySync {
        ccmsConfig?.detectionTryCount
            ?: CcmsConfig.PageMonitor().detectionTryCount
    }

    var tryDetectCount: Int = 0
    var hasReported: Boolean = false
    var hashCode: Int = 0
    /**
     * Holds the TaskSampler.sampleByPercent result for screenshotSampleRate, using the PageMonitor
     * default rate when no config is set.
     */
    val screenshotIsSampled: Boolean by lazySync {
        TaskSampler.sampleByPercent(
            ccmsConfig?.screenshotSampleRate ?: CcmsConfig.PageMonitor().screenshotSampleRate
        )
    }

    override fun taskName(): String {
        return "PAGE_LOADING"
    }

    /**
     * Leaves out originalImage, and building this string reads every lazySync property it names.
     */
    override fun toString(): String {
        return "\n PageLoadingInfo(eventType=$eventType,\n techLoadTime=$techLoadTime,\n bizTechLoadTime=$bizTechLoadTime,\n bizBizLoadTime=$bizBizLoadTime,\n techStartTime=$techStartTime,\n techEndTime=$techEndTime,\n bizStartTime=$bizStartTime,\n bizEndTime=$bizEndTime,\n detectionEndType=$detectionEndType,\n mainColorRatio=$mainColorRatio,\n numberOfColors=$numberOfColors,\n imageDetectionAlgorithm=$imageDetectionAlgorithm,\n fromPage='$fromPage',\n toPage='$toPage',\n rnError='$rnError',\n detectionData='$detectionData',\n uiStack='$uiStack',\n pageId='$pageId',\n mainColorThreshold=$mainColorThreshold,\n widthSegCount=$widthSegCount,\n heightSegCount=$heightSegCount,\n miniValidCount=$miniValidCount,\n tryDetectCount=$tryDetectCount,\n maxTryCount=$maxTryCount)"
    }

    /**
     * Only eventType is compared, so two instances with the same eventType are equal whatever
     * their timings or pageId; hashCode() returns eventType to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageLoadingInfo) return false

        if (eventType != other.eventType) return false

        return true
    }

    override fun hashCode(): Int {
        return eventType
    }

    /**
     * Shared by every instance; while ccmsConfig is null, all tuning properties use their
     * defaults.
     */
    companion object {
        var isNewDetectMethod = false
        var ccmsConfig: CcmsConfig.PageMonitor? = null
    }
    /**
     * Returns the static CcmsConfig.pageMonitor, not the companion ccmsConfig that the properties
     * above read.
     */
    override fun getExtraConfig(): BaseExtraConfig? {
        return CcmsConfig.pageMonitor
    }
}
