/*
 * Records timed Activity lifecycle callbacks into the shared MonitorMeta and ApplicationInfo
 * singletons so that one app startup can be measured and reported. The first callback seen while
 * launchType is still INIT and nothing has been reported sets the launch type: onCreateBegin sets
 * WARM_LAUNCH, while onStartBegin or onRestartBegin set HOT_LAUNCH. A PageCycle entry is created,
 * keyed by the activity's hashCode, only in onCreateBegin, onStartBegin or onRestartBegin; later
 * callbacks fill in timestamps only when that entry exists. When the first activity finishes
 * resuming or pausing, a coroutine waits for StartupSignals.taskReady() and then hands the entry
 * to StartupReporter. Going to the background clears the flags so that a later return to the
 * foreground can be measured again.
 */
package com.dalveren.apm.startup.monitor.lifecycle

import android.app.Activity
import com.dalveren.apm.base.api.startup.LaunchMode
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.startup.monitor.meta.ApplicationInfo
import com.dalveren.apm.startup.monitor.meta.MonitorMeta
import com.dalveren.apm.startup.monitor.meta.PageCycle
import com.dalveren.apm.startup.reporter.StartupReporter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import startup.StartupSignals
import com.dalveren.luban.threads.CoroutineDispatchers
import activitylifecycle.ActivityLifecycleListener

object AsmLifecycle : ActivityLifecycleListener {
    private const val TAG: String = "StartupLoadingMonitor"

    /**
     * True when any configured splash name contains the activity's fully qualified class name as a
     * substring, not the other way round; an empty splashNames list always gives false.
     */
    private fun isSplashActivity(activity: Activity): Boolean {
        for (name in ApplicationInfo.splashNames) {
            if (name.contains(activity.javaClass.name)) {
                return true
            }
        }
        return false
    }

    override fun onCreateBegin(activity: Activity, time: Long) {
        val pageName = activity.javaClass.simpleName

        val meta = MonitorMeta
        //初始状态且尚未上报时，记为温启动
        if (ApplicationInfo.launchType == LaunchMode.INIT.value && !meta.isReported) {
            ApplicationInfo.launchType = LaunchMode.WARM_LAUNCH.value
        }

        // Splash activities get no PageCycle entry; only splashCreateTime and the hasSplash flag
        // are kept for them.
        if (isSplashActivity(activity)) {
            //记录SplashActivity开始时间，若SplashActivity先于任何MainActivity打开，则以Splash为启动代表
            //重启动前后的SplashActivity生命周期，以APP启动过程中第一次的为准
            if (!ApplicationInfo.hasSplash) ApplicationInfo.splashCreateTime = time
            //标记存在SplashActivity
            ApplicationInfo.hasSplash = true

            if (ApmLog.instance.logLevel() >= ApmLogState.DEBUG.value) {
                ApmLog.instance.debug(
                    TAG,
                    "Record SplashActivity onCreateBegin: $pageName"
                )
            }
        } else if (!isSplashActivity(activity) && !MonitorMeta.hasFirstActivity && !MonitorMeta.isReported) {
            // Reached only by a non-splash activity created before any activity has set
            // hasFirstActivity in onStartBegin and before a report. Several such activities
            // created before that point each get an entry, and currentPageCode ends up pointing at
            // the last one.
            val pageCode = activity.hashCode()
            //更新当前页面
            meta.currentPageCode = pageCode
            //若是MainActivity，记录启动开始时间
            val pageLifeCycle = PageCycle().apply {
                onCreateBegin = time
            }
            // Every later callback looks the entry up by this same hashCode, so an activity
            // without an entry here (or in onStartBegin or onRestartBegin) is ignored by all of
            // them.
            meta.pageCycle[pageCode] = pageLifeCycle
            if (ApmLog.instance.logLevel() >= ApmLogState.DEBUG.value) {
                ApmLog.instance.debug(
                    TAG,
                    "Record FirstMainActivity onCreateBegin: $pageName"
                )
            }
        } else {
            if (ApmLog.instance.logLevel() >= ApmLogState.DEBUG.value) {
                ApmLog.instance.debug(TAG, "$pageName not belong to splash or first")
            }
        }

    }

