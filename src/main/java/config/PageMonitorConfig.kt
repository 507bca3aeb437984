/*
 * Gson-mapped page-monitoring settings: a sample rate, a screenshot check interval and try count,
 * screenshot thresholds and a page white list.
 */
package config

import com.google.gson.annotations.SerializedName

/**
 * sampleRate defaults to 0 here, while every threshold rate defaults to 0.8.
 */
data class PageMonitorConfig(
    @SerializedName("sample_rate") var sampleRate: Int = 0,
    @SerializedName("screenshot_time_interval") var detectionTimeInterval: Long = 1000L,
    @SerializedName("screenshot_try_count") var detectionTryCount: Int = 10,

    @SerializedName("screenshot_rate_threshold") var screenshotThreshold: ScreenshotThreshold = ScreenshotThreshold(),
    @SerializedName("white_list") var page_white_list: List<String> = emptyList()
) {
    /**
     * specific holds pairs of pageId and rate next to the single default value.
     */
    data class ScreenshotThreshold(
        @SerializedName("default") var defaultThreshold: Double = 0.8,
        @SerializedName("specific") var specific: List<ScreenshotThresholdSpecific> = emptyList()
    )


    /**
     * pageId stays null for an entry that has no page_id key.
     */
    data class ScreenshotThresholdSpecific(
        @SerializedName("page_id") var pageId: String? = null,
        @SerializedName("rate") var rate: Double = 0.8
    )
}
