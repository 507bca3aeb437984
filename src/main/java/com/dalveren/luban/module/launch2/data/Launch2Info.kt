/*
 * Builds one launch report from per-activity lifecycle timings. ActivityTime records the begin and
 * end of each lifecycle callback for a single activity, plus first draw and user interaction.
 * Launch2Info.create takes the activity that ended the launch and fills a new Launch2Info: tracker
 * data first, then that activity's timestamps, then numeric launch and report codes. It then picks
 * a start point that depends on the launch type and derives the duration. The enums are turned
 * into fixed integer codes here, so those codes, not the enum ordinals, are what consumers see.
 */
package com.dalveren.luban.module.launch2.data

import android.app.Activity
import android.os.SystemClock
import app.launch.ActivityCallerCollector
import app.launch.ActivityCallerInfo
import app.launch.AppLaunchTracker
import app.launch.AppProcessInfo
import com.dalveren.luban.ccms.BaseExtraConfig
import com.dalveren.luban.ccms.CcmsConfig
import launch2.Launch2Event
import com.google.gson.annotations.SerializedName

data class Launch2Info(val eventType: Int = 1024) : Launch2Event() {
    override fun toString(): String {
        return "Launch2Info(eventType=$eventType)"
    }

    class ActivityTime(activity: Activity) {
        @Transient
        val activityHash = activity.hashCode()

        @Transient
        val activityName: String = activity.toString()

        @SerializedName("activity")
        val activity = ActivityCallerCollector.collect(activity)

        @SerializedName("bCreate")
        var createStart: Long = 0

        @SerializedName("eCreate")
        var createEnd: Long = 0

        @SerializedName("bStart")
        var startStart: Long = 0

        @SerializedName("eStart")
        var startEnd: Long = 0

        @SerializedName("bResume")
        var resumeStart: Long = 0

        @SerializedName("eResume")
        var resumeEnd: Long = 0

        @SerializedName("bPause")
        var pauseStart: Long = 0

        @SerializedName("ePause")
        var pauseEnd: Long = 0

        @SerializedName("bStop")
        var stopStart: Long = 0

        @SerializedName("eStop")
        var stopEnd: Long = 0

        @SerializedName("bDestroy")
        var destroyStart: Long = 0

        @SerializedName("firstDraw")
        var firstDraw: Long = 0

        @SerializedName("reportFullyDrawn")
        var reportFullyDrawn: Long = 0

        @SerializedName("enterAnimationComplete")
        var enterAnimationComplete: Long = 0

        @SerializedName("userInteract")
        var userInteract: Long = 0

        /**
         * Equality depends only on activityHash, so two records built from activities with the
         * same hashCode compare equal whatever their timings; the `!is` branch only enables the
         * smart cast.
         */
        override fun equals(other: Any?): Boolean {
            when {
                this === other -> return true
                javaClass != other?.javaClass -> return false
                other !is ActivityTime -> return false

                else -> return activityHash == other.activityHash
            }
        }
    }

    enum class LaunchType {
        COLD,
        WARM,
        HOT,
        UNKNOWN
    }

    enum class ReportSource {
        BACKGROUND,
        TIMEOUT,
        USER,
        UNKNOWN
    }

    /**
     * Falls back to a freshly built default config when none is set.
     */
    override fun getExtraConfig(): BaseExtraConfig {
        return CcmsConfig.launchMonitor2 ?: CcmsConfig.Launch2Monitor()
    }

    var appLaunchTimeDuration: Long = 0

    var appLaunchEndTimestamp: Long = 0

    var appLaunchStartTimestamp: Long = 0

    var reportTimestamp: Long = 0

    var index: Int = 0

    /**
     * Stays -1 until create assigns a code: COLD 1, HOT 2, WARM 3, anything else 0.
     */
    var launchType = -1
    var reportSource = 0

    var firstFrameTimestamp = 0L
    var appAttachStartTimestamp = 0L
    var appAttachEndTimestamp = 0L
    var appCreateStartTimestamp = 0L
    var appCreateEndTimestamp = 0L
    var activityOnCreateTimestamp = 0L
    var activityOnCreateEndTimestamp = 0L
    var activityOnStartTimestamp = 0L
    var activityOnStartEndTimestamp = 0L
    var activityOnResumeTimestamp = 0L
    var activityOnResumeEndTimestamp = 0L
    var activityUserInteractTimestamp = 0L
    var appNewTimestamp = 0L

    var firstPageId = ""

    var appProcessInfo = AppProcessInfo()

