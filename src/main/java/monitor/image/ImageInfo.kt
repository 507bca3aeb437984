/*
 * Collects the measurements of one image load as an IMAGE monitor event: cache hits, download and
 * decode results, sizes, timings, and page and module context. Numeric fields start at -1 or -1.0
 * to mean not yet measured, and text fields start empty; callers fill them in. getExtraConfig
 * supplies the image-monitor section of CcmsConfig. resetInvalidViewSize zeroes view sizes that
 * lie outside plus or minus 1e8.
 */
package monitor.image

import app.monitor2.EventInfo
import com.dalveren.luban.ccms.BaseExtraConfig
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.model.MonitorEventType

class ImageInfo : EventInfo(MonitorEventType.IMAGE) {
    /**
     * The return type allows null, so callers must handle the case where no image-monitor config
     * is available.
     */
    override fun getExtraConfig(): BaseExtraConfig? {
        return CcmsConfig.imageMonitor
    }

    var imageUrl: String = ""
    var imageType: String = ""
    var downloadFinished = false
    var decodeFinished = false
    var hitDiskCache = false
    var hitMemoryCache = false
    var requestCancelled = false
    var downloadFail = false
    var decodeFail = false
    var backgroundLoaded = false

    var imageSourceUrl: String = ""

    /**
     * Sizes stay at -1.0 until measured, so -1.0 means unknown rather than zero.
     */
    var imageWidth = -1.0
    var imageHeight = -1.0
    var viewWidth = -1.0
    var viewHeight = -1.0
    /**
     * Unlike the numeric sizes, these are strings and default to empty.
     */
    var optimalWidth = ""
    var optimalHeight = ""
    /**
     * Here -1 marks memory use and data size as not measured.
     */
    var memoryUsage = -1
    var imageDataSize = -1

    var imageScale = -1.0
    var deviceScale = -1.0
    var pageId = ""

    /**
     * All start, end and duration values begin at -1.0. Each duration is its own field and is not
     * computed from its start and end in this class.
     */
    var requestStartTime = -1.0
    var requestEndTime = -1.0
    var imageLoadTotalDuration = -1.0
    var memoryLoadStartTime = -1.0
    var memoryLoadEndTime = -1.0
    var diskLoadStartTime = -1.0
    var diskLoadEndTime = -1.0
    var diskLoadDuration = -1.0
    var downloadStartTime = -1.0
    var downloadEndTime = -1.0
    var downloadTime = -1.0
    var decodeStartTime = -1.0
    var decodeEndTime = -1.0
    var decodeTime = -1.0
    var downloadError = ""
    var downloadErrorCode = ""
    var decodeError = ""
    var imageSource = ""
    var pageName = ""
    var componentName = ""
    var xmlFileName = ""
    var imageSourceName = ""
    var moduleName = ""
    /**
     * Defaults to the text of an empty JSON object rather than an empty string.
     */
    var requestExtraInfo = "{}"
    var extra = ""

    var pageLoading = ""
    var platformType = 0
    var platform = ""

    /**
     * The process importance when the record was filled (ActivityManager.RunningAppProcessInfo), -1 if unknown.
     */
    var runtimeState = -1

    /**
     * An Int defaulting to 1, unlike the other flags, which are Booleans defaulting to false.
     */
    var backgroundDecode = 1

    var currentTotalImageMemoryCacheSize = -1.0
    /**
     * These defaults describe a native, Glide-loaded image and stay unless a caller overwrites
     * them.
     */
    var businessType = "Native"
    var dataSource = "Glide"
    var requestType = ""
    /** Where the request came from; the image report sends it as its own dimension. */
    var requestSource = ""

    /**
     * Prints a multi-line subset of the fields. It leaves out backgroundLoaded, imageSource,
     * platformType, platform, runtimeState and requestSource, and some labels differ from the
     * property names, such as imageURL, isPageLoading and isRequestCancelled.
     */
    override fun toString(): String {
        return "\n ImageInfo(\n pageId='$pageId',\n imageType='$imageType',\n " +
                "imageURL='$imageUrl',\n imageSourceUrl='$imageSourceUrl',\n extra='$extra',\n " +
                "downloadError='$downloadError',\n decodeError='$decodeError',\n " +
                "businessType='$businessType',\n requestExtraInfo='$requestExtraInfo',\n " +
                "moduleName='$moduleName',\n pageName='$pageName',\n " +
                "componentName='$componentName',\n xmlFileName='$xmlFileName',\n " +
                "imageSourceName='$imageSourceName',\n downloadStartTime=$downloadStartTime,\n " +
                "downloadEndTime=$downloadEndTime,\n downloadTime=$downloadTime,\n " +
                "downloadFail=$downloadFail,\n decodeStartTime=$decodeStartTime,\n " +
                "decodeEndTime=$decodeEndTime,\n decodeTime=$decodeTime,\n " +
                "backgroundDecode=$backgroundDecode,\n isPageLoading=$pageLoading,\n " +
                "decodeFail=$decodeFail,\n imageWidth=$imageWidth,\n imageHeight=$imageHeight,\n " +
                "memoryUsage=$memoryUsage,\n viewWidth=$viewWidth,\n viewHeight=$viewHeight,\n " +
                "imageScale=$imageScale,\n deviceScale=$deviceScale,\n " +
                "imageDataSize=$imageDataSize,\n downloadFinished=$downloadFinished,\n " +
                "hitDiskCache=$hitDiskCache,\n hitMemoryCache=$hitMemoryCache,\n " +
                "currentTotalImageMemoryCacheSize=$currentTotalImageMemoryCacheSize,\n " +
                "dataSource=$dataSource,\n isRequestCancelled=$requestCancelled,\n " +
                "downloadErrorCode=$downloadErrorCode,\n requestStartTime=$requestStartTime,\n " +
                "requestEndTime=$requestEndTime,\n imageLoadTotalDuration=$imageLoadTotalDuration,\n " +
                "memoryLoadStartTime=$memoryLoadStartTime,\n memoryLoadEndTime=$memoryLoadEndTime,\n " +
                "diskLoadStartTime=$diskLoadStartTime,\n diskLoadEndTime=$diskLoadEndTime,\n " +
                "diskLoadDuration=$diskLoadDuration,\n optimalWidth=$optimalWidth,\n " +
                "optimalHeight=$optimalHeight,\n requestType=$requestType,\n " +
                "decodeFinished=$decodeFinished)"
    }

    /**
     * Each axis is checked on its own: a value above 1e8 or below -1e8 becomes 0.0. For example, a
     * width of 3e9 turns into 0.0, while a height of -1.0 (unknown) or 500.0 stays unchanged.
     */
    fun resetInvalidViewSize() {
        if (viewWidth > 1e8 || viewWidth < -1e8) {
            viewWidth = 0.0
        }

        if (viewHeight > 1e8 || viewHeight < -1e8) {
            viewHeight = 0.0
        }
    }
}
