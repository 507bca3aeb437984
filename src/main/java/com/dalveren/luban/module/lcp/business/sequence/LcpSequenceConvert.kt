/*
 * Turns sequence data into debug output objects. Each moment becomes an item with its time, area
 * rate, two view counts and screen rectangles from its debug info. A result maps its moments in
 * order and adds the start time and index.
 */
package com.dalveren.luban.module.lcp.business.sequence

import android.graphics.RectF
import com.dalveren.luban.common.lcp.ViewInfo
import app.lcp.LcpSequenceDebugItem
import app.lcp.LcpSequenceDebugOutput

/**
 * Each rectangle spans from the screen origin by width and height; x=10, y=20, width=100,
 * height=50 gives (10, 20, 110, 70).
 */
fun List<ViewInfo>.toRectList(): List<RectF> = ArrayList<RectF>(size).apply {
    this@toRectList.forEach {
        add(RectF(it.screenX, it.screenY, it.screenX + it.width, it.screenY + it.height))
    }
}

/**
 * Without debugInfo, both counts are 0 and both rectangle lists are null.
 */
internal fun LcpMoment.toMomentData() = LcpSequenceDebugItem(
    time,
    areaRateInternal,
    debugInfo?.inScreens?.size ?: 0,
    debugInfo?.computeAreas?.size ?: 0,
    debugInfo?.inScreens?.toRectList(),
    debugInfo?.computeAreas?.toRectList()
)

internal fun LcpSequenceResult.toResultData() = LcpSequenceDebugOutput(
    moments.map { it.toMomentData() },
    lcpStartTime,
    lcpTimeIndex
)
