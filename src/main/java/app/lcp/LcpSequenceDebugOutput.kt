/*
 * Bundles LCP debug items with their start time and LCP-time index.
 */
package app.lcp

data class LcpSequenceDebugOutput(
    val data: List<LcpSequenceDebugItem>,
    val lcpStartTime: Long,
    /**
     * 表示[[LcpSequenceDebugItem]]列表中元素与lcp渲染时间相等时的索引。
     */
    val lcpTimeIndex: Int
)
