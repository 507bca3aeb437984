/*
 * Drives sampled frame-rate monitoring for pages and named scenarios. run() makes the sampling
 * decision, starts FrameManager, applies the UI monitor config thresholds and creates the
 * FpsCollector shared with SceneMonitor. Until then isSampled is false and every entry point
 * returns early. Home-activity tabs are tracked through onTabShow and onTabHide, keyed by
 * currentPage, while other activities start and stop monitoring on resume and pause. Each public
 * entry point wraps its work in runCatching, so errors there are swallowed.
 */
package com.dalveren.luban.module.fps.business

import android.app.Activity
import android.view.MotionEvent
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.lifecircle.ActivityLifecycleListener
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.module.fps.business.monitors.FpsCollector
import com.dalveren.luban.module.fps.business.monitors.FrameMonitorImpl
import com.dalveren.luban.module.fps.business.monitors.SceneMonitor
import com.dalveren.luban.module.task.BaseTask
import com.dalveren.luban.module.task.TaskProperty
import com.dalveren.luban.toggle.FeatureFlags
import app.fps.monitor.FpsHandler
import app.fps.monitor.FrameManager
import app.fps.monitor.FrameRateConfig
import app.lazy.lazySync
import app.albedor.PageTrackable
import app.albedor.PageTrackingProvider
import sampling.TaskSampler

class FpsTask(property: TaskProperty) : BaseTask(property), ActivityLifecycleListener {
    private var isSampled: Boolean = false

    /**
     * Page id of the home tab being monitored, or null. A second show before a matching hide is
     * ignored, and a hide for another tab leaves monitoring running.
     */
    private var currentPage: String? = null

    private var monitor: FpsCollector? = null

    /**
     * Separate sampling roll for single-scroll pages, combined with the page list in onTabShow.
     */
    private var isTabSampled = false

    /**
     * Scenarios that passed their per-scenario sample roll; start and stop calls for any other
     * name are ignored.
     */
    private val hitScenarios = HashSet<String>()
    /**
     * Home tab page ids that are never tracked as tabs.
     */
    private val invalidTabPages: Set<String> by lazySync {
        hashSetOf(
            "shopee/HOME_PAGE_FLOATING_BANNER",
        )
    }

    private fun isBaseActivity(activity: Activity): Boolean {
        return AppUtils.getAppInfoProvider()?.isBaseActivity(activity) ?: false
    }

    private fun isHomeActivity(activity: Activity): Boolean {
        return AppUtils.getAppInfoProvider()?.isHomeActivity(activity) ?: false
    }

    /**
     * For example, a home activity whose page id is the single listed one gives false, so that tab
     * neither starts nor stops monitoring.
     */
    private fun isTrackableTab(activity: Activity, pageTracking: PageTrackingProvider): Boolean {
        return isHomeActivity(activity) && !invalidTabPages.contains(pageTracking.getPageTrackingInfo().pageId)
    }

    fun dispatchTouchEvent(activity: Activity, ev: MotionEvent?) {
        runCatching {
            if (isSampled) {
                monitor?.onTouchEvent(activity, ev)
            }
        }
    }

    fun onTabHide(activity: Activity, pageTracking: PageTrackingProvider) {
        runCatching {
            if (!isSampled || !isTrackableTab(activity, pageTracking)) {
                return@runCatching
            }

            val tabName = pageTracking.getPageTrackingInfo().pageId
            if (currentPage == tabName) {
                if (LLog.isEnabled()) {
                    LLog.logVerbose(TAG, "onTabHide $currentPage")
                }
                monitor?.stopMonitor(activity, pageTracking)
                // Hiding the tab also ends every running scenario, as a pause does.
                SceneMonitor.disableAllScenesAsync()
                currentPage = null
            }
        }
    }

