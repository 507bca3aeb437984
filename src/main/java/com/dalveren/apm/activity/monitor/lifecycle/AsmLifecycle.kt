/*
 * Collects launch timings for each activity, keyed by its hashCode. onCreateBegin makes the
 * activity the current page and creates a fresh PageCycle2 and customized map; later lifecycle
 * callbacks only fill times into an existing, enabled record. onResumeEnd marks the page as
 * reported, judges whether it was slow against a remote threshold, and after an optional
 * main-looper sample hands it to ActivityReporter; onPauseEnd reports as well. Window focus and
 * draw times go to whichever page is current, and only the first value is kept.
 */
package com.dalveren.apm.activity.monitor.lifecycle

import android.app.Activity
import android.os.Looper
import com.dalveren.apm.activity.reporter.ActivityReporter
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.looper.LooperMonitor
import moduleconfig.BaseModuleConfig
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dalveren.luban.threads.CoroutineDispatchers
import pagemeta.MonitorMeta2
import pagemeta.PageCycle2
import apmconfig.ApmConfig
import activitylifecycle.ActivityLifecycleListener
import android.os.SystemClock

object AsmLifecycle : ActivityLifecycleListener {

    override fun onCreateBegin(activity: Activity, time: Long) {
        // The same key is read by ActivityLoadingMonitor through currentPageCode. A repeated key
        // replaces the earlier record and map.
        val pageCode = activity.hashCode()
        MonitorMeta2.instance.currentPageCode = pageCode
        MonitorMeta2.instance.customizedMaps[pageCode] = HashMap()
        MonitorMeta2.instance.pageCycles[pageCode] = PageCycle2().apply {
            enabled = true
            createBeginTime = time
        }
        ApmLog.d("ActivityLoadingMonitor","Record onCreateBegin: " + activity.javaClass.simpleName)
    }

    override fun onCreateEnd(activity: Activity, time: Long) {
        // Activities whose onCreateBegin was never seen have no record, so this and the other
        // fill-in callbacks do nothing for them.
        val page = MonitorMeta2.instance.pageCycles[activity.hashCode()]
        page?.run {
            if (enabled) {
                createEndTime = time
                ApmLog.d("ActivityLoadingMonitor","Record onCreateEnd: " + activity.javaClass.simpleName)
            }
        }
    }

    override fun onStartBegin(activity: Activity, time: Long) {
        val page = MonitorMeta2.instance.pageCycles[activity.hashCode()]
        page?.run {
            if (enabled) {
                startBeginTime = time
                ApmLog.d("ActivityLoadingMonitor", "Record onStartBegin: " + activity.javaClass.simpleName)
            }
        }
    }

    override fun onStartEnd(activity: Activity, time: Long) {
        val page = MonitorMeta2.instance.pageCycles[activity.hashCode()]
        page?.run {
            if (enabled) {
                startEndTime = time
                ApmLog.d("ActivityLoadingMonitor", "Record onStartEnd: " + activity.javaClass.simpleName)
            }
        }
    }

    override fun onResumeBegin(activity: Activity, time: Long) {
        val page = MonitorMeta2.instance.pageCycles[activity.hashCode()]
        page?.run {
            if (enabled) {
                resumeBeginTime = time
                ApmLog.d("ActivityLoadingMonitor", "Record onResumeBegin: " + activity.javaClass.simpleName)
            }
        }
    }

    override fun onResumeEnd(activity: Activity, time: Long) {
        val pageCode = activity.hashCode()
        val page = MonitorMeta2.instance.pageCycles[pageCode]
        page?.run {
            // reported stops a later resume of the same activity from starting a second sample and
            // report.
            if (enabled && !reported) {
                reported = true
                resumedPage = LifecycleManager.resumedPage
                resumeEndTime = time
                // For example, createBeginTime 1000 and resumeEndTime 1700 give 700 ms, which is
                // slow against the 500 ms default.
                val totalTime = resumeEndTime - createBeginTime
                // The threshold comes from the "activity" module config and defaults to 500 ms
                // when that entry is missing or is not a BaseModuleConfig.
                val slowThreshold = (ApmConfig.remoteConfig().moduleConfigs()["activity"] as? BaseModuleConfig)?.threshold?.toLong() ?: 500L
                page.isSlow = totalTime > slowThreshold
                val needSample = page.isSlow && ApmConfig.isTaskEnabled("activity")
                GlobalScope.launch(CoroutineDispatchers.io) {
                    if (needSample) {
                        // The launch duration plus 10 ms, for example 700 + 10 = 710, is passed as
                        // to, while from is the current uptime.
                        val sampleTime = (page.resumeEndTime - page.createBeginTime) + 10
                        page.looperSample = LooperMonitor.fetchSample(
                            looper = Looper.getMainLooper(),
                            needCallStack = false,
                            needThreadPool = false,
                            from = SystemClock.uptimeMillis(), to = sampleTime, sampleCpu = false
                        )
                    }
                    // The report runs 10 s after resume on the IO dispatcher, whether or not a
                    // sample was taken.
                    delay(10000L)
                    ActivityReporter.reportActivityInfo(pageCode)
                }
                ApmLog.d("ActivityLoadingMonitor", "Record onResumeEnd: " + activity.javaClass.simpleName)
            }
        }
    }

    override fun onPauseEnd(activity: Activity, time: Long) {
        // Reports on every pause by activity key, without checking enabled or reported.
        ActivityReporter.reportActivityInfo(activity.hashCode())
        ApmLog.d("ActivityLoadingMonitor","onActivityPaused: " + activity.javaClass.simpleName)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean, time: Long) {
        // This callback has no activity, so it writes to the page most recently created through
        // onCreateBegin.
        val page = MonitorMeta2.instance.pageCycles[MonitorMeta2.instance.currentPageCode]
        page?.let {
            // A windowFocusTime of 0 means unset. Because hasFocus is not checked, the first focus
            // change, gained or lost, is the one recorded.
            if (it.enabled && it.windowFocusTime == 0L) {
                it.windowFocusTime = time
                ApmLog.d("ActivityLoadingMonitor","Record onWindowFocusChanged: ${page.pageName}")
            }
        }
    }

    override fun onDraw(time: Long) {
        val page = MonitorMeta2.instance.pageCycles[MonitorMeta2.instance.currentPageCode]
        page?.let {
            // Only the first draw after creation is stored; later frames leave drawTime unchanged.
            if (it.enabled && it.drawTime == 0L) {
                it.drawTime = time
                ApmLog.d("ActivityLoadingMonitor","First onDraw in: ${page.pageName}")
            }
        }
    }

}
