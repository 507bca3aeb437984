package config

import qm.c_2

/**
 * sampleRate defaults to 0, while detection defaults to 10 tries at 1000 ms intervals.
 */
data class PageMonitorConfig(
    @c_2("sample_rate") var sampleRate: Int = 0,
    @c_2("screenshot_time_interval") var detectionTimeInterval: Long = 1000L,
    @c_2("screenshot_try_count") var detectionTryCount: Int = 10,

    @c_2("screenshot_rate_threshold") var screenshotThreshold: ScreenshotThreshold = ScreenshotThreshold(),
    @c_2("white_list") var page_white_list: List<String> = emptyList()
) {
    /**
     * defaultThreshold applies to any page that has no entry in specific.
     */
    data class ScreenshotThreshold(
        @c_2("default") var defaultThreshold: Double = 0.8,
        @c_2("specific") var specific: List<ScreenshotThresholdSpecific> = emptyList()
    )


    data class ScreenshotThresholdSpecific(
        @c_2("page_id") var pageId: String? = null,
        @c_2("rate") var rate: Double = 0.8
    )
}
