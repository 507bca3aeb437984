/*
 * Measures how long each activity takes from creation to its first resume and starts a
 * PageLoadingDetector for that page. onActivityCreated stores a start time in the shared
 * pageInfoMap, keyed by the activity's hashCode. onActivityResumed builds a separate
 * PageLoadingInfo with page ids, the UI stack and the load time, then hands it to a new detector.
 * run must execute first: it sets the PageLoadingMetrics flags that gate onActivityCreated and the
 * static PageLoadingInfo config. React Native messages pass through to RnMessageCollector.
 */
package com.dalveren.luban.module.pageloading.business

import android.app.Activity
import android.os.Bundle
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.lifecircle.ActivityLifecycleListener
import com.dalveren.luban.common.rn_bridge.AddonCallback
import com.dalveren.luban.module.pageloading.data.PageLoadingInfo
import com.dalveren.luban.module.task.BaseTask
import com.dalveren.luban.module.task.TaskProperty
import sampling.TaskSampler
import app.albedor.PageTrackingInitializer
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class PageLoadingTask(property: TaskProperty, val newMethod: Boolean) : BaseTask(property), ActivityLifecycleListener, AddonCallback {

    companion object {
        /**
         * Shared by all task instances and keyed by activity.hashCode(), so an entry is found
         * again only for the same activity object.
         */
        val pageInfoMap = ConcurrentHashMap<Int, PageLoadingInfo>()
    }

    var detector: PageLoadingDetector? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)

        // Skips tracking when metrics are disabled, when this activity falls outside the sample,
        // or when the page is listed in the config's page_black_list.
        if (!PageLoadingMetrics.isEnabled() || !TaskSampler.shouldSample(PageLoadingMetrics.getSampleRate()) || PageLoadingChecker.isTrackedPage(activity)) {
            return
        }
        var pageInfo = PageLoadingInfo()
        pageInfo.techStartTime = System.currentTimeMillis()
        pageInfo.hashCode = activity.hashCode()
        pageInfoMap.put(pageInfo.hashCode, pageInfo)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        val pageInfo = pageInfoMap[activity.hashCode()]
        // hasReported makes only the first resume after creation report. Activities with no map
        // entry yield null, which is not false, so they are skipped.
        if (pageInfo?.hasReported == false) {
            pageInfo.hasReported = true
            val tempPageInfo = PageLoadingInfo().apply {
                hashCode = pageInfo.hashCode
                techStartTime = pageInfo.techStartTime
                val pageInfoProvider = PageTrackingInitializer.getPageInfoProvider()
                fromPage = pageInfoProvider.fromPageId
                toPage = pageInfoProvider.getPageIdFor(activity)
                pageId = pageInfoProvider.getPageIdFor(activity)
                uiStack = pageInfoProvider.pageStackNames
                techEndTime = System.currentTimeMillis()
                // For example, a start at 1000 ms and a resume at 1350 ms give a techLoadTime of
                // 350 ms.
                techLoadTime = techEndTime - techStartTime
            }
            // The previous detector is triggered before it is replaced, so its pending detection
            // is not just dropped.
            detector?.triggerDetect()
            // The activity is held weakly, so the detector does not keep a finished activity
            // alive.
            detector = PageLoadingDetector(WeakReference(activity), tempPageInfo).apply {
                tryDetectPageLoading()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
        super.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
    }

    override suspend fun run() {
        LLog.logVerbose("PAGE_LOADING_Task", "PageLoadingTask run: $property")
        with(PageLoadingMetrics) {
            setSampleRate(this@PageLoadingTask.sampleRate)
            setEnabled(property.isToggleOn)
        }
        with(PageLoadingInfo) {
            // A config of another type makes this cast throw; a null config is stored as null.
            ccmsConfig = property.config as CcmsConfig.PageMonitor?
            isNewDetectMethod = newMethod
        }
    }

    override fun onMessage(type: String?, msg: Any?) {
        RnMessageCollector.handleRnMessage(type, msg)
    }
}
