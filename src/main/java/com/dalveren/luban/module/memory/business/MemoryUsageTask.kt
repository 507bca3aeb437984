/*
 * Samples memory on a resettable timer and reports a MemoryInfo snapshot on page, tab, foreground
 * and background changes, timer finish and trim-memory warnings. beforeRun must run before run: it
 * records whether the process was in the foreground, and run does nothing if it was not. Otherwise
 * run waits startRecordDelay, fills base page info, starts the timer and sets started. Every event
 * callback checks started first. reportMemoryInfo and the timer are changed inside coroutines
 * launched on singleScope. Ten minutes after going to background the timer is stopped, and
 * returning to the foreground cancels that pending stop.
 */
package com.dalveren.luban.module.memory.business

import android.app.Activity
import android.content.Context
import android.os.Looper
import app.lazy.lazySync
import app.albedor.PageTrackingInitializer
import app.albedor.PageTrackingProvider
import app.albedor.PageTrackingUpdater
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.component.AppComponentListener
import com.dalveren.luban.common.foreground.AppForegroundMgr
import com.dalveren.luban.common.foreground.ForegroundListener
import com.dalveren.luban.common.lifecircle.ActivityLifecycleListener
import com.dalveren.luban.module.memory.data.MemoryInfo
import com.dalveren.luban.module.task.BaseTask
import com.dalveren.luban.module.task.TaskProperty
import com.dalveren.luban.threads.AsyncHandler
import com.dalveren.luban.threads.ThreadDispatchers
import com.dalveren.luban.threads.timer.ResettableTimer
import com.dalveren.luban.threads.timer.TimerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MemoryUsageTask(property: TaskProperty) : BaseTask(property),
  AppComponentListener,
  ActivityLifecycleListener, ForegroundListener, TimerListener,
  PageTrackingUpdater {

  override suspend fun beforeRun() {
    // isForegroundProcess is nullable, and null counts as background, so an unknown state also
    // makes run skip.
    startedFromBackground = AppForegroundMgr.isForegroundProcess != true
    LLog.v(
      TAG, "beforeRun: is App in foreground, ${AppForegroundMgr.isForegroundProcess}"
    )
  }

  override fun updatePageInfo(context: Context, pageTracking: PageTrackingProvider) {
    LLog.v(TAG, "onTabSwitch")
    if (!started) {
      LLog.v(TAG, "task not started")
      return
    }
    reportMemory(TriggerType.TAB_SWITCH.ordinal)
  }

  override suspend fun run() {
    if (startedFromBackground) {
      LLog.v(
        TAG, " start task from background, skip"
      )
      return
    }
    MemoryReporter.monitorEnabled = property.isToggleOn
    MemoryReporter.warningLevel = sampleRate
    LLog.v(TAG, "memory report run: $property")
    singleScope.launch {
      // property.config must be a CcmsConfig.MemoryUsageMonitor, or this cast throws.
      delay((property.config as CcmsConfig.MemoryUsageMonitor).startRecordDelay)
      reportMemoryInfo.fillPageBaseInfo()
      timer.start()
      // 当且仅当启动任务是在前台触发，标记为启动，并且成功获取到进程内存信息
      started = true
    }
  }

  override fun onTick(curTick: Long, sumTick: Long) {
    LLog.v(TAG, "onTick: cur:$curTick, sum: $sumTick")
    // Counts ticks per current pageId, starting a missing key at 0; for example, the third tick on
    // one page stores 3.
    reportMemoryInfo.updatePeekMemory()
    reportMemoryInfo.pageIdCountMap[PageTrackingInitializer.getPageInfoProvider().pageId] =
      (reportMemoryInfo.pageIdCountMap[PageTrackingInitializer.getPageInfoProvider().pageId]
        ?: 0) + 1
  }

  /**
   * Order: close the current record with the trigger, report a copy, then reset, refill base info
   * and reset the timer so the next interval starts fresh.
   */
  private fun reportMemory(triggerType: Int) {
    singleScope.launch {
      reportMemoryInfo.fillPageEndInfo(triggerType)
      MemoryReporter.report(reportMemoryInfo.copy())
      // 重制状态，重新采集
      reportMemoryInfo.reset()
      reportMemoryInfo.fillPageBaseInfo()
      timer.reset()
    }
  }

  /**
   * One accumulator is reused across all reports and refilled after each one.
   */
  private val reportMemoryInfo: MemoryInfo by lazySync {
    return@lazySync MemoryInfo()
  }

  override fun onBackground(activityName: String) {
    LLog.v(TAG, "enter background")
    // stop recording after 10 minutes in background
    mainHandler.postDelayed(cancelTimerJob, 600000L)
    // Set even before the task has started, so a later onForeground can tell a return from
    // background.
    inBackground = true
  }

  override fun onFinish() {
    LLog.v(TAG, "onFinish")
    reportMemory(TriggerType.NORMAL.ordinal)
  }

  override fun onForeground(activityName: String) {
    if (!started) {
      LLog.v(TAG, "task not started")
      return
    }
    // Only a return from background sends ENTER_FOREGROUND; the first foreground callback just
    // logs.
    if (inBackground) {
      LLog.i(TAG, "back to foreground")
      reportMemory(TriggerType.ENTER_FOREGROUND.ordinal)
      inBackground = false
    } else {
      LLog.i(TAG, "first enter foreground")
    }
    mainHandler.removeCallbacks(cancelTimerJob)
  }

  override fun onActivityStopped(activity: Activity) {
    if (!started) {
      LLog.v(TAG, "task not started")
      return
    }
    // Posting defers reading inBackground to a later main-thread message, so a background change
    // signalled after this stop can be reported as ENTER_BACKGROUND.
    mainHandler.post {
      reportPageSwitch()
    }
  }

  private val timer: ResettableTimer by lazySync {
    val millisInFuture =
      (property.config as CcmsConfig.MemoryUsageMonitor).reportInterval
    val countDownInterval =
      (property.config as CcmsConfig.MemoryUsageMonitor).sampleInterval
    // Integer division, for example 60000 / 5000 = 12 ticks; a sampleInterval of 0 throws
    // ArithmeticException.
    val num = millisInFuture / countDownInterval
    LLog.v(
      TAG, "timer count is $num" + " millisInFuture is $millisInFuture, " +
          " countDownInterval is $countDownInterval"
    )
    ResettableTimer(num, countDownInterval, this, singleScope)
  }

  override fun onTrimMemory(level: Int) {
    if (!started) {
      LLog.v(TAG, "task not started")
      return
    }
    singleScope.launch {
      LLog.v(TAG, "onTrimMemory, level:$level")
      // The warning level applies to this report only and is set back to -1. Unlike reportMemory,
      // nothing is reset, so sampling goes on.
      reportMemoryInfo.warningLevel = level
      reportMemoryInfo.fillPageEndInfo(TriggerType.LOW_MEMOEY_WARNING.ordinal)
      MemoryReporter.report(reportMemoryInfo.copy())
      reportMemoryInfo.warningLevel = -1
    }
  }

  private fun reportPageSwitch() {
    val reportType = if (inBackground) {
      TriggerType.ENTER_BACKGROUND.ordinal
    } else {
      TriggerType.PAGE_SWITCH.ordinal
    }
    reportMemory(reportType)
  }

  private val mainHandler: AsyncHandler by lazy {
    return@lazy AsyncHandler(Looper.getMainLooper())
  }

  /**
   * One Runnable instance is kept so that onForeground's removeCallbacks can cancel the stop that
   * onBackground posted.
   */
  private val cancelTimerJob: Runnable by lazySync {
    return@lazySync Runnable {
      singleScope.launch {
        LLog.v(TAG, "stop background record")
        timer.stop()
      }
    }
  }

  private val singleScope: CoroutineScope by lazySync {
    return@lazySync CoroutineScope(ThreadDispatchers.singleDispatcher)
  }

  /**
   * Written inside a singleScope coroutine and read from lifecycle callbacks.
   */
  @Volatile
  private var started: Boolean = false

  private var inBackground: Boolean = false

  /**
   * Defaults to true, so run skips unless beforeRun has seen the foreground.
   */
  private var startedFromBackground: Boolean = true

  companion object {
    private const val TAG = "MEMORY_MemoryUsageTask"
  }
}
