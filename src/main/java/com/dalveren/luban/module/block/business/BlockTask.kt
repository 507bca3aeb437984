/*
 * Watches main-looper dispatches for blocks and hands any block it detects to BlockHandleTask on a
 * single background thread. For every dispatch start it posts a watchdog task twice, at the first
 * and second configured delays, and the matching dispatch stop removes it, so only dispatches
 * still running after a delay trigger it. Input and idle-handler blocks reported from outside come
 * in through handleBlock and are posted to the same thread using the input sample rate.
 */
package com.dalveren.luban.module.block.business

import android.os.HandlerThread
import com.dalveren.luban.api.block.BlockModuleApi
import com.dalveren.luban.api.block.BlockType
import app.lazy.lazySync
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.looper.LooperMonitor
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.module.portal.BasePortalTask
import com.dalveren.luban.module.task.TaskProperty
import com.dalveren.luban.threads.AsyncHandler
import com.dalveren.luban.toggle.FeatureFlags
import app.context.AppContextHolder

class BlockTask(
  property: TaskProperty,
  private var hasDispatchStart: Boolean = false,
  private val valid: Boolean = true
) : BasePortalTask(property), LooperMonitor.Listener {

  private var pendingTask: BlockHandleTask? = null
  companion object {
    const val TAG = "BLOCK_Task"

    /**
     * One handler thread is created lazily and shared by every BlockTask instance.
     */
    private val blockHandler: AsyncHandler by lazySync {
      val handlerThread = HandlerThread("blockTask").apply { start() }
      AsyncHandler(handlerThread.looper)
    }

    /**
     * Kept in the companion, so each run overwrites the values for all instances.
     */
    var lastSampleRate: Int = 0
    var enabled: Boolean = true
  }

  override suspend fun run() {
    LLog.instance.logVerbose(TAG, "BlockTask run: $property")
    lastSampleRate = sampleRate
    enabled = property.isAttributesSampled
  }

  override fun onStart(msg: Any?) {
    try {
      val task = BlockHandleTask(sampleRate, BlockType.WATCH_DOG, null)
      pendingTask = task
      // The same runnable is posted at both delays; with the defaults, a dispatch stopped before
      // 900 ms cancels both posts, one stopped between 900 and 1000 ms runs it once, and a longer
      // one runs it twice.
      blockHandler.postDelayed(task, BlockConfig.firstDelayMillis)
      blockHandler.postDelayed(task, BlockConfig.secondDelayMillis)
    } catch (ignored: Throwable) {}
  }

  override fun onStop(msg: Any?) {
    // Only this instance's pending watchdog task is removed; other callbacks on the shared handler
    // stay queued.
    pendingTask?.let { blockHandler.removeCallbacks(it) }
    // Cleared so that a later stop with no matching start removes nothing.
    pendingTask = null
  }

  override fun isValid() = valid

  override fun isHasDispatchStart() = hasDispatchStart

  override fun setHasDispatchStart(hasDispatchStart: Boolean) {
    this.hasDispatchStart = hasDispatchStart
  }

  override fun onMessageStart(msg: Any?) {
    super.onMessageStart(msg)
  }

  override fun onMessageEnd(msg: Any?) {
    super.onMessageEnd(msg)
  }

  fun handleBlock(type: BlockType, stackTraces: Array<StackTraceElement>, startTime: Long, endTime: Long) {
    // Block types other than INPUT and IDLE_HANDLER are ignored here.
    if (type == BlockType.INPUT || type == BlockType.IDLE_HANDLER) {
      if (!FeatureFlags.instance
          .isBlockReportInputOn()) {
        LLog.instance
          .logVerbose(TAG, "blockReportInput is off, skip!")
        return
      }
      // The cast holds for tasks built by BlockTaskFactory, which always supplies a BlockMonitor
      // config even when the remote one is null.
      val sampleRate = (property.config as CcmsConfig.BlockMonitor).inputSampleRate
      blockHandler.post(BlockHandleTask(sampleRate, type, stackTraces, startTime = startTime, endTime = endTime))
    }
  }

  override suspend fun reportAllExistsData(scene: String) {
    var api: BlockModuleApi? = null
    try {
      api = SpearRegistry.obtain(BlockModuleApi::class.java)
    } catch (ignored: Throwable) {}
    // Not deployed yet: fall back to the registered provider, failing loudly in debug builds
    if (api == null) {
      if (AppContextHolder.isDebug) {
        // In debug builds a missing provider or a provider with the wrong type throws, so an
        // init-order mistake shows up at once.
        val provider = SpearRegistry.instance.providers[BlockModuleApi::class.java] as (() -> Any?)?
        api = provider?.invoke() as? BlockModuleApi
          ?: throw RuntimeException("get " + BlockModuleApi::class.java.name
            + " before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
      } else {
        // In release builds any failure leaves api null, and the report below is skipped.
        try {
          val provider = SpearRegistry.instance.providers[BlockModuleApi::class.java] as (() -> Any?)?
          api = provider?.invoke() as? BlockModuleApi
        } catch (ignored: Throwable) {}
      }
    }
    api?.reportExistsData()
  }

}