    override fun onCreateEnd(activity: Activity, time: Long) {
        // Untracked activities, such as splash pages or pages opened after the first one, are
        // skipped because they have no map entry.
        val pageCode = activity.hashCode()
        val meta = MonitorMeta.pageCycle[pageCode]
        if (meta != null) {
            meta.onCreateEnd = time
            if (ApmLog.instance.logLevel() >= ApmLogState.DEBUG.value) {
                ApmLog.instance.debug(
                    TAG,
                    "Record onCreateEnd: ${activity.javaClass.simpleName}"
                )
            }
        }
    }

    override fun onStartBegin(activity: Activity, time: Long) {
        val pageCode = activity.hashCode()
        val meta = MonitorMeta
        //初始状态且尚未上报时进入onStart，记为热启动
        if (ApplicationInfo.launchType == LaunchMode.INIT.value && !meta.isReported) {
            ApplicationInfo.launchType = LaunchMode.HOT_LAUNCH.value
            meta.currentPageCode = pageCode
            val pageCycle = PageCycle().apply { onStartBegin = time }
            meta.pageCycle[pageCode] = pageCycle
        }
        //获取已记录的待上报对象
        val pageCycle = meta.pageCycle[pageCode]
        // Any tracked activity that reaches onStart becomes the first activity; this also stops
        // onCreateBegin from creating further entries.
        if (pageCycle != null) {
            //记录首个Activity Code
            meta.hasFirstActivity = true
            meta.firstActivityName = activity.javaClass.simpleName
            meta.firstActivityCode = pageCode
            //后台恢复时没有onCreate过程，但也不是首次启动
            if (!pageCycle.isRestarted) pageCycle.onStartBegin = time
            if (ApmLog.instance.logLevel() >= ApmLogState.DEBUG.value) {
                ApmLog.instance.debug(
                    TAG,
                    "Record onStartBegin: ${activity.javaClass.simpleName}"
                )
            }
        }
    }

    override fun onStartEnd(activity: Activity, time: Long) {
        val pageCode = activity.hashCode()
        val pageCycle = MonitorMeta.pageCycle[pageCode]
        if (pageCycle != null) {
            // A restarted page's start end was already set in onRestartEnd, so it is not
            // overwritten here.
            if (!pageCycle.isRestarted) pageCycle.onStartEnd = time
            if (ApmLog.instance.logLevel() >= ApmLogState.DEBUG.value) {
                ApmLog.instance.debug(
                    TAG,
                    "Record onStartEnd: ${activity.javaClass.simpleName}"
                )
            }
        }
    }

    override fun onRestartBegin(activity: Activity, time: Long) {
        val meta = MonitorMeta
        // onRestart comes before onStart, so this claims HOT_LAUNCH before onStartBegin's INIT
        // check can; isRestarted then tells the start callbacks to keep these times.
        if (ApplicationInfo.launchType == LaunchMode.INIT.value && !meta.isReported) {
            //热启动
            ApplicationInfo.launchType = LaunchMode.HOT_LAUNCH.value
            val pageCode = activity.hashCode()
            meta.currentPageCode = pageCode
            val pageCycle = PageCycle().apply {
                isRestarted = true
                //热启动第一步记录在onRestart时
                onStartBegin = time
            }
            meta.pageCycle[pageCode] = pageCycle
        }
        // Logs for every activity, even when no entry was created.
        if (ApmLog.instance.logLevel() >= ApmLogState.DEBUG.value) {
            ApmLog.instance.debug(
                TAG,
                "Record onRestartBegin: ${activity.javaClass.simpleName}"
            )
        }
    }

    override fun onRestartEnd(activity: Activity, time: Long) {
        val pageCode = activity.hashCode()
        val pageCycle = MonitorMeta.pageCycle[pageCode]
        if (pageCycle != null) {
            // Sets onStartEnd with no isRestarted check, because onStartEnd skips restarted pages.
            pageCycle.onStartEnd = time
            if (ApmLog.instance.logLevel() >= ApmLogState.DEBUG.value) {
                ApmLog.instance.debug(
                    TAG,
                    "Record onRestartEnd: ${activity.javaClass.simpleName}"
                )
            }
        }
    }

    override fun onResumeBegin(activity: Activity, time: Long) {
        val pageCode = activity.hashCode()
        val pageCycle = MonitorMeta.pageCycle[pageCode]
        if (pageCycle != null) {
            pageCycle.onResumeBegin = time
            if (ApmLog.instance.logLevel() >= ApmLogState.DEBUG.value) {
                ApmLog.instance.debug(
                    TAG,
                    "Record onResumeBegin: ${activity.javaClass.simpleName}"
                )
            }
        }
    }

