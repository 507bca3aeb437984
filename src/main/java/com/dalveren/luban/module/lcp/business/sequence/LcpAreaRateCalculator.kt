/*
 * Turns a list of captured views into the percentage of the screen covered by loaded content, or a
 * negative status code. View groups with a background are dropped first. The rest are narrowed to
 * views any tracker reports visible, then to views any tracker reports loaded, and their area is
 * divided by the screen area. When the context's default flag is on, the callback also gets a
 * DebugInfo2 that is filled with each filtered list.
 */
package com.dalveren.luban.module.lcp.business.sequence

import app.context.AppContextHolder
import com.dalveren.luban.common.lcp.LcpHelper
import com.dalveren.luban.common.lcp.ViewInfo
import com.dalveren.luban.common.lcp.screenArea
import lcp.tracker.ViewTracker
import kotlin.math.ceil

class LcpAreaRateCalculator {

  fun calculateViewAreaRate(
    viewList: List<ViewInfo>,
    collectors: List<ViewTracker>,
    force: Boolean,
    result: (Int, DebugInfo2?) -> Unit
  ) {
    val t0 = System.nanoTime()
    compute(viewList, collectors, force) { areaRate, debugInfo ->
      result.invoke(areaRate, debugInfo)
    }
  }

  private fun compute(
    viewList: List<ViewInfo>,
    collectors: List<ViewTracker>,
    force: Boolean,
    result: (Int, debugInfo: DebugInfo2?) -> Unit
  ) {
    val validViewList = viewList.filter { !it.isViewGroupWithBackground }
    val debugInfo = if (DEBUG_ON) DebugInfo2(validViewList, emptyList()) else null

    // -1 means no candidate views were left, and it is reported before any thread work starts.
    if (!validViewList.any()) {
      result.invoke(-1, debugInfo)
      return
    }

    LcpHelper.runInThread(force) {
      // 筛选出可见区域的视图
      val viewsInScreen = validViewList.filter {
        collectors.any { collector -> collector.trackVisible(it) }
      }
      debugInfo?.inScreens = viewsInScreen

      // 如果屏幕内没有视图，则返回-2
      if (!viewsInScreen.any()) {
        result.invoke(-2, debugInfo)
        return@runInThread
      }

      // 从可见区域的视图中筛选出已加载的视图
      val loadedViewList = viewsInScreen.filter {
        collectors.any { collector -> collector.trackLoaded(it) }
      }
      debugInfo?.computeAreas = loadedViewList

      // 计算已加载视图的面积
      val area = if (LcpSequenceConfig.isDebugEnabled) {
        with(LcpHelper) { loadedViewList.computeArea() }
      } else {
        with(LcpHelper) { loadedViewList.computeCombinedArea() }
      }

      // 如果面积小于0，则返回-3
      if (area < 0) {
        result.invoke(-3, debugInfo)
        return@runInThread
      }

      // 计算面积占比并返回
      val areaRate = ceil((area * 100).toDouble() / screenArea.toDouble()).toInt()
      result.invoke(areaRate, debugInfo)
    }
  }

  companion object {
    private val DEBUG_ON = AppContextHolder.defaultEnabled
  }
}
