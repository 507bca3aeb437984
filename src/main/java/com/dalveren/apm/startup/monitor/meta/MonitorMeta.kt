package com.dalveren.apm.startup.monitor.meta

/**
 * Application performance monitoring meta info
 */
internal object MonitorMeta {

  /** 记录页面生命周期 */
  var pageCycle: HashMap<Int, PageCycle> = hashMapOf()

  /** 当前页面 code */
  var currentPageCode: Int = 0

  /** 第一个页面的 code */
  var firstActivityCode: Int = 0

  /** 第一个页面的Name **/
  var firstActivityName: String = ""

  /** 第一个页面是否已经被打开 */
  var hasFirstActivity = false

  /**
   * Set after either path of reportPage, whether or not an event was actually sent.
   */
  var isReported: Boolean = false
}
