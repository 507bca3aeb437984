package app.fps.monitor

/**
 * only for scroll
 * 记录了某个page要上报的帧丢失数的综合信息
 */
open class ScrollFrameInfo(
        // 总时长
        open val totalDuration: Long,
        // 滚动总时长
        open val totalDurationScrolling: Long,
        // 丢帧数
        open val frameCount: Long,
        // 是否有数据更新
        open val dataUpdates: Boolean,
        //第一次滚动开始时间
        open val firstScrollTime: Long,
        //参与了滚动的event id
        open val eventIdList: List<String>
) {
    /**
     * Skips when no data update happened, or when the drop count is zero or negative.
     */
    fun isSkippable(): Boolean {
        if (!dataUpdates) {
            return true
        }
        return frameCount <= 0
    }
}
