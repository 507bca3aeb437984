/*
 * Holds one snapshot of load-time measurements: a load time and, for images, text, video, web
 * content and controls overall, a count, a visible count, an area rate and a visible area rate.
 * Gson writes the fields under their SerializedName keys. imageLoadTime, debugInfo and
 * updateReason are kept only in memory, with updateReason holding an UpdateReason value that
 * defaults to NO_UPDATE.
 */
package com.dalveren.luban.api.fullload

import com.dalveren.luban.module.lcp.business.sequence.DebugInfo2
import com.google.gson.annotations.SerializedName

/**
 * Every property is a var with a default, so an empty instance can be created and filled in field
 * by field. The generated equals, hashCode and copy still cover the transient properties. Note
 * that isFullLoad defaults to true while fullState defaults to false.
 */
data class LoadTimeStage(
    @SerializedName("loadTime")
    var loadTime: Long = 0L,
    @Transient
    var imageLoadTime: Long = 0L,
    @SerializedName("isFullLoad")
    var isFullLoad: Boolean = true,
    @SerializedName("imgCount")
    var imgCount: Int = 0,
    @SerializedName("imgVisibleCount")
    var imgVisibleCount: Int = 0,
    @SerializedName("imgAreaRate")
    var imgAreaRate: Double = 0.0,
    @SerializedName("imgVisibleAreaRate")
    var imgVisibleAreaRate: Double = 0.0,
    @SerializedName("textCount")
    var textCount: Int = 0,
    @SerializedName("textVisibleCount")
    var textVisibleCount: Int = 0,
    @SerializedName("textAreaRate")
    var textAreaRate: Double = 0.0,
    @SerializedName("textVisibleAreaRate")
    var textVisibleAreaRate: Double = 0.0,
    @SerializedName("videoCount")
    var videoCount: Int = 0,
    @SerializedName("videoVisibleCount")
    var videoVisibleCount: Int = 0,
    @SerializedName("videoAreaRate")
    var videoAreaRate: Double = 0.0,
    @SerializedName("videoVisibleAreaRate")
    var videoVisibleAreaRate: Double = 0.0,
    @SerializedName("webCount")
    var webCount: Int = 0,
    @SerializedName("webVisibleCount")
    var webVisibleCount: Int = 0,
    @SerializedName("webAreaRate")
    var webAreaRate: Double = 0.0,
    @SerializedName("webVisibleAreaRate")
    var webVisibleAreaRate: Double = 0.0,
    @SerializedName("controlCount")
    var controlCount: Int = 0,
    @SerializedName("visibleControlCount")
    var visibleControlCount: Int = 0,
    @SerializedName("areaRate")
    var areaRate: Double = 0.0,
    @SerializedName("visibleAreaRate")
    var visibleAreaRate: Double = 0.0,
    @SerializedName("fullState")
    var fullState: Boolean = false,
    // Transient fields are not serialized into the report
    @Transient
    var debugInfo: DebugInfo2? = null,
    @Transient
    var updateReason: UpdateReason = UpdateReason.NO_UPDATE
) {
    // Replaces the generated toString, labelling loadTime as fullLoadTime and leaving out
    // isFullLoad, fullState, debugInfo and updateReason.
    override fun toString(): String =
        "FullLoadTimeStage(fullLoadTime=$loadTime, imageLoadTime=$imageLoadTime, imgCount=$imgCount, imgVisibleCount=$imgVisibleCount, imgAreaRate=$imgAreaRate, imgVisibleAreaRate=$imgVisibleAreaRate, textCount=$textCount, textVisibleCount=$textVisibleCount, textAreaRate=$textAreaRate, textVisibleAreaRate=$textVisibleAreaRate, videoCount=$videoCount, videoVisibleCount=$videoVisibleCount, videoAreaRate=$videoAreaRate, videoVisibleAreaRate=$videoVisibleAreaRate, webCount=$webCount, webVisibleCount=$webVisibleCount, webAreaRate=$webAreaRate, webVisibleAreaRate=$webVisibleAreaRate, controlCount=$controlCount, visibleControlCount=$visibleControlCount, areaRate=$areaRate, visibleAreaRate=$visibleAreaRate)"
}
