/*
 * Singleton of mutable startup timestamps and splash state that the startup reporter reads when it
 * builds a report.
 */
package com.dalveren.apm.startup.monitor.meta

internal object ApplicationInfo {
  /** 启动类型，-1 为初始值 */
  var launchType = -1
  var splashNames: ArrayList<String> = arrayListOf()

  /** 记录attach过程时间 */
  var appAttachBegin = 0L
  var appAttachEnd = 0L

  /** 记录Application的onCreate过程时间 */
  var appCreateBegin = 0L
  var appCreateEnd = 0L

  var customizedAppEnd = 0L

  /** 记录闪屏信息 */
  var hasSplash: Boolean = false
  var mainName: String = ""
  var splashDuration = 0L
  var splashCreateTime = 0L

  /**
   * Restores the initial values, except splashNames and mainName, which keep their contents.
   */
  fun reset() {
    launchType = -1
    appAttachBegin = 0L
    appAttachEnd = 0L
    appCreateBegin = 0L
    appCreateEnd = 0L
    customizedAppEnd = 0L
    hasSplash = false
    splashDuration = 0L
    splashCreateTime = 0L
  }
}
