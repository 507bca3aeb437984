/*
 * Measures how long app launches take by stamping SystemClock.uptimeMillis for each lifecycle
 * phase of every activity, keyed by activity hashCode, and for its first frame drawn. Two sets of
 * callbacks feed the same ActivityTime entries: the pre/post hooks and the plain lifecycle
 * callbacks, which fill in only what the hooks left unset. When the first activity starts, a
 * delayed message is queued on the main looper. One report per foreground cycle is then sent by
 * whichever comes first of that timeout, reportOnUserAction, or the app going to background.
 * reportLaunch picks which activity to report, and reportActivityTime classifies the launch,
 * builds the payload, samples it and passes it to Launch2Config.report. Going to background resets
 * the per-cycle state so the next foreground cycle is measured as a new launch.
 */
package com.dalveren.luban.module.launch2.business

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.ViewTreeObserver
import app.instrument.delegate.ActivityLifecycleListener as ActivityLifecycleDelegate
import app.instrument.delegate.LifecycleDispatcher
import app.launch.AppLaunchTracker
import app.albedor.PageTrackingInitializer
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.launch2.data.Launch2Info
import com.dalveren.luban.module.launch2.data.Launch2Info.ActivityTime
import com.dalveren.luban.module.launch2.data.Launch2Info.LaunchType
import com.dalveren.luban.module.launch2.data.Launch2Info.ReportSource
import com.dalveren.luban.module.task.BaseTask
import com.dalveren.luban.module.task.TaskProperty
import com.dalveren.luban.threads.AsyncHandler
import java.util.LinkedList
import sampling.TaskSampler

/**
 * Receives lifecycle events through two listener interfaces; run() copies the remote config into
 * Launch2Config and then registers this instance with LifecycleDispatcher.
 */
