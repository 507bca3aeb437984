/*
 * Mutable per-activity record of one detection run; config-derived values are read lazily on first
 * access.
 */
package foody.vn.deliverynow.apm.pagemonitor.data

import com.dalveren.android.foody.kit.common.lazy
import foody.vn.deliverynow.global.config.AppConfigHolder

class PageLoadingInfo {
    var isDetectStarted = false
    var activityHash = 0
    /**
     * Starts at 3 and keeps that value until detection sets another.
     */
    var detectionEndType: Int = 3
    var mainColorRatio = 0.0
    var numberOfColors = 0.0
    var tryDetectCount = 0
    var pageId: String = ""
    private val pageMonitorConfig by lazy { AppConfigHolder.getAppConfigManager().getCurrentConfig().pageMonitorConfig }
    // Page-specific threshold, falling back to the default one
    val mainColorThreshold by lazy {
        pageMonitorConfig.screenshotThreshold.specific.find { it.pageId == pageId }?.rate
            ?: pageMonitorConfig.screenshotThreshold.defaultThreshold
    }
    val maxTryCount by lazy { pageMonitorConfig.detectionTryCount }

    /**
     * Building this string forces both lazy config values to be evaluated.
     */
    override fun toString(): String {
        return "\n PageLoadingInfo(" +
            "\n detectionEndType=$detectionEndType," +
            "\n mainColorRatio=$mainColorRatio," +
            "\n numberOfColors=$numberOfColors," +
            "\n pageId='$pageId'," +
            "\n mainColorThreshold=$mainColorThreshold," +
            "\n tryDetectCount=$tryDetectCount," +
            "\n maxTryCount=$maxTryCount)"
    }
}
