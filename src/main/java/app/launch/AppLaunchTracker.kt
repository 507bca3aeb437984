/*
 * Records startup milestones of the app process as uptime-millisecond timestamps, along with
 * per-activity caller info, process importance, extra maps and endpoint values, and copies them
 * into a Launch2Info through the fill methods. The mark and onAppCreate methods are called in
 * phase order, and onAppCreateEnd then registers the activity listeners and collects process info
 * in a launched coroutine. A single launch event id, the MD5 of a random UUID, is created lazily
 * and shared as the app and activity ids until the extra-info setters or rotateEventIds change
 * them. All state lives in this singleton, with no locking.
 */
package app.launch

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import app.context.AppContextHolder
import utils.Md5Utils
import com.google.gson.annotations.SerializedName
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.lifecircle.ActivityLifecycleListener
import com.dalveren.luban.common.lifecircle.AppLifeCircleMgr
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.utils.app.getActivityManagerFrom
import com.dalveren.luban.module.launch2.data.Launch2Info
import com.dalveren.luban.threads.AsyncHandler
import com.dalveren.luban.threads.CoroutineLauncher
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

object AppLaunchTracker {
  val processId = CommonInfo.currentLaunchProcessId
  /**
   * Maps each business id to its endpoint value; fillBusinessInfo serializes this map to JSON and
   * then clears it.
   */
  val endpointData = mutableMapOf<String, Any>()
  var appNewTimestamp: Long = 0L
  var appAttachStartTimestamp: Long = 0L
  var appAttachEndTimestamp: Long = 0L
  var appCreateStartTimestamp: Long = 0L
  var appCreateEndTimestamp: Long = 0L
  var processStartTimestamp: Long = 0L
  private var extraInfo1: ExtraInfo? = null
  private var extraInfo2: ExtraInfo? = null
  var appProcessInfo: AppProcessInfo = AppProcessInfo()
  /**
   * Keyed by Activity.hashCode(); insertion order matches the 1-based order values that
   * addActivityInfo sets.
   */
  private var activityInfoMap: LinkedHashMap<Int, ActivityCallerInfo> = LinkedHashMap()
  private var launchEventId: String = ""
  private var appEventId: String = ""
  private var activityEventId: String = ""
  private var businessId: String = ""
  private var firstActivityCreated: Boolean = false

  /**
   * Numbers each fillLaunchInfo call, starting at 0 and going up by one.
   */
  val launchIndex = AtomicInteger(0)

  /**
   * Gson serializes this with the keys data, timestamp and eventId.
   */
  data class ExtraInfo(
    @SerializedName("data")
    private var data: Map<String, Any>,
    @SerializedName("timestamp")
    private var timestamp: Long,
    @SerializedName("eventId")
    private var eventId: String
  )

  // Estimates the process start as uptime minus main-thread CPU time; -1 when not on the main thread.
  fun recordProcessStart() {
    processStartTimestamp = if (Looper.getMainLooper() == Looper.myLooper()) {
      // Example: an uptime of 5000 ms with 300 ms of thread CPU time gives 4700.
      SystemClock.uptimeMillis() - SystemClock.currentThreadTimeMillis()
    } else {
      -1
    }
  }

  /**
   * Moves the pending business id and endpoint map into info, then clears both so the next record
   * starts empty. With no endpoints the JSON is {}.
   */
  fun fillBusinessInfo(info: Launch2Info) {
    info.businessId = businessId
    info.endpoint = GsonHelper2.instance.toJson(endpointData).toString()
    businessId = ""
    endpointData.clear()
  }

  fun fillExtraInfo(launchInfo: Launch2Info) {
    if (extraInfo1 != null) {
      launchInfo.extraInfo1 = GsonHelper2.instance.toJson(extraInfo1).toString()
    } else {
      launchInfo.extraInfo1 = ""
    }
    if (extraInfo2 != null) {
      launchInfo.extraInfo2 = GsonHelper2.instance.toJson(extraInfo2).toString()
    } else {
      launchInfo.extraInfo2 = ""
    }
  }

  /**
   * Copies every tracked timestamp and the process and activity info into launchInfo, takes the
   * next index and attaches the launch event id, creating one if none exists.
   */
  fun fillLaunchInfo(launchInfo: Launch2Info) {
    launchInfo.apply {
      processStartTimestamp = AppLaunchTracker.processStartTimestamp
      appProcessInfo = AppLaunchTracker.appProcessInfo
      appAttachStartTimestamp = AppLaunchTracker.appAttachStartTimestamp
      appNewTimestamp = AppLaunchTracker.appNewTimestamp
      appAttachEndTimestamp = AppLaunchTracker.appAttachEndTimestamp
      appCreateStartTimestamp = AppLaunchTracker.appCreateStartTimestamp
      appCreateEndTimestamp = AppLaunchTracker.appCreateEndTimestamp
      processId = AppLaunchTracker.processId
      index = launchIndex.getAndIncrement()
      activityInfo = AppLaunchTracker.activityInfoMap
      fillExtraInfo(this)
      eventId = getLaunchEventId()
    }
  }

  fun getAppEventId(): String {
    if (appEventId.isEmpty()) {
      getLaunchEventId()
    }
    return appEventId
  }

  fun getActivityEventId(): String {
    if (activityEventId.isEmpty()) {
      getLaunchEventId()
    }
    return activityEventId
  }

  fun getLaunchEventId(): String {
    if (launchEventId.isEmpty()) {
      launchEventId = Md5Utils.getMD5(UUID.randomUUID().toString())
      appEventId = launchEventId
      activityEventId = launchEventId
    }
    return launchEventId
  }