internal class Launch2Task(property: TaskProperty) : BaseTask(property),
  com.dalveren.luban.common.lifecircle.ActivityLifecycleListener, ActivityLifecycleDelegate {

  /**
   * True from the first started activity until the last one stops; reportOnUserAction does nothing
   * while it is false.
   */
  private var foreground = false

  /**
   * Snapshot taken at the first pause of a cycle. reportLaunch prefers it and clears it on every
   * report attempt, and going to background clears it as well.
   */
  private var currentActivityTime: ActivityTime? = null

  /**
   * First user interaction of the cycle. It is 0 at start and -2 after background, and since both
   * are <= 0 the next interaction overwrites it.
   */
  private var userInteractTime: Long = 0

  /**
   * Hashes of activities still tracked when the app last went to background; reportActivityTime
   * consumes them to mark a launch as HOT.
   */
  private val stoppedActivityIds = HashSet<Int>()
  /**
   * Copy of the stopped hashes taken at the first pause of a cycle; merged with stoppedActivityIds
   * when reporting.
   */
  private val pendingActivityIds = HashSet<Int>()

  /**
   * Activities started but not yet stopped. It becomes non-empty when the app comes to the
   * foreground and empty when it goes to background.
   */
  private val startedActivities = LinkedList<Activity>()
  /**
   * Entries that make up the report stack for the current cycle, deduplicated by activityHash;
   * cleared after a report and on background.
   */
  private val createdActivityTimes = LinkedList<ActivityTime>()
  /**
   * Entries placed ahead of createdActivityTimes when the report stack is built.
   */
  private val leftoverActivityTimes = LinkedList<ActivityTime>()

  /**
   * Live timing entries keyed by Activity.hashCode(). An entry is created in preCreated or
   * onActivityCreated and removed in postDestroyed or onActivityDestroyed.
   */
  private val activityTimes = mutableMapOf<Int, ActivityTime>()

  /**
   * Keeps each listener instance so onActivityStopped can detach the exact object it attached.
   */
  private val drawListeners = mutableMapOf<Int, DrawListener>()

  /**
   * Runs on the main looper; message what=1 carries the activity info map of the activity that
   * started the cycle.
   */
  private val timeoutHandler = ReportHandler(this, Looper.getMainLooper())

  /**
   * Implements both observer interfaces because onActivityStarted attaches it as an OnDrawListener
   * on API 26+ and as an OnPreDrawListener below that. Both paths call recordFirstDraw, which
   * keeps only the first timestamp.
   */
  class DrawListener(private val activity: Activity, private val task: Launch2Task) :
    ViewTreeObserver.OnDrawListener,
    ViewTreeObserver.OnPreDrawListener {

    override fun onDraw() {
      // Keeps exceptions from timing code out of the view drawing pass.
      runCatching {
        task.recordFirstDraw(activity, "onActivityDraw")
      }
    }

    override fun onPreDraw(): Boolean {
      runCatching {
        task.recordFirstDraw(activity, "onActivityPreDraw")
      }
      // Returning true lets the frame proceed; returning false from onPreDraw would cancel the
      // draw.
      return true
    }
  }

  /**
   * Builds the payload identifying an activity. A null activity gives an empty name, and hashCode
   * 0 through Kotlin's nullable hashCode.
   */
  private fun buildActivityInfo(activity: Activity?): Map<String, Any?> =
    mapOf(
      "activity_name" to (activity?.javaClass?.name ?: ""),
      "activity_hash_code" to activity.hashCode(),
      "page_id" to PageTrackingInitializer.getPageInfoProvider().getPageIdFor(activity),
    )

  /**
   * Always replaces any existing entry, so an activity that reuses a hash starts with a fresh
   * record.
   */
  override fun preCreated(activity: Activity) {
    val activityTime = ActivityTime(activity)
    activityTimes[activity.hashCode()] = activityTime
    activityTime.createStart = SystemClock.uptimeMillis()
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "beforeOnCreate $activity")
    }
  }

  /**
   * Like the other pre/post hooks, it writes only if the field is still <= 0, so the first value
   * in a cycle wins. After background resets a field to -2, the next cycle records it again.
   */
  override fun postCreated(activity: Activity) {
    activityTimes[activity.hashCode()]?.let { activityTime ->
      if (activityTime.createEnd <= 0) {
        activityTime.createEnd = SystemClock.uptimeMillis()
      }
    }
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "afterOnCreate $activity")
    }
  }

  override fun preStarted(activity: Activity) {
    activityTimes[activity.hashCode()]?.let { activityTime ->
      if (activityTime.startStart <= 0) {
        activityTime.startStart = SystemClock.uptimeMillis()
      }
    }
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "beforeOnStart $activity")
    }
  }

  override fun postStarted(activity: Activity) {
    activityTimes[activity.hashCode()]?.let { activityTime ->
      if (activityTime.startEnd <= 0) {
        activityTime.startEnd = SystemClock.uptimeMillis()
      }
    }
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "afterOnStart $activity")
    }
  }

  override fun preResumed(activity: Activity) {
    activityTimes[activity.hashCode()]?.let { activityTime ->
      if (activityTime.resumeStart <= 0) {
        activityTime.resumeStart = SystemClock.uptimeMillis()
      }
    }
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "beforeOnResume $activity")
    }
  }

  override fun postResumed(activity: Activity) {
    activityTimes[activity.hashCode()]?.let { activityTime ->
      if (activityTime.resumeEnd <= 0) {
        activityTime.resumeEnd = SystemClock.uptimeMillis()
      }
    }
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "afterOnResume $activity")
    }
  }

  override fun prePaused(activity: Activity) {
    activityTimes[activity.hashCode()]?.let { activityTime ->
      if (activityTime.pauseStart <= 0) {
        activityTime.pauseStart = SystemClock.uptimeMillis()
      }
    }
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "beforeOnPause $activity")
    }
  }

  override fun postPaused(activity: Activity) {
    activityTimes[activity.hashCode()]?.let { activityTime ->
      if (activityTime.pauseEnd <= 0) {
        activityTime.pauseEnd = SystemClock.uptimeMillis()
      }
    }
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "afterOnPause $activity")
    }
  }

  override fun preDestroyed(activity: Activity) {
    activityTimes[activity.hashCode()]?.let { activityTime ->
      if (activityTime.destroyStart <= 0) {
        activityTime.destroyStart = SystemClock.uptimeMillis()
      }
    }
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "beforeOnDestroy $activity")
    }
  }

  override fun postDestroyed(activity: Activity) {
    // Drops the entry once destruction finishes, so later callbacks for this hash find nothing and
    // do nothing.
    activityTimes.remove(activity.hashCode())
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "afterOnDestroy $activity")
    }
  }

  override fun preStopped(activity: Activity) {
    activityTimes[activity.hashCode()]?.let { activityTime ->
      if (activityTime.stopStart <= 0) {
        activityTime.stopStart = SystemClock.uptimeMillis()
      }
    }
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "beforeOnStop $activity")
    }
  }

  override fun postStopped(activity: Activity) {
    activityTimes[activity.hashCode()]?.let { activityTime ->
      if (activityTime.stopEnd <= 0) {
        activityTime.stopEnd = SystemClock.uptimeMillis()
      }
    }
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "afterOnStop $activity")
    }
  }

  /**
   * Creates an entry only if preCreated did not. In that case createStart is taken here, after
   * super.onCreate has already run.
   */
  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    if (!activityTimes.containsKey(activity.hashCode()) || activityTimes[activity.hashCode()] == null) {
      val activityTime = ActivityTime(activity)
      activityTimes[activity.hashCode()] = activityTime
      activityTime.createStart = SystemClock.uptimeMillis()
    }
    // Adds the entry to the stack once per cycle. The same check in onActivityStarted and
    // onActivityResumed lets activities that survived a background period rejoin the stack after
    // createdActivityTimes was cleared.
    activityTimes[activity.hashCode()]?.takeIf { temp ->
      createdActivityTimes.find { it.activityHash == activity.hashCode() } == null
    }?.let { createdActivityTimes.add(it) }
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "onActivityCreated $activity")
    }
  }

  override fun onActivityStarted(activity: Activity) {
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "onActivityStarted $activity")
    }
    activityTimes[activity.hashCode()]?.takeIf { temp ->
      createdActivityTimes.find { it.activityHash == activity.hashCode() } == null
    }?.let { createdActivityTimes.add(it) }

    // A new listener is attached on every start; the map keeps only the latest one for this hash.
    val drawListener = DrawListener(activity, this)
    drawListeners[activity.hashCode()] = drawListener
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      activity.window.decorView.viewTreeObserver.addOnDrawListener(drawListener)
    } else {
      activity.window.decorView.viewTreeObserver.addOnPreDrawListener(drawListener)
    }

    // Fills in values the hooks did not set: a missing createEnd is set equal to createStart,
    // giving a zero-length create, and startStart is stamped now.
    activityTimes[activity.hashCode()]?.let { activityTime ->
      if (activityTime.createEnd <= 0) {
        activityTime.createEnd = activityTime.createStart
      }
      if (activityTime.startStart <= 0) {
        activityTime.startStart = SystemClock.uptimeMillis()
      }
    }

    // An empty list before adding means this is the first started activity, so the app has just
    // come to the foreground and the timeout report is scheduled.
    if (startedActivities.isEmpty()) {
      if (LLog.enabled) {
        LLog.v(LAUNCH2_LABEL, "Foreground=$activity")
      }
      this.foreground = true

      // Report in case of timeout
      val message = Message.obtain(timeoutHandler, 1, buildActivityInfo(activity))
      // If no user action or background report happens within Launch2Config.timeout ms,
      // ReportHandler reports with source TIMEOUT.
      timeoutHandler.sendMessageDelayed(message, Launch2Config.timeout)
    }
    // Appended only after the emptiness check, so that check can detect the first started
    // activity.
    startedActivities.addLast(activity)
  }

  override fun onActivityStopped(activity: Activity) {
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "onActivityStopped $activity")
    }

    startedActivities.remove(activity)

    // The last started activity has stopped, so the app has gone to background.
    if (startedActivities.isEmpty()) {
      if (LLog.enabled) {
        LLog.v(LAUNCH2_LABEL, "OnBackground=$activity")
      }
      foreground = false

      // Remove the callback
      timeoutHandler.removeMessages(1)

      // Report Onbackground
      if (!Launch2Switch.enabled) {
        // Reports with source BACKGROUND only when nothing has been reported yet in this cycle.
        reportLaunch(
          buildActivityInfo(activity),
          ReportSource.BACKGROUND,
        )
      }

      // Reset flags
      currentActivityTime = null
      // Clears per-cycle state so the next foreground cycle counts as a new launch.
      createdActivityTimes.clear()
      pendingActivityIds.clear()
      AppLaunchTracker.setFirstActivityCreated(false)
      Launch2Switch.enabled = false
      userInteractTime = -2
      // Keeps each entry's create times but sets every other phase to -2 (firstDraw to -1), so the
      // <= 0 checks accept fresh values. It also records the hash, so reporting that same activity
      // later counts as HOT.
      activityTimes.forEach {
        it.value.firstDraw = -1
        it.value.startStart = -2
        it.value.startEnd = -2
        it.value.resumeStart = -2
        it.value.resumeEnd = -2
        it.value.pauseStart = -2
        it.value.pauseEnd = -2
        it.value.stopStart = -2
        it.value.stopEnd = -2
        it.value.userInteract = -2
        stoppedActivityIds.add(it.value.activityHash)
        if (LLog.enabled) {
          LLog.v(LAUNCH2_LABEL, "reset firstDraw for ${it.value.activityName} ")
        }
      }
    }

    // Detaches this activity's listener; without this, draws from a backgrounded window could keep
    // calling recordFirstDraw.
    drawListeners.remove(activity.hashCode())?.let {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(it)
      } else {
        activity.window.decorView.viewTreeObserver.removeOnPreDrawListener(it)
      }
    }
  }

  override fun onActivityDestroyed(activity: Activity) {
    activityTimes.remove(activity.hashCode())
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "onActivityDestroyed $activity")
    }
  }

  override fun onActivityResumed(activity: Activity) {
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "onActivityResumed $activity")
    }
    // The call to super happens before the bookkeeping, so the parent's resume handling runs
    // first.
    super.onActivityResumed(activity)
    val activityTime = activityTimes[activity.hashCode()]
    activityTime?.let {
      // If postStarted did not fire, start is given zero length by copying startStart; resumeStart
      // is stamped now if unset.
      if (activityTime.startEnd <= 0) {
        activityTime.startEnd = activityTime.startStart
      }

      if (activityTime.resumeStart <= 0) {
        activityTime.resumeStart = SystemClock.uptimeMillis()
      }
    }

    activityTimes[activity.hashCode()]?.takeIf { temp ->
      createdActivityTimes.find { it.activityHash == activity.hashCode() } == null
    }?.let { createdActivityTimes.add(it) }
  }

  /**
   * Keeps only the first draw per cycle (firstDraw <= 0), captures the page id as it is at that
   * frame, and ignores activities with no entry.
   */
  fun recordFirstDraw(activity: Activity, funName: String) {
    val activityTime = activityTimes[activity.hashCode()]
    if (activityTime != null && activityTime.firstDraw <= 0) {
      if (LLog.enabled) {
        LLog.v(LAUNCH2_LABEL, "$funName $activity")
      }

      activityTime.firstDraw = SystemClock.uptimeMillis()
      activityTime.activity.pageId = PageTrackingInitializer.getPageInfoProvider().getPageIdFor(activity)
    }
  }

  /**
   * Overwrites on every call, so the latest animation completion is kept.
   */
  fun recordEnterAnimationComplete(activity: Activity) {
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "onActivityEnterAnimationComplete $activity")
    }

    activityTimes[activity.hashCode()]?.let { activityTime ->
      activityTime.enterAnimationComplete = SystemClock.uptimeMillis()
    }
  }

  /**
   * Also overwrites on every call, so the last reportFullyDrawn time wins.
   */
  fun recordReportFullyDrawn(activity: Activity) {
    if (LLog.enabled) {
      LLog.v(LAUNCH2_LABEL, "onActivityReportFullyDrawn $activity")
    }
    activityTimes[activity.hashCode()]?.let { activityTime ->
      activityTime.reportFullyDrawn = SystemClock.uptimeMillis()
    }
  }

  /**
   * Keeps the first interaction both for the activity and for the whole cycle.
   */
  fun recordUserInteract(activity: Activity) {
    activityTimes[activity.hashCode()]?.let { activityTime ->
      if (activityTime.userInteract <= 0) {
        activityTime.userInteract = SystemClock.uptimeMillis()
      }
    }

    if (userInteractTime <= 0) {
      userInteractTime = SystemClock.uptimeMillis()
    }
  }

  /**
   * Builds and sends one launch report. It sets Launch2Switch.enabled first so that timeout, user
   * action and background triggers skip for the rest of the cycle.
   */
  internal fun reportActivityTime(
    activityInfo: Map<String, Any?>,
    activityTime: ActivityTime,
    source: ReportSource,
  ) {
    Launch2Switch.enabled = true

    // Collect the ids of activities stopped before this launch
    val stoppedActivities = HashSet<Int>()
    // Merges both stopped sets and clears the originals, so each stopped hash affects only one
    // report.
    stoppedActivities.addAll(pendingActivityIds)
    stoppedActivities.addAll(stoppedActivityIds)
    pendingActivityIds.clear()
    stoppedActivityIds.clear()
    // Example: if the reported hash 123 is in the merged set, the launch is HOT. Otherwise it is
    // WARM when AppLaunchTracker says no first activity was created (background sets that to
    // false), and COLD when one was.
    val launchType = when {
      stoppedActivities.contains(activityTime.activityHash) -> LaunchType.HOT
      !AppLaunchTracker.isFirstActivityCreated() -> LaunchType.WARM
      else -> LaunchType.COLD
    }

    // This local list shadows the field of the same name; contains dedupes by equality, and
    // leftover entries come first.
    val activityTimes = LinkedList<ActivityTime>()
    activityTimes.addAll(leftoverActivityTimes)
    createdActivityTimes.forEach { createdActivityTime ->
      if (!activityTimes.contains(createdActivityTime)) {
        activityTimes.add(createdActivityTime)
      }
    }
    createdActivityTimes.clear()

    val info = Launch2Info.create(activityTime, launchType, source, activityTimes, stoppedActivities)
    info.activityUserInteractTimestamp = userInteractTime;
    // activity info
    val allActivityInfo = activityTimes.map {
      mapOf(
        "activityInfo" to it.activity,
        "bCreate" to it.createStart,
        "eCreate" to it.createEnd,
        "bStart" to it.startStart,
        "eStart" to it.startEnd,
        "bResume" to it.resumeStart,
        "eResume" to it.resumeEnd,
        "bPause" to it.pauseStart,
        "ePause" to it.pauseEnd,
        "bStop" to it.stopStart,
        "eStop" to it.stopEnd,
        "bDestroy" to it.destroyStart,
        "firstDraw" to it.firstDraw,
        "reportFullyDrawn" to it.reportFullyDrawn,
        "enterAnimationComplete" to it.enterAnimationComplete,
        "userInteract" to it.userInteract,
      )
    }
    info.stack = allActivityInfo.toList()
    // Debug payload, sampled by extraSampleRate. "activitiesTime" reads this.activityTimes,
    // meaning every live entry, unlike the stack built above.
    if (TaskSampler.sampleByPercent(Launch2Config.extraSampleRate)) {
      info.debugInfo = mapOf(
        "systemBootTime" to info.systemBootTime,
        "processId" to info.processId,
        "index" to info.index,
        "userInteract" to userInteractTime,
        "activitiesTime" to this.activityTimes.mapValues {
          mapOf(
            "activityInfo" to it.value.activity,
            "bCreate" to it.value.createStart,
            "eCreate" to it.value.createEnd,
            "bStart" to it.value.startStart,
            "eStart" to it.value.startEnd,
            "bResume" to it.value.resumeStart,
            "eResume" to it.value.resumeEnd,
            "bPause" to it.value.pauseStart,
            "ePause" to it.value.pauseEnd,
            "bStop" to it.value.stopStart,
            "eStop" to it.value.stopEnd,
            "bDestroy" to it.value.destroyStart,
            "firstDraw" to it.value.firstDraw,
            "reportFullyDrawn" to it.value.reportFullyDrawn,
            "enterAnimationComplete" to it.value.enterAnimationComplete,
            "userInteract" to it.value.userInteract,
          )
        },

        "reportActivity" to mapOf(
          "activityInfo" to activityTime.activity,
          "bCreate" to activityTime.createStart,
          "eCreate" to activityTime.createEnd,
          "bStart" to activityTime.startStart,
          "eStart" to activityTime.startEnd,
          "bResume" to activityTime.resumeStart,
          "eResume" to activityTime.resumeEnd,
          "bPause" to activityTime.pauseStart,
          "ePause" to activityTime.pauseEnd,
          "bStop" to activityTime.stopStart,
          "eStop" to activityTime.stopEnd,
          "bDestroy" to activityTime.destroyStart,
          "firstDraw" to activityTime.firstDraw,
          "reportFullyDrawn" to activityTime.reportFullyDrawn,
          "enterAnimationComplete" to activityTime.enterAnimationComplete,
          "userInteract" to activityTime.userInteract,
        ),

        "activity" to activityInfo,
        "stoppedActivities" to stoppedActivities.toHashSet(),
        "activitiesOfStop" to startedActivities.map { it.hashCode() }.toList(),
      )
    }
    AppLaunchTracker.fillExtraInfo(info)

    // A negative reportSource means sampleRate alone decides whether both extras are kept;
    // otherwise extraInfo1 uses reportSource and extraInfo2 uses sampleRate.
    if (Launch2Config.reportSource < 0) {
      if (!TaskSampler.sampleByPercent(Launch2Config.sampleRate)) {
        info.extraInfo1 = ""
        info.extraInfo2 = ""
      }
    } else {
      if (!TaskSampler.sampleByPercent(Launch2Config.reportSource)) {
        info.extraInfo1 = ""
      }
      if (!TaskSampler.sampleByPercent(Launch2Config.sampleRate)) {
        info.extraInfo2 = ""
      }
    }
    // Empties the tracker's extras after they were copied into info, so the next report does not
    // reuse them.
    AppLaunchTracker.setExtraInfo1(emptyMap())
    AppLaunchTracker.setExtraInfo2(emptyMap())
    AppLaunchTracker.fillBusinessInfo(info)
    Launch2Config.report(info)
  }

  /**
   * Chooses which activity to report: the pause snapshot, else the earliest entry with firstDraw >
   * 0, else the entry with the greatest resumeEnd. If there are no entries, it only logs.
   */
  private fun reportLaunch(activityInfo: Map<String, Any?>, source: ReportSource) {
    // Fall back to the earliest drawn activity
    val activityTime = currentActivityTime
      ?: activityTimes.values
        .filter { it.firstDraw > 0 }
        .minByOrNull { it.firstDraw }

    // Cleared before reporting so the snapshot is used at most once.
    currentActivityTime = null

    if (activityTime != null) {
      // Record the last activityTime
      reportActivityTime(activityInfo, activityTime, source)
    } else {
      // Nothing drawn yet, fall back to the latest activity
      val finalActivityTime =
        activityTimes.values.maxByOrNull { it.resumeEnd }
          ?: activityTimes.values.maxByOrNull { it.startEnd }
          ?: activityTimes.values.maxByOrNull { it.createEnd }

      if (finalActivityTime != null) {
        reportActivityTime(activityInfo, finalActivityTime, source)
        if (LLog.enabled) {
          LLog.v(LAUNCH2_LABEL, "Report fail1:$source ${GsonHelper2.toJson(activityTimes.values)}")
        }
      } else {
        if (LLog.enabled) {
          LLog.v(LAUNCH2_LABEL, "Report fail2:$source ${GsonHelper2.toJson(activityTimes.values)}")
        }
      }
    }
  }

  /**
   * Reports with source USER only while foreground and before any report in this cycle, and
   * cancels the timeout first so it does not report twice.
   */
  fun reportOnUserAction(activity: Activity, source: Int) {
    if (!Launch2Switch.enabled && foreground) {
      timeoutHandler.removeMessages(1)
      reportLaunch(buildActivityInfo(activity), ReportSource.USER)
    }
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    super.onActivitySaveInstanceState(activity, outState)
  }

  override fun onActivityPaused(activity: Activity) {
    if (LLog.enabled) {
      LLog.v(
        LAUNCH2_LABEL,
        "onActivityPaused.debug=$activity" +
          " currentActivityTime:$currentActivityTime" +
          ", activitiesOfStarted ${startedActivities.size}:${startedActivities.joinToString(",")}" +
          "" +
          "  stoppedActivities=${stoppedActivityIds.joinToString(",")}" +
          " Const.hasReported=${Launch2Switch.enabled}" +
          " activitiesTime:${GsonHelper2.toJson(activityTimes)}",
      )
    }

    // Takes the snapshot once per cycle, skipping when nothing is started, a report has already
    // been sent, or a snapshot exists. The result is null if nothing has drawn yet.
    if (this.startedActivities.size < 1 || Launch2Switch.enabled || currentActivityTime != null) return
    // Onpause records current activityTime
    currentActivityTime = activityTimes.values
      .filter { it.firstDraw > 0 }
      .minByOrNull { it.firstDraw }
    // Mark stopped activities as pending
    pendingActivityIds.addAll(stoppedActivityIds)
    if (LLog.enabled) {
      LLog.v(
        LAUNCH2_LABEL,
        "onActivityPaused=$activity" +
          " currentActivityTime:$currentActivityTime",
      )
    }
  }

  override suspend fun run() {
    // property.config is cast to Launch2Monitor, and a different type throws ClassCastException.
    LLog.v(Launch2Task.LAUNCH2_LABEL, "LaunchTask run $property")

    // Initialization
    val report = sampleRate
    Launch2Config.maxCount = report
    (property.config as CcmsConfig.Launch2Monitor).let { config ->
      if (config.sampleRateExtra1 >= 0) {
        // reportSource changes only for non-negative values; otherwise the existing value stays.
        Launch2Config.reportSource = config.sampleRateExtra1
      }
      Launch2Config.sampleRate = config.sampleRate
      Launch2Config.extraSampleRate = config.sampleRateExtra2
      Launch2Config.timeout = config.delayTime
      Launch2Config.enabled = property.toggleOn

      // Registers last, so callbacks only arrive after Launch2Config holds this config.
      LifecycleDispatcher.addListener(this)
    }
  }

  /**
   * Handles the timeout posted in onActivityStarted; a message with a null payload is ignored.
   */
  class ReportHandler(private val task: Launch2Task, looper: Looper) : AsyncHandler(looper) {
    override fun handleMessage(msg: Message) {
      when (msg.what) {
        1 -> {
          val activityInfo =
            (msg.obj as Map<String, Any?>?)
              ?: return
          task.reportLaunch(activityInfo, ReportSource.TIMEOUT)
        }
      }
    }
  }

  companion object {
    /**
     * Log tag for every verbose line written by this task.
     */
    private const val LAUNCH2_LABEL = "LAUNCH2_Task"
  }
}