    override fun onResumeEnd(activity: Activity, time: Long) {
        val pageCode = activity.hashCode()
        val meta = MonitorMeta
        val pageCycle = meta.pageCycle[pageCode]
        if (pageCycle != null) {
            val pageName = activity.javaClass.simpleName
            pageCycle.curPageName = pageName
            pageCycle.onResumeEnd = time
            // 启动首个activity则上报
            if (meta.hasFirstActivity && meta.firstActivityCode == pageCode) {
                //计算splash时间
                StartupReporter().computeSplashDuration()
                //如果首个Activity为ApplicationInfo#mainName所代表的MainActivity，则作为最终写入主页面，若延迟很久无论如何也要上报
                if (activity.javaClass.name == ApplicationInfo.mainName) pageCycle.isMainActivity =
                    true
                // Launched in GlobalScope on the io dispatcher, so it is not tied to the activity.
                // It waits 10000 ms (10 s) and then for the task signal, so the report comes 10 s
                // after the first resume at the earliest.
                GlobalScope.launch(CoroutineDispatchers.io) {
                    delay(10000)
                    StartupSignals.taskReady().await()
                    StartupReporter().reportPage(pageCode)
                }
            }
            if (ApmLog.instance.logLevel() >= ApmLogState.DEBUG.value) {
                ApmLog.instance.debug(
                    TAG,
                    "Record onResumeEnd: ${activity.javaClass.simpleName}"
                )
            }
        }
    }

    override fun onPauseBegin(activity: Activity, time: Long) {
        super.onPauseBegin(activity, time)
    }

    /**
     * Same reporting path as onResumeEnd, but with no delay and no onResumeEnd time, so a first
     * page that is paused gets its report as soon as the task signal completes.
     */
    override fun onPauseEnd(activity: Activity, time: Long) {
        val pageCode = activity.hashCode()
        val meta = MonitorMeta
        val pageCycle = meta.pageCycle[pageCode]
        if (pageCycle != null) {
            val pageName = activity.javaClass.simpleName
            pageCycle.curPageName = pageName
            // 启动首个activity则上报
            if (meta.hasFirstActivity && meta.firstActivityCode == pageCode) {
                //计算Splash页面时间
                StartupReporter().computeSplashDuration()
                //如果首个Activity为ApplicationInfo#mainName所代表的MainActivity，则作为最终写入主页面，若延迟很久无论如何也要上报
                if (activity.javaClass.name == ApplicationInfo.mainName) pageCycle.isMainActivity =
                    true
                GlobalScope.launch(CoroutineDispatchers.io) {
                    StartupSignals.taskReady().await()
                    StartupReporter().reportPage(pageCode)
                }
            }
        }
        // Logged for every paused activity, tracked or not.
        if (ApmLog.instance.logLevel() >= ApmLogState.DEBUG.value) {
            ApmLog.instance.debug(TAG, "onActivityPaused: ${activity.javaClass.simpleName}")
        }
    }

    override fun onDraw(time: Long) {
        super.onDraw(time)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean, time: Long) {
        //在当前页面中寻找当前的PageCode是否可以记录FocusChanged
        val pageCycle = MonitorMeta.pageCycle[MonitorMeta.currentPageCode]
        if (pageCycle != null) {
            // 0L means focus was never recorded, so only the first change is kept. hasFocus is not
            // checked, so a loss of focus that comes first is recorded too.
            if (pageCycle.onWindowFocus == 0L) {
                pageCycle.onWindowFocus = time
                if (ApmLog.instance.logLevel() >= ApmLogState.DEBUG.value) {
                    ApmLog.instance.debug(
                        TAG,
                        "Record onWindowFocusChanged: ${pageCycle.curPageName}"
                    )
                }
            }
        }
    }

    override fun onForeground(activity: Activity) {
        super.onForeground(activity)
    }

    override fun onBackground(activity: Activity) {
        // Clearing these two flags reopens the first-activity branch in onCreateBegin and the
        // not-reported checks. pageCycle entries are not removed, so old entries stay under their
        // old hashCodes.
        MonitorMeta.hasFirstActivity = false
        MonitorMeta.isReported = false
        ApplicationInfo.reset()
        if (ApmLog.instance.logLevel() >= ApmLogState.DEBUG.value) {
            ApmLog.instance.debug(TAG, "Application go back to the background")
        }
    }
}
