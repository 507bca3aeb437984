/*
 * Plugs block (UI lag) reporting into the portal module framework: install sets the cache folder
 * name, taskFactory builds the BLOCK task from the current toggle and remote config, and the
 * remaining overrides supply the cache directory, event parser, reporter and lock used by the
 * shared reporting code. Block reports coming in through reportBlock are passed to the running
 * BLOCK task, so that task must already be registered with TaskManager.
 */
package com.dalveren.luban.module.block.business

import com.dalveren.luban.api.block.BlockModuleApi
import com.dalveren.luban.api.block.BlockType
import app.monitor2.ReportableEvent
import com.dalveren.luban.base.filecache.extension.makeDirsSafely
import com.dalveren.luban.base.filecache.service.CacheDirectory
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.filecache.strategy.CleanStrategies
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.anr.data.BlockInfo
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.module.portal.BasePortalModule
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.report.reporter_http.PortalReporter
import sampling.TaskSampler
import com.dalveren.luban.toggle.FeatureFlags
import java.io.File
import java.util.concurrent.locks.Lock

class BlockModule: BasePortalModule(), BlockModuleApi {

  companion object {
    /**
     * Assigned only in install, so fileCacheDir must not run before install or reading this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var FILE_DIR: String
    private const val TAG = "BLOCK_Module"
  }

  override fun fileCacheDir(): CacheDirectory {
    val cacheDir = FileCacheService
      .getCacheDir(
        FILE_DIR,
        true, cleanStrategy = CleanStrategies.lastTenStrategy)
    // Creates the directory on disk before it is handed out, so writers need not check for it.
    cacheDir.directory.makeDirsSafely()
    return cacheDir
  }

  override fun install() {
    FILE_DIR = "block"
    LLog.instance.logVerbose(TAG, "BlockModule install")
  }

  /**
   * The toggle and config are read when the factory is requested, not when the module is
   * installed.
   */
  override fun taskFactory(): TaskHolder = BlockTaskFactory(
    FeatureFlags.instance
      .isBlockMonitorOn(),
    CcmsConfig.instance
      .blockMonitor)

  override fun reportBlock(type: BlockType, stackTraces: Array<StackTraceElement>, startTime: Long, endTime: Long) {
    val llog = LLog.instance
    llog
      .logVerbose(TAG, "reportBlock")
    // This toggle is checked again in BlockTask.handleBlock, since the task can also be reached by
    // other callers.
    if (!FeatureFlags.instance
        .isBlockReportInputOn()) {
      llog
        .logVerbose(TAG, "reportBlock, toggle 'blockReportInput' is off, skip!")
      return
    }
    llog
      .logVerbose(TAG, "reportBlockStart")
    // "BLOCK" matches the task name set by BlockTaskFactory; when no such task is running, the
    // report is silently dropped.
    TaskManager.getTask("BLOCK")
      ?.let { task ->
        val blockTask = task as BlockTask
        blockTask.handleBlock(type, stackTraces, startTime, endTime)
      }
  }

  /**
   * 上报卡顿数据
   */
  override fun reportBlockData(file: File) {
    reportData(file)
  }

  override suspend fun reportExistsData() {
    reportAllExistsData()
  }

  override fun cacheDir(): CacheDirectory {
    return this.fileMgr
  }

  override fun canReport(): Boolean = true

  override fun createInfo(json: String): ReportableEvent {
    return BlockInfo(json)
  }

  /**
   * Returning null here and from extraReporter means block events carry no extra payload and use
   * no second reporter.
   */
  override fun createExtraInfo(): ReportableEvent? {
    return null
  }

  override fun extraReporter(
    eventUUID: String,
    file: File,
    appVersion: String,
    buildUuid: String
  ): TaskSampler? {
    return null
  }

  override fun reporter(): TaskSampler {
    return PortalReporter
      .instance
  }

  override fun fileLock(): Lock {
    return fileLock
  }


}
