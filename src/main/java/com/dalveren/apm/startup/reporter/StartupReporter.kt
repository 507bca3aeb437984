/*
 * Builds and sends one startup report from the shared ApplicationInfo timings and one page's
 * lifecycle record. reportPage finds the page's record and decides on the calling thread whether
 * the launch qualifies. It then, on a worker coroutine under a mutex, either reports or only
 * discards; both paths clear all page records and set isReported. splashDuration is copied into
 * the report, so computeSplashDuration must run before reporting for the value to appear.
 */
package com.dalveren.apm.startup.reporter

import com.dalveren.apm.base.api.startup.LaunchMode
import com.dalveren.apm.base.task.report
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.startup.monitor.meta.ApplicationInfo
import com.dalveren.apm.startup.monitor.meta.MonitorMeta
import com.dalveren.apm.startup.monitor.meta.PageCycle
import apmconfig.ApmConfig
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.luban.threads.CoroutineDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import launchinfo.AppLaunchInfo
import model.StartupInfo

class StartupReporter {

  /**
   * Makes the worker coroutines run one at a time, so a report and the clearing of pageCycle never
   * interleave across calls.
   */
  private val mutex by LazyFactory.create { Mutex() }

  /**
   * Report the page lifecycle info
   * @param pageCode activity code
   */
  fun reportPage(pageCode: Int) {
    // Unknown page codes do nothing; pg is captured here, so clearing the map later does not
    // remove it from the report.
    MonitorMeta.pageCycle[pageCode]?.let { pg ->
      if (shouldReport()) {
        GlobalScope.launch(CoroutineDispatchers.worker) {
          mutex.withLock {
            dispatchReport(pg)
            MonitorMeta.pageCycle.clear()
            MonitorMeta.isReported = true
          }
        }
      } else {
        GlobalScope.launch(CoroutineDispatchers.worker) {
          mutex.withLock {
            MonitorMeta.pageCycle.clear()
            MonitorMeta.isReported = true
          }
        }
      }
    }
  }

  /**
   * 是否应该上报
   */
  private fun shouldReport(): Boolean {
    // Overwrites the stored launch type on every check; the cold branch may refine it further.
    ApplicationInfo.launchType = AppLaunchInfo.getLaunchType()
    return if (ApplicationInfo.launchType == LaunchMode.COLD_LAUNCH.value) {
      resolveColdLaunchType()
      // A cold launch qualifies only when all four attach and onCreate timestamps are positive;
      // any still at its initial 0 rejects it.
      return ApplicationInfo.appAttachBegin > 0L && ApplicationInfo.appAttachEnd > 0L &&
          ApplicationInfo.appCreateBegin > 0L && ApplicationInfo.appCreateEnd > 0L
    } else ApplicationInfo.launchType == LaunchMode.WARM_LAUNCH.value ||
        ApplicationInfo.launchType == LaunchMode.HOT_LAUNCH.value
  }

  /**
   * 处理冷启动的类型
   */
  private fun resolveColdLaunchType() {
    val launchKey = AppLaunchInfo.getLaunchTypeKey()
    // Example: a key equal to FIRST_LAUNCH_AFTER_INSTALLATION gives
    // FIRST_COLD_LAUNCH_AFTER_INSTALLATION, and any other key stays plain cold.
    ApplicationInfo.launchType = when (launchKey) {
      LaunchMode.FIRST_LAUNCH_AFTER_INSTALLATION.value -> LaunchMode.FIRST_COLD_LAUNCH_AFTER_INSTALLATION.value
      LaunchMode.FIRST_LAUNCH_AFTER_UPDATE.value -> LaunchMode.FIRST_COLD_LAUNCH_AFTER_UPDATE.value
      else -> LaunchMode.COLD_LAUNCH.value
    }
  }

  /**
   * Report StartupInfo
   */
  private fun dispatchReport(pageCycle: PageCycle) {
    val startupInfo = StartupInfo().apply {
      launchType = ApplicationInfo.launchType
      appAttachBegin = ApplicationInfo.appAttachBegin
      appAttachEnd = ApplicationInfo.appAttachEnd
      appCreateBegin = ApplicationInfo.appCreateBegin
      appCreateEnd = ApplicationInfo.appCreateEnd
      customizedAppEnd = ApplicationInfo.customizedAppEnd
      hasSplash = ApplicationInfo.hasSplash
      splashDuration = ApplicationInfo.splashDuration
      isMainActivity = pageCycle.isMainActivity
      pageName = pageCycle.curPageName
      onCreateBegin = pageCycle.onCreateBegin
      onCreateEnd = pageCycle.onCreateEnd
      onStartBegin = pageCycle.onStartBegin
      onStartEnd = pageCycle.onStartEnd
      onResumeBegin = pageCycle.onResumeBegin
      onResumeEnd = pageCycle.onResumeEnd
      onWindowFocus = pageCycle.onWindowFocus
    }
    report(startupInfo)
    // When debugging is enabled, the info is also cached under the key startup for the debug view.
    if (ApmConfig.isDebugEnabled) {
      DebugView.api().saveCache("startup", startupInfo)
    }
  }

  /**
   * 计算闪屏时间
   */
  fun computeSplashDuration() {
    // Nothing happens if the first activity has no record; otherwise an onCreateBegin of 1500 and
    // a splashCreateTime of 1200 give 300.
    MonitorMeta.pageCycle[MonitorMeta.firstActivityCode]?.onCreateBegin?.let {
      if (ApplicationInfo.hasSplash) {
        ApplicationInfo.splashDuration = it - ApplicationInfo.splashCreateTime
      }
    }
  }


}
