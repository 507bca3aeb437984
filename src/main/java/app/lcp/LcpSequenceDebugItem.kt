package app.lcp

import android.graphics.RectF

/**
 * LCP Debug 序列的文集数据
 */
data class LcpSequenceDebugItem(
    val time: Long,
    val areaRateInternal: Int,
    val inScreenViewCount: Int,
    val computeAreaViewCount: Int,
    val inScreenViews: List<RectF>?,
    val computeAreaViews: List<RectF>?
)
