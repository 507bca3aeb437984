/*
 * Measures how long each non-transparent activity, and each tracked tab inside it, takes from
 * model creation until a report, and sends one report per model. Each activity gets an LcpModel
 * keyed by its hashCode when it is created or gets a new intent, and onTabShow adds child models
 * to its tabInfo. reportActivity reports the activity model and then its tab models. Each report
 * fills the LcpInfo fields and sends them on an IO coroutine. run() must come first: it loads the
 * config and sets sampled, and until sampled is true every lifecycle hook and report entry point
 * returns early.
 */
package com.dalveren.luban.module.lcp.business

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.facebook.react.uimanager.ThemedReactContext
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.debugwindow.DebugView
import com.dalveren.luban.common.lcp.LcpHelper
import com.dalveren.luban.common.lifecircle.ActivityLifecycleListener
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.common.utils.screen.ScreenUtils
import com.dalveren.luban.module.lcp.business.sequence.LcpSequence
import com.dalveren.luban.module.lcp.business.sequence.LcpSequenceConfig
import com.dalveren.luban.module.lcp.business.sequence.LcpSequenceResult
import com.dalveren.luban.module.lcp.data.LcpInfo
import com.dalveren.luban.module.lcp.data.LcpPbInfo
import com.dalveren.luban.module.task.BaseTask
import com.dalveren.luban.module.task.TaskProperty
import com.dalveren.luban.report.reporter_pb.PbReporter
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.ThreadDispatchers
import com.dalveren.luban.toggle.FeatureFlags
import app.context.AppContextHolder
import kotlinx.coroutines.launch
import app.lazy.lazySync
import app.albedor.PageTrackingInitializer
import app.albedor.PageTrackingProvider
import sampling.TaskSampler

class LcpTask constructor(property: TaskProperty) : BaseTask(property), ActivityLifecycleListener {
  /**
   * One model per activity or per tab page. lcpViewWillAppearTime is taken when the model is
   * constructed and is the start point for lcpUserTime. Readers lock on tabInfo, which maps a
   * tab's page id to its own model.
   */
  data class LcpModel constructor(
      val activity: Activity,
      val pageId: String?,
      val activityHasCode: Int,
      var lcpInfo: LcpInfo,
      var isTransparentActivity: Boolean = false,
      val lcpViewWillAppearTime: Long = SystemClock.uptimeMillis(),
      val tabInfo: MutableMap<String, LcpModel> = mutableMapOf(),
      var currentPageId: String? = null,
      var isLayout: Boolean = false
  ) {

    /**
     * Built once per model from the same activity, start time and pageId, so a tab model's
     * sequence is separate from its activity's.
     */
    val sequence = LcpSequence(activity, lcpViewWillAppearTime, pageId)
  }

  /**
   * Keyed by activity.hashCode(). Entries come from onActivityCreated or onActivityNewIntent and
   * are removed in onActivityDestroyed, which also drops that activity's tab models.
   */
  private val activityModels = mutableMapOf<Int, LcpModel>()

  /**
   * Written only by run(). While it is false, the lifecycle hooks, reportAppear and onTabShow do
   * nothing.
   */
  var sampled = false

  companion object {
    private const val TAG = "LCP_Task"

    /**
     * These companion values are overwritten from the config in run(), so they are shared by every
     * instance.
     */
    var lcpScoreThreshold: Double = 0.9
    var lcpScoreWindow: Double = 0.9
    var lcpScoreLimit: Double = 0.9
    var lcpDebugEnabled = false
    var enableReport = true

    /**
     * Process-wide set of toPage ids that have been reported once. The first report for a page id
     * sets firstReported to true, and later reports set it to false.
     */
    private val reportedPageIds = mutableSetOf<String>()
  }

  private val screenWidth: Int by lazySync { ScreenUtils().getScreenWidth() }
  private val screenHeight: Int by lazySync { ScreenUtils().getScreenHeight() }

  // page ids excluded from LCP tracking
  private val skipPageIds: MutableSet<String> = mutableSetOf()

  // React Native views carry a ThemedReactContext instead of the activity itself
  fun findActivity(view: View): Activity? {
    return when (view.context) {
      is Activity -> view.context as Activity
      is ThemedReactContext -> (view.context as ThemedReactContext).currentActivity
      else -> null
    }
  }

  fun getModel(activity: Activity): LcpModel? {
    return activityModels[activity.hashCode()]
  }

  /**
   * Returns -1 when there is no current model, 1 when it is not yet reported, and 0 once it is.
   */
  fun reportStatus(): Int {
    val model = currentModel() ?: return -1
    return if (!model.lcpInfo.hasReported) {
      1
    } else {
      0
    }
  }

  fun findSequence(actHashCode: Int): LcpSequenceResult? {
    return findModelByHash(actHashCode)?.sequence?.snapshot()
  }

