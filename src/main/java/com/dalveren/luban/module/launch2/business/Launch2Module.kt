/*
 * Adapts the launch2 module API to two back ends. App attach and onCreate timestamps, page id,
 * custom endpoints and extra info go straight to AppLaunchTracker, while touch, key, fully-drawn,
 * enter-animation and report calls go to the "LAUNCH2" task fetched from TaskManager. taskFactory
 * supplies a Launch2TaskFactory built from the launch2 toggle and monitor config. Activity-level
 * calls do nothing while no task is registered.
 */
package com.dalveren.luban.module.launch2.business

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import com.dalveren.luban.api.launch2.Launch2ModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.toggle.FeatureFlags
import task.factory.TaskFactoryProvider
import app.launch.AppLaunchTracker

class Launch2Module : Launch2ModuleApi, TaskFactoryProvider {

  companion object {
    private const val TAG = "LAUNCH2_Module"
  }

  private var task: Launch2Task? = null

  /**
   * A null lookup is not cached, so early events simply retry on the next call until the task
   * exists.
   */
  private val currentTask: Launch2Task?
    get() {
      if (task == null) {
        task = TaskManager.getTask("LAUNCH2") as Launch2Task?
      }
      return task
    }

  override fun taskFactory(): TaskHolder {
    return Launch2TaskFactory(
        FeatureFlags.launch2Toggle(),
        CcmsConfig.launchMonitor2
    )
  }

  override fun install() {
    LLog.logVerbose(TAG, "Launch2Module install")
  }

  /**
   * Touch, key-down, dispatched key and onTouchEvent calls all record the same interaction; the
   * event contents are not passed on.
   */
  override fun dispatchTouchEvent(activity: Activity, ev: MotionEvent) {
    currentTask?.recordUserInteract(activity)
  }

  override fun dispatchKeyEvent(activity: Activity, event: KeyEvent) {
    currentTask?.recordUserInteract(activity)
  }

  override fun onActivityReportFullyDrawn(activity: Activity) {
    currentTask?.recordReportFullyDrawn(activity)
  }

  override fun onActivityEnterAnimationComplete(activity: Activity) {
    currentTask?.recordEnterAnimationComplete(activity)
  }

  override fun reportNow(activity: Activity, source: Int) {
    currentTask?.reportOnUserAction(activity, source)
  }

  /**
   * Only the tracker is notified; the Application argument is not forwarded.
   */
  override fun onAppOnCreateStart(application: Application) {
    AppLaunchTracker.onAppCreateStart()
  }

  override fun onAppOnCreateEnd(application: Application) {
    AppLaunchTracker.onAppCreateEnd()
  }

  /**
   * Both timestamps pass through unchanged; the context is unused.
   */
  override fun onAppAttachStart(context: Context, appAttachStartTimestamp: Long, appNewTimestamp: Long) {
    AppLaunchTracker.markAppAttachStart(appAttachStartTimestamp, appNewTimestamp)
  }

  override fun onAppAttachEnd(context: Context) {
    AppLaunchTracker.markAppAttachEnd()
  }

  override fun setLaunch2Page(businessId: String) {
    AppLaunchTracker.setBusinessId(businessId)
  }

  // 设置自定义阶段
  override fun setLaunch2Endpoint(businessId: String, endpoint: Long) {
    AppLaunchTracker.putEndpointValue(businessId, endpoint)
  }

  override fun setExtraInfo1(info: Map<String, Any>) {
    AppLaunchTracker.setExtraInfo1(info)
  }

  override fun setExtraInfo2(info: Map<String, Any>) {
    AppLaunchTracker.setExtraInfo2(info)
  }

  override fun onTouchEvent(activity: Activity, event: MotionEvent) {
    currentTask?.recordUserInteract(activity)
  }

  override fun onKeyDown(activity: Activity, keyCode: Int, event: KeyEvent) {
    currentTask?.recordUserInteract(activity)
  }

}