    fun onTabShow(activity: Activity, pageTracking: PageTrackingProvider) {
        runCatching {
            if (!isSampled || !isTrackableTab(activity, pageTracking)) {
                return@runCatching
            }

            if (currentPage == null) {
                val tabName = pageTracking.getPageTrackingInfo().pageId
                currentPage = tabName
                (property.config as? CcmsConfig.UiMonitor)?.let {
                    // True only when this task hit singleScrollSample and the tab is listed; a
                    // null list gives false.
                    FpsHandler.isDirectRunAllowed = isTabSampled && it.singleScrollPages?.contains(tabName) == true
                }
                if (LLog.isEnabled()) {
                    LLog.logVerbose(TAG, "onTabShow $currentPage")
                }
                updateTabPageState(activity, pageTracking)
                // Touch events are collected only for base activities.
                monitor?.startMonitor(activity = activity, isMonitorTouch = isBaseActivity(activity))
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        runCatching {
            // Home activities are skipped here because their tabs start and stop monitoring
            // through onTabShow and onTabHide.
            if (!isSampled || isHomeActivity(activity)) {
                return@runCatching
            }
            monitor?.stopMonitor(activity)
            SceneMonitor.disableAllScenesAsync()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        runCatching {
            if (!isSampled || isHomeActivity(activity)) {
                return@runCatching
            }
            updateTabPageState(activity)
            monitor?.startMonitor(activity = activity, isMonitorTouch = isBaseActivity(activity))
        }
    }

    private fun updateTabPageState(activity: Activity?, pageTracking: PageTrackingProvider? = null) {
        // FpsTaskFactory supplies a UiMonitor, a default one when its config is null. An empty
        // list leaves detection untouched.
        val tabPages = (property.config as CcmsConfig.UiMonitor).noDetectScrollingPageList
        if (tabPages.isEmpty()) {
            return
        }

        // Prefers the explicit provider's page id, then the activity's own if it is PageTrackable;
        // with neither, or with an empty id, nothing changes.
        val pageName = pageTracking?.getPageTrackingInfo()?.pageId
            ?: activity?.takeIf { it is PageTrackable }?.let { (it as PageTrackable).getPageTracking().getPageTrackingInfo().pageId }
            ?: return
        if (pageName.isEmpty()) {
            return
        }

        // Example: with the list [A, B], page A turns detection off and page C turns it on.
        FrameManager.setNeedDetect(!tabPages.contains(pageName))
    }

    fun startScene(scenario: String, disableAutoUpload: Boolean) {
        runCatching {
            if (!isSampled || scenario.isBlank()) {
                return@runCatching
            }
            if (hitScenarios.contains(scenario)) {
                SceneMonitor.enableSceneAsync(scenario, true, 100, disableAutoUpload)
            } else {
                if (LLog.isEnabled()) {
                    LLog.logVerbose(TAG, "$scenario does not hit sample")
                }
            }
        }
    }

    fun stopScene(scenario: String) {
        runCatching {
            if (!isSampled || scenario.isBlank()) {
                return@runCatching
            }
            if (hitScenarios.contains(scenario)) {
                SceneMonitor.disableSceneAsync(scenario)
            }
        }
    }

    override suspend fun run() {
        // Rolled against the task's sampleRate; everything below runs only when it hits.
        isSampled = TaskSampler.shouldSample(sampleRate)
        if (LLog.isEnabled()) {
            LLog.logVerbose(TAG, "FpsTask run $property mIsInstalled:$isSampled")
        }
        if (isSampled) {
            FrameManager.start()

            // 配置帧率
            if (property.config is CcmsConfig.UiMonitor) {
                with(property.config as CcmsConfig.UiMonitor) {
                    if (bucketList.isNotEmpty()) {
                        // An empty bucket list keeps FrameRateConfig as it was.
                        FrameRateConfig.frameRates = bucketList
                        FrameRateConfig.isEnabled = true
                    }
                    // Scaled by one million, so a threshold of 16 becomes 16000000.
                    FrameMonitorImpl.updateFrameThreshold(triggerFrameGraphThreshold * 1000000)
                    FrameMonitorImpl.updateDropThreshold(fpsMinThreshold)
                }
            }
            val mainCollector = FpsCollector(
                property.isToggleOn,
                100,
                FeatureFlags.isDebugWindowEnabled()
            )
            // The same collector is registered with SceneMonitor and kept as monitor, so tab,
            // lifecycle and scenario calls feed one instance.
            SceneMonitor.setMainCollector(mainCollector)
            monitor = mainCollector
            if (property.config is CcmsConfig.UiMonitor) {
                with(property.config as CcmsConfig.UiMonitor) {
                    scenarioSampleRates.forEach {
                        // Each scenario rolls independently, so any subset, from none to all, may
                        // be enabled.
                        if (TaskSampler.shouldSample(it.sampleRate)) {
                            hitScenarios.add(it.scenario)
                            if (LLog.isEnabled()) {
                                LLog.logVerbose(TAG, "FpsTask run scenario:${it.scenario} hit sample")
                            }
                        } else {
                            if (LLog.isEnabled()) {
                                LLog.logVerbose(TAG, "FpsTask run scenario:${it.scenario} does not hit sample")
                            }
                        }
                    }
                    // Qualified so the assignment targets the task's field inside the config
                    // receiver scope.
                    this@FpsTask.isTabSampled = TaskSampler.shouldSample(singleScrollSample)
                    FpsHandler.minSampleCount = singleScrollLength
                    // Both values are written to FpsHandler's shared settings, not to per-task
                    // state.
                    FpsHandler.reportTimeoutMs = singleScrollStringLength
                }
            }
        }
    }

    companion object {
        private const val TAG = "FPS_Task"
    }
}
