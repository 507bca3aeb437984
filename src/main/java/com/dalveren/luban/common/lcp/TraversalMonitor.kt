package com.dalveren.luban.common.lcp

import android.app.Activity
import lcp.tracker.ViewTracker

interface TraversalMonitor {
  /**
   * Read once per traversal when its ViewCollection is built; a throw here leaves that collection
   * with no conditions.
   */
  fun getConditions(): List<ViewTracker>
  fun getTimeout(): Long
  fun onActivityVisible(activity: Activity)
  fun getTraversalStatus(draw: Boolean, layout: Boolean): TraversalStatus
  /**
   * 上报 Lcp 的时机
   * @param viewList 符合收集条件的 View 列表
   * @param collector 收集条件 ViewTracker 列表
   * @param banners 由多个相似子 View 组成的容器 View 列表
   * @param collectedTime 收集时间
   * @param force 是否为强制收集
   */
  fun report(
    viewList: List<ViewInfo>,
    collector: List<ViewTracker>,
    banners: List<ViewInfo>,
    collectedTime: Long,
    force: Boolean
  )
}
