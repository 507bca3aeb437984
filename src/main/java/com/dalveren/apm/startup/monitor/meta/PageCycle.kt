package com.dalveren.apm.startup.monitor.meta

/**
 * Description: 页面生命周期的耗时信息记录
 */
internal class PageCycle(
  var isRestarted: Boolean = false,
  var curPageName: String = "",
  var isMainActivity: Boolean = false,
  // 页面生命周期信息
  var onCreateBegin: Long = 0L,
  var onCreateEnd: Long = 0L,
  var onStartBegin: Long = 0L,
  var onStartEnd: Long = 0L,
  var onResumeBegin: Long = 0L,
  var onResumeEnd: Long = 0L,
  var onWindowFocus: Long = 0L
)
