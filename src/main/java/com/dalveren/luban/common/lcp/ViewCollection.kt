/*
 * Gathers one monitor's traversal results: its conditions are copied once at construction, views
 * are added during traversal, and dispatchResult hands all lists to monitor.report.
 */
package com.dalveren.luban.common.lcp

import lcp.tracker.ViewTracker

class ViewCollection(val monitor: TraversalMonitor) {
  val conditions = mutableListOf<ViewTracker>()
  val meetViews = mutableListOf<ViewInfo>()
  val notMeetViews = mutableListOf<ViewInfo>()

  init {
    try {
      conditions.addAll(monitor.getConditions())
    } catch (e: Throwable) {
    }
  }

  fun addMeetView(viewInfo: ViewInfo?) {
    viewInfo?.let {
      if (!meetViews.contains(it)) meetViews.add(it)
    }
  }

  fun addNotMeetView(viewInfo: ViewInfo?) {
    viewInfo?.let {
      if (!notMeetViews.contains(it)) notMeetViews.add(it)
    }
  }

  fun dispatchResult(collectTime: Long, force: Boolean) {
    // notMeetViews is passed as the banners argument.
    monitor.report(meetViews, conditions, notMeetViews, collectTime, force)
  }
}