  /**
   * Hands the current launch id to the app and activity ids and clears it, so the next
   * getLaunchEventId creates a fresh id and overwrites both.
   */
  fun rotateEventIds() {
    appEventId = launchEventId
    activityEventId = appEventId
    launchEventId = ""
  }

  /**
   * A non-empty map is stamped with the current uptime and the app event id, and that id is then
   * cleared. An empty map drops any earlier extra.
   */
  fun setExtraInfo1(info: Map<String, Any>) {
    if (info.isNotEmpty()) {
      extraInfo1 = ExtraInfo(info, SystemClock.uptimeMillis(), getAppEventId())
      appEventId = ""
    } else {
      extraInfo1 = null
    }
  }

  fun setExtraInfo2(info: Map<String, Any>) {
    if (info.isNotEmpty()) {
      extraInfo2 = ExtraInfo(info, SystemClock.uptimeMillis(), getActivityEventId())
      activityEventId = ""
    } else {
      extraInfo2 = null
    }
  }

  fun putEndpointValue(businessId: String, endpoint: Long) {
    endpointData[businessId] = endpoint
  }

  /**
   * A non-positive start argument is replaced by the current uptime, so 0 becomes now. Returns
   * this so the phase calls can be chained.
   */
  fun markAppAttachStart(appAttachStartTimestamp: Long, appNewTimestamp: Long): AppLaunchTracker {
    this.appAttachStartTimestamp = if (appAttachStartTimestamp <= 0L) {
      SystemClock.uptimeMillis()
    } else {
      appAttachStartTimestamp
    }
    this.appNewTimestamp = appNewTimestamp
    recordProcessStart()
    LLog.d("LAUNCH2_Task", "appAttachStart")
    return this
  }

  fun setBusinessId(businessId: String) {
    this.businessId = businessId
  }

  fun markAppAttachEnd(): AppLaunchTracker {
    appAttachEndTimestamp = SystemClock.uptimeMillis()
    LLog.d("LAUNCH2_Task", "appAttachEnd")
    return this
  }

  fun onAppCreateStart(): AppLaunchTracker {
    appCreateStartTimestamp = SystemClock.uptimeMillis()
    LLog.d("LAUNCH2_Task", "onAppOnCreateStart")
    return this
  }

  /**
   * Last startup phase: after stamping the time, it installs the caller and first-activity
   * listeners and gathers process importance in a launched coroutine.
   */
  fun onAppCreateEnd(): AppLaunchTracker {
    appCreateEndTimestamp = SystemClock.uptimeMillis()
    LLog.d("LAUNCH2_Task", "onAppOnCreateEnd")
    ActivityCallerCollector.registerLifecycleListener()
    registerFirstActivityListener()
    CoroutineLauncher.launch {
      collectProcessInfo()
    }
    return this
  }

  /**
   * Skips an activity whose hashCode is already recorded. Order is 1-based, so the second new
   * activity gets 2. Failures are logged and leave the map unchanged.
   */
  fun addActivityInfo(activity: Activity): AppLaunchTracker {
    try {
      val activityHash = activity.hashCode()
      if (activityInfoMap.containsKey(activityHash)) {
        return this
      }
      val callerInfo = ActivityCallerCollector.collect(activity)
      callerInfo.order = activityInfoMap.size + 1
      activityInfoMap[activityHash] = callerInfo
    } catch (t: Throwable) {
      LLog.w("LAUNCH2_LaunchInfo", "exception : ${t.message}")
    }
    return this
  }

  fun setFirstActivityCreated(created: Boolean) {
    firstActivityCreated = created
  }

  fun getActivityInfoMap(): LinkedHashMap<Int, ActivityCallerInfo> {
    return activityInfoMap
  }

  fun isFirstActivityCreated(): Boolean {
    return firstActivityCreated
  }


  /**
   * The callback sets created[0] when any activity is created and unregisters itself on the first
   * resume. The task posted to the main looper copies the flag once, when it runs, so a creation
   * after that point never reaches firstActivityCreated.
   */
  fun registerFirstActivityListener() {
    val created = BooleanArray(1)
    AppLifeCircleMgr.instance.registerActivityListener(
      FirstActivityCallback(created = created)
    )
    AsyncHandler(
      Looper.getMainLooper()
    ).post {
      AppLaunchTracker.firstActivityCreated = created[0]
    }
  }

  private class FirstActivityCallback(
    private val created: BooleanArray
  ) : ActivityLifecycleListener {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
      super.onActivityCreated(activity, savedInstanceState)
      created[0] = true
    }


    override fun onActivityResumed(activity: Activity) {
      super.onActivityResumed(activity)
      AppLifeCircleMgr.instance.unregisterActivityListener(this)
    }
  }

  /**
   * Looks up this process's pid in runningAppProcesses and copies its importance fields into
   * appProcessInfo. A null context, manager or list returns early, and errors are only logged.
   */
  fun collectProcessInfo() {
    try {
      val context = AppContextHolder.instance.getContext()
      val currentPid = Process.myPid()
      val activityManager = context?.getActivityManagerFrom()
      val processes = activityManager?.runningAppProcesses ?: return
      processes.firstOrNull {
        it.pid == currentPid
      }?.let {
        appProcessInfo.importance = it.importance
        appProcessInfo.importanceReasonCode = it.importanceReasonCode
        appProcessInfo.importanceReasonPid = it.importanceReasonPid
        appProcessInfo.importanceReasonComponent =
          it.importanceReasonComponent?.flattenToString() ?: ""
        appProcessInfo.pid = it.pid
      }
    } catch (t: Throwable) {
      LLog.w("LAUNCH2_LaunchInfo", "exception : ${t.message}")
    }
  }


}
