/*
 * Holds the frame-rate figures for one measured stretch of a page, split into a scrolling part and
 * an overall part, plus page, scenario, stall-stack and event-id labels. Callers fill the mutable
 * fields after construction. FpsPbInfo then reads them to build the report payload. Equality and
 * hashing use only the event type.
 */
package com.dalveren.luban.module.fps.data

import app.fps.FpsMonitorEvent
import com.dalveren.luban.ccms.BaseExtraConfig
import com.dalveren.luban.ccms.CcmsConfig

/**
 * Only eventType is a constructor property, so every metric below is set after construction and
 * stays outside the generated copy and componentN functions.
 */
data class FpsInfo(
  val eventType: Int = 1005
) : FpsMonitorEvent() {
  //滑动部分
  var avgFps = 0.0
  var minFps = 0.0
  var maxFps = 0.0
  var refreshRate = 0.0
  var totalDurationScrolling = 0.0 //持续时长
  var beyondDrop3DurationScrolling = 0.0 // 掉帧时长

  //全局部分
  var totalDuration = 0.0 //持续时长
  var beyondDrop3DurationOverall = 0.0// 掉帧时长
  var pageTag: String? = null
  var fromPage: String = ""
  var scenarioTag: String = ""
  var dropFrames: String? = null     // 滑动部分掉帧数
  var dropFramesOverall: String? = null   // 全局部分掉帧数
  var newDropScrollFrames: String? = null // 滑动部分丢帧数，不包含longFrame
  var newDropFramesOverall: String? = null // 全局部分丢帧数，不包含longFrame

  //特殊场景
  var firstScrollTime = 0.0
  var singleScrollCount = 0.0
  var singleScrollInfo: String? = ""

  //特殊场景：页面卡顿
  var uiStack: String? = null

  var eventId : List<String>? = null

  /**
   * Points this event at the uiMonitor extra configuration, which its base class may use when it
   * reports.
   */
  override fun getExtraConfig(): BaseExtraConfig? {
    return CcmsConfig.uiMonitor
  }

  /**
   * Lists most fields but not dropFramesOverall, newDropFramesOverall, firstScrollTime or
   * maxFps-style overall counts beyond those shown, so it reflects only part of the state.
   */
  override fun toString(): String {
    return "\n FpsInfo(eventType=$eventType," +
        "\n avgFps=$avgFps," +
        "\n minFps=$minFps," +
        "\n maxFps=$maxFps," +
        "\n refreshRate=$refreshRate," +
        "\n totalDurationScrolling=$totalDurationScrolling," +
        "\n beyondDrop3DurationScrolling=$beyondDrop3DurationScrolling," +
        "\n totalDuration=$totalDuration," +
        "\n beyondDrop3DurationOverall=$beyondDrop3DurationOverall," +
        "\n pageTag=$pageTag," +
        "\n fromPage=$fromPage," +
        "\n scenarioTag=$scenarioTag," +
        "\n dropFrames=$dropFrames," +
        "\n newDropScrollFrames=$newDropScrollFrames," +
        "\n uiStack=$uiStack" +
        "\n eventIdList=$eventId" +
        "\n singleScrollingInfo=$singleScrollInfo," +
        "\n singleScrollCount=$singleScrollCount)"
  }

  /**
   * Two instances with the same eventType count as equal even when all their metrics differ, so a
   * set or map key holds at most one FpsInfo per event type.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FpsInfo) return false
    return eventType == other.eventType
  }

  /**
   * Returns the event type itself, which matches equals: equal event types give equal hashes.
   */
  override fun hashCode(): Int {
    return eventType
  }
}
