/*
 * Startup-monitoring contract fed by host hooks. These cover application attach and onCreate
 * boundaries, page and endpoint markers keyed by businessId, and two extra-info maps. They also
 * cover Activity touch, key, enter-animation and fully-drawn events, plus an explicit per-Activity
 * report.
 */
package com.dalveren.luban.api.launch2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent

interface Launch2ModuleApi {
  /**
   * Takes two separate timestamps, one for attach start and one for application construction.
   */
  fun onAppAttachStart(
    context: Context,
    appAttachStartTimestamp: Long,
    appNewTimestamp: Long
  )

  fun onAppAttachEnd(context: Context)

  fun onAppOnCreateStart(application: Application)

  fun onAppOnCreateEnd(application: Application)

  /**
   * 告诉启动监控模块当前加载的是哪个页面
   */
  fun setLaunch2Page(businessId: String)

  /**
   * 告诉launch2 模块这个页面走到哪个可交互节点
   * businessId 是页面的唯一标识
   */
  fun setLaunch2Endpoint(businessId: String, endpoint: Long)

  /**
   * 设置扩展1字段
   */
  fun setExtraInfo1(info: Map<String, Any>)

  /**
   * 设置扩展2字段
   */
  fun setExtraInfo2(info: Map<String, Any>)
  fun dispatchTouchEvent(activity: Activity, ev: MotionEvent)
  fun onTouchEvent(activity: Activity, event: MotionEvent)

  fun onKeyDown(activity: Activity, keyCode: Int, event: KeyEvent)

  fun dispatchKeyEvent(activity: Activity, event: KeyEvent)

  fun onActivityEnterAnimationComplete(activity: Activity)

  // 通知当前 Activity 已完成绘制
  fun onActivityReportFullyDrawn(activity: Activity)
  /**
   * Unlike the other Activity hooks, this one carries an integer source for the report.
   */
  fun reportNow(activity: Activity, source: Int)
}
