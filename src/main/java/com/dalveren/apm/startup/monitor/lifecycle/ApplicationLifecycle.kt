/*
 * Stamps the start and end of Application attach and create into ApplicationInfo with
 * elapsedRealtime, so all stamps share one clock and give durations: an attach begin of 1000 and
 * an end of 1040 means 40 ms. Calling a hook again overwrites its stamp.
 */
package com.dalveren.apm.startup.monitor.lifecycle

import android.os.SystemClock
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.startup.monitor.meta.ApplicationInfo

internal object ApplicationLifecycle {
  private const val TAG = "StartupLoadingMonitor"

  fun onAttachBegin() {
    ApplicationInfo.appAttachBegin = SystemClock.elapsedRealtime()
    ApmLog.debug(TAG, "Record onAttachBegin")
  }

  fun onAttachEnd() {
    ApplicationInfo.appAttachEnd = SystemClock.elapsedRealtime()
    ApmLog.debug(TAG, "Record onAttachEnd")
  }

  fun onAppCreateBegin() {
    ApplicationInfo.appCreateBegin = SystemClock.elapsedRealtime()
    ApmLog.debug(TAG, "Record onAppCreateBegin")
  }

  fun onAppCreateEnd() {
    ApplicationInfo.appCreateEnd = SystemClock.elapsedRealtime()
    ApmLog.debug(TAG, "Record onAppCreateEnd")
  }
}
