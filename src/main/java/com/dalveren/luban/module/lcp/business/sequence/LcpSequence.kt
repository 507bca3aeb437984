/*
 * Records a time series of screen-coverage samples for one activity and serializes it into the LCP
 * report. Traversals call computeLcp, which gets a rate from LcpAreaRateCalculator, adds per-type
 * view counts from the trackers to build an LcpMoment, and stores it through recordMoment.
 * getNextCheckingStatus throttles traversals and eventually stops them, and finish stops them and
 * unregisters the collector. The shared sequence and flags are touched through synchronized
 * methods or volatile fields, and genSequence writes the JSON sequence and any screenshot into
 * LcpInfo.
 */
package com.dalveren.luban.module.lcp.business.sequence

import android.app.Activity
import android.os.SystemClock
import app.albedor.PageTrackingInitializer
import com.dalveren.luban.base.gson.GsonHelper
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.debugwindow.DebugView
import com.dalveren.luban.common.lcp.LcpScreenShot
import com.dalveren.luban.common.lcp.TraversalStatus
import com.dalveren.luban.common.lcp.ViewInfo
import com.dalveren.luban.common.lcp.ViewTreeTraversal
import com.dalveren.luban.common.lcp.ViewType
import com.dalveren.luban.common.lcp.getScreenHeight
import com.dalveren.luban.common.lcp.getScreenWidth
import com.dalveren.luban.module.lcp.data.LcpInfo
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.ThreadDispatchers
import com.dalveren.luban.toggle.FeatureFlags
import app.context.AppContextHolder
import lcp.tracker.ViewTracker
import kotlinx.coroutines.launch
import kotlin.math.abs

