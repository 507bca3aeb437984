/*
 * Records one sampled point of a sequence: a time, an internal area rate, and per-kind counts of
 * views and of loaded views. Gson writes each field under its short key. The @Transient debugInfo
 * stays out of the JSON and only feeds the debug conversion into rectangles.
 */
package com.dalveren.luban.module.lcp.business.sequence

import com.google.gson.annotations.SerializedName

/**
 * The two plain constructor parameters only seed the time and areaRateInternal properties below,
 * which stay mutable afterwards.
 */
class LcpMoment(

    rateInternal: Int,

    relativeTime: Long,

    @Transient
    val debugInfo: DebugInfo2?

) {

    @SerializedName("time")
    var time: Long = relativeTime

    @SerializedName("area_rate_internal")
    var areaRateInternal: Int = rateInternal

    /**
     * The constructor does not set any of the counts, so every count starts at zero until it is
     * assigned.
     */
    @SerializedName("ivc")
    var imageCount = 0

    @SerializedName("livc")
    var loadedImageCount = 0

    @SerializedName("tvc")
    var textCount = 0

    @SerializedName("ltvc")
    var loadedTextCount = 0

    @SerializedName("vvc")
    var videoCount = 0

    @SerializedName("lvvc")
    var loadedVideoCount = 0

    @SerializedName("wvc")
    var webViewCount: Int = 0

    @SerializedName("lwvc")
    var loadedWebViewCount: Int = 0

    override fun toString(): String {
        return "LcpMoment(time=$time, areaRateInternal=$areaRateInternal, ImageCount=$imageCount, loadedImageCount=$loadedImageCount, TextCount=$textCount, loadedTextCount=$loadedTextCount, videoCount=$videoCount, loadedVideoCount=$loadedVideoCount, webViewCount=$webViewCount, loadedWebViewCount=$loadedWebViewCount)"
    }
}
