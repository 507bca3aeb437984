/*
 * Connects the launch module API to the task system: taskFactory builds a LaunchTaskProvider from
 * the launch toggle and monitor config, and reportNow forwards a report source to the "LAUNCH"
 * task found in TaskManager.
 */
package com.dalveren.luban.module.launch.business

import com.dalveren.luban.api.launch.LaunchModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.toggle.FeatureFlags
import app.launch3.LaunchTask
import app.launch3.LaunchTaskProvider
import task.factory.TaskFactoryProvider

class LaunchModule : LaunchModuleApi, TaskFactoryProvider {

  companion object {
    private const val TAG = "LAUNCH_Module"
  }

  private var task: LaunchTask? = null

  /**
   * TaskManager is asked again on each access until it returns a task, which is then cached for
   * good; until then reportNow does nothing.
   */
  private val currentTask: LaunchTask?
    get() {
      if (task == null) {
        task = TaskManager.getTask("LAUNCH") as LaunchTask?
      }
      return task
    }

  override fun taskFactory(): TaskHolder {
    return LaunchTaskProvider(
        FeatureFlags.launchToggle(),
        CcmsConfig.launchMonitor
    )
  }

  override fun install() {
    LLog.logVerbose(TAG, "LaunchModule install")
  }

  override fun reportNow(reportSource: Int) {
    currentTask?.reportImmediately(reportSource)
  }
}