    /**
     * Computed once, when the object is built, as wall-clock time minus uptime; adding an uptime
     * value to it gives an estimate of wall-clock time.
     */
    val systemBootTime = System.currentTimeMillis() - SystemClock.uptimeMillis()

    var processId = ""

    var processStartTimestamp = 0L

    var debugInfo: Map<String, Any>? = null

    var activityInfo = LinkedHashMap<Int, ActivityCallerInfo>()

    var stack: List<Map<String, Any>> = arrayListOf()

    var endpoint = ""

    var businessId = ""

    var eventId = ""

    var extraInfo1 = ""
    var extraInfo2 = ""

    companion object {
        const val TAG = "LAUNCH2_LaunchInfo"

        fun create(
            activityTime: ActivityTime,
            launchType: LaunchType,
            reportSource: ReportSource,
            stack: List<ActivityTime>,
            stoppedActivities: HashSet<Int>
        ): Launch2Info {
            // Order matters: tracker data is filled first, then fillTimestamps, because the
            // start-point branches below read appNewTimestamp, activityOnStartTimestamp and
            // activityOnCreateTimestamp.
            val launchInfo = Launch2Info()
            AppLaunchTracker.fillLaunchInfo(launchInfo)
            AppLaunchTracker.rotateEventIds()

            fillTimestamps(activityTime, launchInfo)

            // HOT maps to 2 and WARM to 3, which is not the order of the enum.
            launchInfo.launchType = when (launchType) {
                LaunchType.COLD -> 1
                LaunchType.HOT -> 2
                LaunchType.WARM -> 3
                else -> 0
            }

            launchInfo.reportSource = when (reportSource) {
                ReportSource.BACKGROUND -> 1
                ReportSource.TIMEOUT -> 2
                ReportSource.USER -> 3
                else -> 0
            }

            launchInfo.appLaunchEndTimestamp = activityTime.resumeEnd
            // appNewTimestamp is never set in this file, so a cold start depends on fillLaunchInfo
            // having set it; if it is still 0, the duration becomes -2.
            launchInfo.appLaunchStartTimestamp = when (launchType) {
                LaunchType.COLD -> {
                    launchInfo.appNewTimestamp
                }
                LaunchType.HOT -> {
                    launchInfo.activityOnStartTimestamp
                }
                LaunchType.WARM -> {
                    // Earliest positive lifecycle timestamp of the stack that lies before the launch end
                    val createStarts = ArrayList<Long>().apply {
                        stack.forEach {
                            // Create timings of activities in stoppedActivities are left out; only
                            // their start and resume timings count.
                            if (!stoppedActivities.contains(it.activityHash)) {
                                add(it.createStart)
                                add(it.createEnd)
                            }
                            add(it.startStart)
                            add(it.startEnd)
                            add(it.resumeStart)
                            add(it.resumeEnd)
                        }
                    }.filter {
                        it in 1 until launchInfo.appLaunchEndTimestamp
                    }.minOrNull()
                    createStarts ?: launchInfo.activityOnCreateTimestamp
                }
                else -> 0
            }

            launchInfo.firstPageId = activityTime.activity.pageId

            // End is checked first, so when both are missing the result is -1. With start 400 and
            // end 1000 the result is 600.
            launchInfo.appLaunchTimeDuration = when {
                launchInfo.appLaunchEndTimestamp <= 0 -> {
                    -1
                }
                launchInfo.appLaunchStartTimestamp <= 0 -> {
                    -2
                }
                else -> {
                    launchInfo.appLaunchEndTimestamp - launchInfo.appLaunchStartTimestamp
                }
            }

            // The report time comes from SystemClock.uptimeMillis, not from the wall clock.
            launchInfo.reportTimestamp = SystemClock.uptimeMillis()

            return launchInfo
        }

        /**
         * Copies the activity's own timings; this must run before the HOT and WARM branches in
         * create read them.
         */
        fun fillTimestamps(activityTime: ActivityTime, launchInfo: Launch2Info) {
            launchInfo.firstFrameTimestamp = activityTime.firstDraw
            launchInfo.activityOnCreateTimestamp = activityTime.createStart
            launchInfo.activityOnCreateEndTimestamp = activityTime.createEnd
            launchInfo.activityOnStartTimestamp = activityTime.startStart
            launchInfo.activityOnStartEndTimestamp = activityTime.startEnd
            launchInfo.activityOnResumeTimestamp = activityTime.resumeStart
            launchInfo.activityOnResumeEndTimestamp = activityTime.resumeEnd
        }
    }
}