class LcpSequence(
  private val activity: Activity,
  private val lcpStartTime: Long,
  private val pageId: String?
) {
  private val threshold = LcpSequenceConfig.minCount
  private val interval = LcpSequenceConfig.maxDelay
  private val maxCount = LcpSequenceConfig.sampleRate
  private val timeout = LcpSequenceConfig.timeout
  /**
   * Total window after lcpStartTime, in uptime milliseconds, after which traversals stop; for
   * example 20 samples × 500 gives 10000 ms.
   */
  private val waiting = maxCount * timeout
  private val screenShotThreshold = LcpSequenceConfig.periodInterval
  /**
   * This is a var because recordMoment clears it once a screenshot capture has been launched.
   */
  private var needScreenShot = LcpSequenceConfig.shouldTakeScreenShot(
      pageId ?: PageTrackingInitializer.getPageInfoProvider().getPageIdFor(activity)
  )
  private val allowDuplicate = LcpSequenceConfig.isOverlapEnabled

  @Volatile
  private var isEnabled = LcpSequenceConfig.isSampleEnabled
  private val activityName = activity.componentName.toShortString()
  private val page by lazy {
    pageId ?: PageTrackingInitializer.getPageInfoProvider().getPageIdFor(activity)
  }

  @Volatile
  private var isFinished = false

  @Volatile
  private var lastCheckTime = 0L

  @Volatile
  private var firstRenderTime: Long = 0L

  private val sequence = ArrayList<LcpMoment>()
  private var screenShot: String = ""

  /**
   * The collector is registered only when sampling is enabled, and finish unregisters it under the
   * same condition.
   */
  private val collector = LcpSequenceCollector(timeout, this).apply { if (isEnabled) register(activity) }

  fun genSequence(outInfo: LcpInfo) {
    outInfo.lcpSequenceInfo = myCallback()
    outInfo.screenshotImageString = screenShot
  }

  /**
   * Finds the earliest sample that already matches the final rate: its rate is at least 2, the
   * last rate is within 15% of it, and the next sample is positive and within 15% of it. For rates
   * [10, 50, 52, 55], index 0 fails (45/10 = 4.5) and index 1 passes (5/50 and 2/50), which gives
   * (1, sample 50). The result is null for an empty list or a last rate that is not positive.
   */
  private fun findStableRate(list: List<LcpMoment>): Pair<Int, LcpMoment>? {
    if (list.isEmpty()) return null
    val lastSample = list.last()
    val lastRate = lastSample.areaRateInternal
    // when the last rate is not positive, there is no stable rate to wait for
    if (lastRate <= 0) return null

    // The last element is left out because it is the reference, and each candidate needs a
    // successor.
    val range = 0..list.size - 2
    range.forEach { index ->
      val sample = list[index]
      val rate = abs(sample.areaRateInternal)
      // ignore rates if it's too small, when rate is 0, +-1 make the 'reference' number huge!!!!
      if (sample.areaRateInternal < 2) return@forEach
      // make sure the last rate is within +-15% of [index]
      if (abs(lastRate - rate).toDouble() / rate < 0.15) {
        val nextRate = list[index + 1].areaRateInternal
        if (nextRate <= 0) return@forEach
        // make sure [index + 1] is within +-15% of [index]
        if (abs(nextRate - rate).toDouble() / rate < 0.15) {
          return Pair(index, list[index])
        }
      }
    }
    return null
  }

  fun computeLcp(viewList: List<ViewInfo>, collectors: List<ViewTracker>, collectedTime: Long, force: Boolean) {
    if (force) {
      LLog.instance.logVerbose("LcpSequence", "Force Computing LCP for Page[${page}]-Activity[${activityName}]...")
    } else {
      LLog.instance.logVerbose("LcpSequence", "Computing LCP for Page[${page}]-Activity[${activityName}]...")
    }
    // Negative status codes are recorded as ordinary samples, so the sequence can hold -1, -2 or
    // -3 entries.
    LcpAreaRateCalculator().calculateViewAreaRate(viewList, collectors, force) { areaRate, debugInfo ->
      recordRate(areaRate, collectors, collectedTime, force, debugInfo)
    }
  }

  @Synchronized
  fun myCallback(): String {
    val result = LcpSequenceSettings().apply {
      sequence = this@LcpSequence.sequence
      interval = this@LcpSequence.interval
      enabled = this@LcpSequence.isEnabled
      firstRenderTime = this@LcpSequence.firstRenderTime
      overlap = LcpSequenceConfig.isDebugEnabled
      repeat = this@LcpSequence.allowDuplicate
    }
    val myString = GsonHelper.toJson(result) ?: ""
    LLog.instance.logBox("LcpSequence", myString, "LCP Sequence:")
    if (AppContextHolder.defaultEnabled) {
      logSequence(result)
    }
    return myString
  }

  @Synchronized
  fun snapshot(): LcpSequenceResult {
    // Works on a copy, so the result is unaffected by later samples; the stable index is computed
    // only after sampling has finished.
    val list = ArrayList(this.sequence)
    if (!isFinished) {
      return LcpSequenceResult(list, lcpStartTime)
    } else {
      val stablePair = findStableRate(list)
      return LcpSequenceResult(list, lcpStartTime, stablePair?.first ?: -1)
    }
  }

  private fun recordRate(
    areaRate: Int,
    collectorList: List<ViewTracker>,
    timestamp: Long,
    isFinal: Boolean,
    debugInfo: DebugInfo2?
  ) {
    // Times are kept relative to lcpStartTime, so the timestamp must come from the same clock.
    val lcpTime = timestamp - lcpStartTime
    val newSample = LcpMoment(areaRate, lcpTime, debugInfo).apply {
      // If several trackers share a view type, the last one in the list sets the counts, and other
      // view types are ignored.
      collectorList.forEach {
        when (it.viewType) {
          ViewType.IMAGE -> {
            this.imageCount = it.drawCount
            this.loadedImageCount = it.visibleCount
          }
          ViewType.TEXT -> {
            this.textCount = it.drawCount
            this.loadedTextCount = it.visibleCount
          }
          ViewType.VIDEO -> {
            this.videoCount = it.drawCount
            this.loadedVideoCount = it.visibleCount
          }
          ViewType.WEB -> {
            this.webViewCount = it.drawCount
            this.loadedWebViewCount = it.visibleCount
          }
          else -> Unit
        }
      }
    }
    recordMoment(newSample, isFinal)
  }

  fun logSequence(lcpdata: LcpSequenceSettings) {
    val stablePair = findStableRate(lcpdata.sequence)
    val lcpTag = "LcpSequence_${page}"
    LLog.instance.logInfo(lcpTag, "sequenceIndex ${stablePair?.first},  lcpTime ${stablePair?.second?.time}, areaRate ${stablePair?.second?.areaRateInternal}")
  }

  @Synchronized
  fun recordMoment(newSample: LcpMoment, isFinal: Boolean) {
    // 0 means unset, so the first recorded sample fixes the first render time.
    if (firstRenderTime == 0L) firstRenderTime = newSample.time

    if (sequence.isEmpty()) {
      sequence.add(newSample)
      updateDebugView(newSample)
      LLog.instance.logInfo("LcpSequence", "Record LCP: $newSample")
      return
    }

    val newTime = newSample.time
    // Takes at most one screenshot per sequence, when the page is still blank after screenShotThreshold ms;
    // the flag is cleared before launching so later samples cannot start another capture.
    if (needScreenShot && newTime > screenShotThreshold && newSample.areaRateInternal <= 0 && screenShot.isBlank()) {
      // 1. 计算LCP之前生命周期+渲染已经大于阈值
      // 2. 面积占比不大于0
      // 3. 截图为空
      needScreenShot = false
      SafeGlobalScope.launch(ThreadDispatchers.computeDispatcher) {
        screenShot = LcpScreenShot().captureScreenShotBase64(activity)
        LLog.instance.logInfo("LcpSequence", "Attached ScreenShot, Page[${page}], Size: ${screenShot.length / 1000}KB")
      }
    }

    // With duplicates allowed, a non-final sample that repeats the last rate is dropped. Otherwise
    // samples are bucketed by interval: with interval 100, times 250 and 280 both fall in bucket
    // 2, so 280 replaces 250.
    if (allowDuplicate) {
      if (!isFinal) {
        val lastSample = sequence.last()
        if (lastSample.areaRateInternal == newSample.areaRateInternal) {
          return
        }
      }
    } else {
      val lastSample = sequence.last()
      val lastInterval = lastSample.time / interval
      val newInterval = newTime / interval
      if (newInterval == lastInterval) {
        sequence.removeLastOrNull()
      }
    }

    // Once maxCount samples exist, the newest replaces the last one and sampling is marked
    // finished, which stops traversals. A final sample skips this cap and the debug view update.
    if (!isFinal) {
      if (sequence.size >= maxCount) {
        sequence.removeLastOrNull()
        isFinished = true
      }

      this.updateDebugView(newSample)
    }

    sequence.add(newSample)

    LLog.instance.logInfo("LcpSequence", "Record LCP: $newSample")
  }

  fun getNextCheckingStatus(): TraversalStatus {
    // The first call only starts the throttle clock and lets the traversal run.
    if (!isEnabled) return TraversalStatus.STOP
    else if (isFinished) return TraversalStatus.STOP
    val now = SystemClock.uptimeMillis()
    if (lastCheckTime == 0L) {
      lastCheckTime = now
      return TraversalStatus.CONTINUE
    }
    val diff = now - lastCheckTime
    // Past the waiting window, sampling is marked finished. Otherwise a traversal runs only when
    // more than threshold ms have passed since the last one; if not, it is skipped.
    return if (now - lcpStartTime > waiting) {
      isFinished = true
      TraversalStatus.STOP
    } else if (diff > threshold) {
      lastCheckTime = now
      TraversalStatus.CONTINUE
    } else {
      TraversalStatus.SKIP
    }
  }

  fun finish() {
    if (!isEnabled) return
    isFinished = true
    collector.unregister(activity)
  }

  private fun updateDebugView(newSample: LcpMoment) {
    val debugView = DebugView
    // Any Throwable from the debug window is caught and printed, so recording goes on.
    try {
      if (FeatureFlags.isDebugWindowEnabled) {
        debugView.api?.updateStatus(
            "LCP", """
            Lcp Rate: ${newSample.areaRateInternal}%
            Lcp Time: ${newSample.time} ms

            Screen Width: ${getScreenWidth()}
            Screen Height: ${getScreenHeight()}
            Image Count: loaded ${newSample.loadedImageCount}, visible ${newSample.imageCount}
            Text Count: loaded ${newSample.loadedTextCount}, visible ${newSample.textCount}
            Video Count: loaded ${newSample.loadedVideoCount}, visible ${newSample.videoCount}
            """.trimIndent()
        )
      }
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }

  /**
   * Builds a traversal over this activity with this sequence's collector as the only tracker.
   */
  fun createTraversalCallback(): (() -> Unit)? {
    return ViewTreeTraversal.collectViewInfo(activity, true, listOf(collector))
  }

  companion object
}