  /**
   * Finds the activity from the page tracker's activityHash, then prefers the current tab's model.
   * For example, if currentPageId is "home" and tabInfo holds "home", the tab model is returned;
   * if the map lacks that id, the activity model is returned.
   */
  fun currentModel(): LcpModel? {
    val activityModel =
        activityModels[PageTrackingInitializer.getPageInfoProvider().activityHash]
            ?: return null
    activityModel.currentPageId ?: return activityModel
    synchronized(activityModel.tabInfo) {
      return activityModel.tabInfo[activityModel.currentPageId ?: ""] ?: return activityModel
    }
  }

  /**
   * Resolves a model the same way as currentModel, but starts from the given hash instead of the
   * tracker's.
   */
  fun findModelByHash(actHashCode: Int): LcpModel? {
    val activityModel = activityModels[actHashCode] ?: return null
    activityModel.currentPageId ?: return activityModel
    synchronized(activityModel.tabInfo) {
      return activityModel.tabInfo[activityModel.currentPageId ?: ""] ?: return activityModel
    }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    if (!sampled) return
    super.onActivityCreated(activity, savedInstanceState)
    val isTransparentActivity =
        PageTrackingInitializer.getPageInfoProvider().isTransparent(activity)
    LLog.logVerbose(
        TAG,
        "onActivityCreated->${activity.javaClass.name}, isTransparentActivity->$isTransparentActivity")

    // Transparent activities get no model, so nothing is ever reported for them.
    if (isTransparentActivity == false) {
      // A second create for a hash that is already tracked removes the entry and returns, leaving
      // no model for that hash.
      if (activityModels.contains(activity.hashCode())) {
        activityModels.remove(activity.hashCode())
        return
      }
      activityModels[activity.hashCode()] =
          LcpModel(
              activity = activity,
              pageId = null,
              activityHasCode = activity.hashCode(),
              lcpInfo = LcpInfo(),
              isTransparentActivity = isTransparentActivity)
      if (AppContextHolder.defaultEnabled)
          LLog.logVerbose(
              TAG,
              "onActivityCreated $activity#${activity.hashCode()} ${activityModels[activity.hashCode()]?.lcpViewWillAppearTime} ")
    }
  }

  fun onActivityNewIntent(activity: Activity) {
    if (!sampled) return
    val isTransparentActivity =
        PageTrackingInitializer.getPageInfoProvider().isTransparent(activity)
    LLog.logVerbose(
        TAG,
        "onActivityNewIntent->${activity.javaClass.name}, isTransparentActivity->$isTransparentActivity")

    if (isTransparentActivity == false) {
      // Unlike onActivityCreated, this replaces any existing model with a fresh one, so timing
      // restarts from the new intent.
      if (activityModels.contains(activity.hashCode())) {
        activityModels.remove(activity.hashCode())
      }

      activityModels[activity.hashCode()] =
          LcpModel(
              activity = activity,
              pageId = null,
              activityHasCode = activity.hashCode(),
              lcpInfo = LcpInfo(),
              isTransparentActivity = isTransparentActivity)
      if (AppContextHolder.defaultEnabled)
          LLog.logVerbose(
              TAG,
              "onActivityNewIntent $activity#${activity.hashCode()} ${activityModels[activity.hashCode()]?.lcpViewWillAppearTime}")
    }
  }

  override fun onActivityPaused(activity: Activity) {
    if (!sampled) return
    super.onActivityPaused(activity)
    // Pause and stop both report with source 2.0. Because reportModel skips models already marked
    // reported, the stop after a pause sends nothing again for them.
    reportActivity(activity, 2.0)
  }

  override fun onActivityStopped(activity: Activity) {
    if (!sampled) return
    super.onActivityStopped(activity)
    reportActivity(activity, 2.0)
  }

  override fun onActivityDestroyed(activity: Activity) {
    if (!sampled) return
    super.onActivityDestroyed(activity)
    activityModels.remove(activity.hashCode())
  }

  /**
   * Copies the monitor config into the companion fields and LcpSequenceConfig, then decides
   * sampling. The skip list is filled only for sampled sessions.
   */
  override suspend fun run() {
    super.run()
    LLog.logVerbose(TAG, "LcpTask run $property")
    val config = property.config as CcmsConfig.LcpMonitor
    lcpScoreThreshold = config.diffPercentWidth
    lcpScoreWindow = config.diffPercentHeight
    lcpScoreLimit = config.diffPercentY
    lcpDebugEnabled = config.bannerToggle
    enableReport = config.sequencePeriodEnable
    LcpSequenceConfig.setConfig(config)
    sampled = TaskSampler.shouldSample(sampleRate)

    if (!sampled) return
    skipPageIds.addAll(config.tabViewBlackList)
  }

  fun reportAppear(activity: Activity) {
    if (sampled) {
      // Source 1.0 marks a report triggered by the page appearing.
      reportActivity(activity, 1.0)
    }
  }

