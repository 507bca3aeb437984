package com.dalveren.luban.module.lcp.business.sequence

import com.google.gson.annotations.SerializedName as c_2

/**
 * The debug info is marked transient, so it stays out of serialized output and only feeds the
 * debug conversion.
 */
class LcpMoment(

    rateInternal: Int,

    relativeTime: Long,

    @Transient
    val debugInfo: DebugInfo2?

) {

    @c_2("time")
    var time: Long = relativeTime

    /**
     * The serialized keys are short abbreviations; renaming a key changes the reported field
     * names.
     */
    @c_2("area_rate_internal")
    var areaRateInternal: Int = rateInternal

    @c_2("ivc")
    var imageCount = 0

    @c_2("livc")
    var loadedImageCount = 0

    @c_2("tvc")
    var textCount = 0

    @c_2("ltvc")
    var loadedTextCount = 0

    @c_2("vvc")
    var videoCount = 0

    @c_2("lvvc")
    var loadedVideoCount = 0

    @c_2("wvc")
    var webViewCount: Int = 0

    @c_2("lwvc")
    var loadedWebViewCount: Int = 0

    override fun toString(): String {
        return "LcpMoment(time=$time, areaRateInternal=$areaRateInternal, ImageCount=$imageCount, loadedImageCount=$loadedImageCount, TextCount=$textCount, loadedTextCount=$loadedTextCount, videoCount=$videoCount, loadedVideoCount=$loadedVideoCount, webViewCount=$webViewCount, loadedWebViewCount=$loadedWebViewCount)"
    }
}