  fun reportActivity(activity: Activity, source: Double) {
    getModel(activity)?.let { model ->
      activityModels[activity.hashCode()]?.lcpInfo?.dreBundleVersion =
          (AppUtils.getAppInfoProvider()?.getDreBundleVersion(activity) ?: "")
      reportModel(activity, model, source)

      // The tab models are copied under the lock, so reporting iterates a stable copy while
      // tabInfo may change.
      val mapClone = mutableMapOf<String, LcpModel>()
      synchronized(model.tabInfo) { mapClone.putAll(model.tabInfo) }

      mapClone.entries.forEach {
        reportModel(activity, it.value, source)
        if (AppContextHolder.defaultEnabled)
            LLog.logVerbose(
                TAG,
                "report tabModel:${it.value} hasReported:${it.value.lcpInfo.hasReported} isTransparentActivity:${it.value.isTransparentActivity}")
      }
      // Also marks the activity model as reported when reportModel's block failed before setting
      // the flag, so later pause or stop calls do not retry it.
      model.lcpInfo.hasReported = true
    }
  }

  fun reportModel(activity: Activity, model: LcpModel, reportSource: Double) {
    // Only unreported, non-transparent models are sent. Every other model still has its sequence
    // finished.
    if (!model.lcpInfo.hasReported && !model.isTransparentActivity) {
      runCatching {
        model.sequence.finish()
        // The flag is set before the async work, so a repeat call for the same model takes the
        // else branch.
        model.lcpInfo.hasReported = true
        if (LcpSequenceConfig.isRepeatEnabled) {
          model.sequence.createTraversalCallback()?.invoke()
        }
        val lcpInfo =
            model.lcpInfo.apply {
              this.reportSource = reportSource
              isLayout = model.isLayout
              // For example, a model created at uptime 10000 ms and reported at 12500 ms gets an
              // lcpUserTime of 2500.
              lcpUserTime = SystemClock.uptimeMillis().toDouble() - model.lcpViewWillAppearTime

              this.fromPage = PageTrackingInitializer.getPageInfoProvider().fromPageId
              // Tab models carry their own pageId. Activity models have a null pageId, so the page
              // id comes from the tracker.
              this.toPage = model.pageId ?: PageTrackingInitializer.getPageInfoProvider().getPageIdFor(activity)
              this.eventId = LcpHelper.getPageUUID(this.toPage, activity)
              this.firstReported = !reportedPageIds.contains(this.toPage)
              if (this.firstReported) {
                reportedPageIds.add(this.toPage)
              }
            }

        // The outer runCatching covers only the synchronous steps. Failures inside the coroutine
        // are caught by the inner runCatching.
        SafeGlobalScope.launch(ThreadDispatchers.ioDispatcher) {
          runCatching {
            if (AppContextHolder.defaultEnabled)
                LLog.logVerbose(
                    TAG,
                    "report $reportSource  pageId=${model.pageId ?: PageTrackingInitializer.getPageInfoProvider().getPageIdFor(activity)} activity=$activity#${activity.hashCode()} lcpViewWillAppearTime=${model?.lcpViewWillAppearTime}")
            // lcpInfo is the same object as model.lcpInfo, because apply returns its receiver. So
            // the sequence data written here is included in the report below.
            model.sequence.genSequence(model.lcpInfo)
            PbReporter.report(LcpPbInfo(lcpInfo), property.isToggleOn, 100)
            LLog.logJson(TAG, lcpInfo, "collect lcp info:")

            runCatching {
              if (FeatureFlags.isDebugViewEnabled()) DebugView.api?.saveCache("LCP", lcpInfo)
            }
                .onFailure { it.printStackTrace() }
          }
        }
      }
    } else {
      model.sequence.finish()
      LLog.logVerbose(TAG, "report no, return ")
    }
  }

  fun onActivityLeft(activity: Activity) {}

  /**
   * Acts only when sampled, when the view resolves to an activity that has a model, when
   * shouldBeLcp is true and when the page id is not in the skip list.
   */
  fun onTabShow(view: View, pageTracking: PageTrackingProvider, shouldBeLcp: Boolean) {
    if (sampled) {
      val activity = findActivity(view)

      val pageId = pageTracking.getPageTrackingInfo().pageId
      if (activity != null && shouldBeLcp && !skipPageIds.contains(pageId)) {
        getModel(activity)?.let { model ->
          model.currentPageId = pageId
          // The first show of a page id creates its tab model and keeps it current. Showing an id
          // already in tabInfo clears currentPageId, so currentModel and findModelByHash fall back
          // to the activity model.
          if (!model.tabInfo.containsKey(pageId)) {
            model.tabInfo[pageId] =
                LcpModel(
                    activity = activity,
                    pageId = pageId,
                    activityHasCode = activity.hashCode(),
                    lcpInfo = LcpInfo())
            if (AppContextHolder.defaultEnabled)
                LLog.logVerbose(
                    TAG,
                    "OnTabShow view:$view pageTracking:${pageTracking.getPageTrackingInfo().pageId} activity:$activity#${activity.hashCode()} lcpViewWillAppearTime:${model.tabInfo[pageId]?.lcpViewWillAppearTime}")
          } else {
            model.currentPageId = null
          }
        }
      }
    }
  }

  fun onTabHide(view: View, pageTracking: PageTrackingProvider) {}
}
