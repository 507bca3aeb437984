/*
 * Builds PortalInfo error reports and the parts inside them, and provides probes of the main
 * message queue and of the ActivityManager's process error states. createPortalInfo builds one
 * event for a handled Throwable by calling the other create* builders one after another. The
 * createAnrItems, createCustomItems, createBlockItems and createIoItems builders return exception
 * lists for other event kinds, which callers place into events themselves. The `sampled` flag
 * controls the heavy data: when it is false, stack traces, breadcrumbs and threads are left unset.
 * The object keeps no fields of its own, so every value is read from AppUtils, DeviceUtils,
 * feature flags or the platform at the moment of the call.
 */
package com.dalveren.luban.common.utils.portal

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.os.Process
import android.os.SystemClock
import app.context.AppContextHolder
import app.lifecycle.trace.LifecycleBreadcrumbTracker
import com.google.gson.Gson
import com.dalveren.luban.base.filecache.extension.CacheTimeFormats
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.foreground.AppForegroundMgr
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.common.utils.app.getActivityManager
import com.dalveren.luban.common.utils.device.DeviceUtils
import com.dalveren.luban.common.utils.net.NetMgr
import com.dalveren.luban.common.utils.stacktrace.StackTraceCollector
import com.dalveren.luban.common.utils.stacktrace.TraceParseUtils
import com.dalveren.luban.toggle.FeatureFlags
import utils.Md5Utils
import app.launch2.LaunchTimeSync
import app.page.PageRoute
import app.albedor.PageTrackingInitializer
import app.albedor.PageUtils
import reflect.ReflectUtils
import sampling.TaskSampler
import app.session.SessionManager2
import app.log.breadcrumb.BreadcrumbTimeFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

object PortalConfig {

  /**
   * The default argument formats the current time and falls back to "unknown" if formatting
   * throws. The random UUID is what makes two ids created in the same instant different. The
   * caller gets the MD5 of "time_uuid", not the readable string.
   */
  fun generateEventId(currentTime: String = try {
    CacheTimeFormats.dateTimeFormat.now()
  } catch (ignore: Throwable) {
    "unknown"
  }): String {
    val eventId = "${currentTime}_${UUID.randomUUID()}"
    return Md5Utils.getMD5(eventId)
  }

  fun currentLibraryVersion(): String {
    return AppUtils.libraryVersion
  }

  fun currentApiKey(): String {
    return AppUtils.apiKey
  }

  fun currentPageId(): String {
    return PageTrackingInitializer.getPageInfoProvider().pageId
  }

  fun currentSession(): PortalInfo.SessionInfo? {
    return SessionManager2.getCurrentSession()
  }

  fun createPageRoute(): PageRoute {
    return PageRoute()
  }

  /**
   * Builds a report that holds exactly one event. Severity is always "error" and unhandled is
   * always false, so this path is only for handled exceptions. A caller with an uncaught crash has
   * to change those fields afterwards.
   */
  fun createPortalInfo(
      t: Throwable,
      eventType: PortalEventType,
      extra: Map<String, String>?,
      criticalNonFatalIssueId: String?,
      sampled: Boolean
  ): PortalInfo {
    val portalInfo = PortalInfo()
    portalInfo.apiKey = currentApiKey()
    portalInfo.libraryVersion = currentLibraryVersion()

    val portalItem = PortalInfo.PortalItem()
    portalItem.pageId = currentPageId()
    // Sampled events are marked IS_ATTRIBUTE and unsampled ones NOT_ATTRIBUTE, so the backend can
    // tell which events carry full traces.
    portalItem.attribute = if (sampled) AttributeType.IS_ATTRIBUTE.value else AttributeType.NOT_ATTRIBUTE.value
    portalItem.pageInfo = createPageRoute()
    portalItem.severity = "error"
    portalItem.severityReason = createSeverityReason("handledException", null)
    portalItem.unhandled = false
    portalItem.exceptions = createExceptionItems(t, sampled)
    portalItem.projectPackages = getProjectPackages()
    portalItem.user = createUser()
    portalItem.metaData = createMetaData()
    portalItem.app = createAppMeta()
    portalItem.device = createDeviceMeta()
    // Breadcrumbs and thread dumps are collected only for sampled events, which keeps unsampled
    // reports small.
    if (sampled) {
      portalItem.breadcrumbs = createBreadcrumbs()
      portalItem.threads = createThreads(t, true)
    }
    portalItem.session = currentSession()
    portalItem.commonInfo = createCommonInfo()
    portalItem.eventType = eventType.eventTypeName
    // The id comes from CommonInfo when it has a non-null eventUUID. Otherwise a new id is
    // generated, so every event gets an id either way.
    val eventId = portalItem.commonInfo?.let { it.eventUUID } ?: generateEventId()
    portalItem.eventUuid = eventId
    // extra has to be assigned before setExtendData runs, because setExtendData writes through
    // portalItem.extra and does nothing if that is null.
    portalItem.extra = createExtra()

    // A null or empty map leaves the default ExtraInfo unchanged. A non-empty map is copied with
    // toMutableMap, so later changes to the caller's map do not reach the event.
    fun setExtendData(data: Map<String, String>?) {
      if (data?.isNotEmpty() == true) {
        portalItem.extra?.extraData = data.toMutableMap()
      }
    }

    setExtendData(extra)

    // A null or empty issue id leaves the field unset instead of storing "".
    if (criticalNonFatalIssueId?.isNotEmpty() == true) {
      portalItem.criticalNonfatalIssueId = criticalNonFatalIssueId
    }

    portalInfo.events = mutableListOf<PortalInfo.PortalItem>().apply {
      add(portalItem)
    }
    return portalInfo
  }

  fun createExtra(): PortalInfo.ExtraInfo {
    return PortalInfo.ExtraInfo()
  }

  fun createUser(): PortalInfo.User {
    // userId is read first. If that read throws, the catch also skips the fixed email and name,
    // and the User is returned with default values.
    val user = PortalInfo.User()
    try {
      user.id = AppUtils.userId
      user.email = "apm_team@mail.example"
      user.name = "luban"
    } catch (ignore: Throwable) {
    }
    return user
  }

  fun createAppMeta(): PortalInfo.PortalMeta {
    val portalAppMeta = PortalInfo.PortalMeta()
    // Fields are filled in order inside one try. If any getter throws, every field after it keeps
    // its default value and the object is still returned.
    try {
      portalAppMeta.region =
          AppUtils.region?.uppercase(Locale.ROOT) ?: "SG"
      portalAppMeta.binaryArch = DeviceUtils.getBinaryArch() ?: ""
      portalAppMeta.id = AppUtils.packageName ?: ""
      portalAppMeta.buildUUID = AppUtils.buildUuid.orEmpty()
      portalAppMeta.releaseStage = AppUtils.buildType
      portalAppMeta.type = "android"
      portalAppMeta.version = AppUtils.versionName ?: ""
      // A null versionCode is stored as -1 so the field is always a number.
      portalAppMeta.versionCode = AppUtils.versionCode ?: -1
      portalAppMeta.duration = AppUtils.elapsedTime
      portalAppMeta.durationInForeground = AppUtils.foregroundDuration
      // Which foreground source is used depends on a feature flag; see isForeground.
      portalAppMeta.inForeground = isForeground()
      portalAppMeta.isLaunching = LaunchTimeSync.isLaunching
    } catch (ignore: Throwable) {
    }
    return portalAppMeta
  }

  fun createDeviceMeta(): PortalInfo.DeviceInfo {
    val device = PortalInfo.DeviceInfo()
    try {
      // cpuAbi is filled with addAll into the list that DeviceInfo already holds. As in
      // createAppMeta, a throw here leaves every field after it at its default.
      device.cpuAbi.addAll(DeviceUtils.getCpuAbis())
      device.jailbroken = DeviceUtils.isRooted()
      device.id = AppUtils.deviceId
      device.locale = DeviceUtils.getLocale()
      device.manufacturer = Build.MANUFACTURER
      device.model = Build.MODEL
      device.osName = "android"
      device.osVersion = Build.VERSION.RELEASE
      device.runtimeVersions.androidApiLevel = Build.VERSION.SDK_INT
      device.runtimeVersions.osBuild = Build.DISPLAY
      device.freeDisk = DeviceUtils.getFreeDisk()
      device.totalMemory = DeviceUtils.getTotalMemory()
      device.freeMemory = DeviceUtils.getFreeMemory()
      device.orientation = DeviceUtils.getOrientation()
      device.time = BreadcrumbTimeFormat.formatTimestamp(Date())
      // Converts milliseconds to whole seconds with integer division, so 12_999 ms becomes 12.
      device.timestamp = System.currentTimeMillis()/1000
    } catch (ignore: Throwable) {
    }
    return device
  }

  /**
   * Always returns a list with a single fixed package prefix. The try cannot really fail here, so
   * the list is never empty.
   */
  fun getProjectPackages(): List<String> {
    val result = mutableListOf<String>()
    try {
      result += "com.dalveren"
    } catch (ignore: Throwable) {
    }
    return result
  }

  fun createThreads(
      e: Throwable,
      isUnhandled: Boolean
  ): List<PortalInfo.ThreadInfo> {
    // Delegates to StackTraceCollector.collectThreads, always passing true as its second argument.
    return StackTraceCollector.collectThreads(e, true)
  }

  fun createMetaData(): PortalInfo.MetaData {
    val metaData = PortalInfo.MetaData()
    metaData.app = createAppMetaData()
    metaData.device = createDeviceMetaData()
    return metaData
  }

  fun createDeviceMetaData(): PortalInfo.DeviceMetaData {
    val deviceMetaData = PortalInfo.DeviceMetaData()
    try {
      deviceMetaData.locationStatus = DeviceUtils.getLocationStatus()
      deviceMetaData.emulator = DeviceUtils.isEmulator()
      deviceMetaData.networkAccess = NetMgr.getNetworkStatusName()
      deviceMetaData.charging = DeviceUtils.isCharging()
      deviceMetaData.batteryLevel = DeviceUtils.getBatteryLevel()
      deviceMetaData.screenDensity = DeviceUtils.getScreenDensity()
      deviceMetaData.dpi = DeviceUtils.getDpi()
      // Builds the resolution as "widthxheight", for example 1080 and 2400 become "1080x2400".
      deviceMetaData.screenResolution = "${DeviceUtils.getScreenWidth()}x${DeviceUtils.getScreenHeight()}"
      deviceMetaData.brand = Build.BRAND
    } catch (ignore: Throwable) {
    }
    return deviceMetaData
  }

  fun createAppMetaData(): PortalInfo.AppState {
    val appMetaData = PortalInfo.AppState()
    try {
      // Memory usage is the device-wide total minus free memory from DeviceUtils, for example 8000
      // − 3000 = 5000 in DeviceUtils' units. It is not the memory used by this process alone.
      appMetaData.memoryUsage = DeviceUtils.getTotalMemory() - DeviceUtils.getFreeMemory()
      appMetaData.activeScreen = PageTrackingInitializer.getPageInfoProvider().pageId
      appMetaData.name = AppUtils.getAppName()
      appMetaData.lowMemory = AppUtils.isLowMemory
      appMetaData.inForeground = AppForegroundMgr.foreground
    } catch (ignore: Throwable) {
    }
    return appMetaData
  }

  fun createCommonInfo(): CommonInfo {
    return CommonInfo()
  }

  fun createBreadcrumbs() = LifecycleBreadcrumbTracker.getBreadcrumbs()

  /**
   * errorClass is copied into attributes only when it is non-empty. createPortalInfo passes null,
   * so its events have no error class here.
   */
  fun createSeverityReason(
      type: String,
      errorClass: String?
  ): PortalInfo.SeverityReason {
    return PortalInfo.SeverityReason().apply {
      try {
        this.type = type
        unhandledOverridden = false
        if (errorClass?.isNotEmpty() == true) {
          attributes.errorClass = errorClass
        }
      } catch (ignore: Throwable) {
      }
    }
  }

  /**
   * Builds a single ANR exception entry. When the flag is on, the message describes the blocking
   * main-thread message instead of using errMsg. Frames are added only for sampled events.
   */
  fun createAnrItems(
      nativeStackTrace: List<PortalInfo.StacktraceElement>?,
      errClass: String,
      errMsg: String?,
      mainThreadStackTrace: Array<StackTraceElement>?,
      disableAnrDumpMainStackTrace: Boolean,
      versionSampleList: Map<Int, Int>,
      sampled: Boolean
  ): MutableList<PortalInfo.ExceptionInfo> {
    val exceptionItems = mutableListOf<PortalInfo.ExceptionInfo>()
    val anr = PortalInfo.ExceptionInfo().apply {
      errorClass = errClass
      message = if (FeatureFlags.isAnrMessageInfoEnabled()) SystemMessageFinder.describeBlockingMessage() else errMsg
      type = "android"
      if (sampled) {
        // A null or empty main stack that was passed in is replaced by a fresh capture of the main
        // thread, unless dumping is disabled. The capture happens with a per-SDK percentage: with
        // {33: 10}, SDK 33 captures 10% of the time and SDK 34 falls back to 100%.
        var stackTrace = mainThreadStackTrace ?: emptyArray()
        if (stackTrace.isEmpty()) {
          stackTrace = if (disableAnrDumpMainStackTrace) {
            emptyArray()
          } else {
            val sampleRate = versionSampleList[Build.VERSION.SDK_INT] ?: 100
            if (TaskSampler.sampleByPercent(sampleRate)) {
              Looper.getMainLooper().thread.stackTrace
            } else {
              emptyArray()
            }
          }
        }
        // When the top Java frame is a native method, the native frames are put first so the trace
        // reads from the innermost native code outward.
        val isNativeTrace = isNativeTrace(stackTrace)
        stacktrace = StackTraceCollector.toPortalElements(stackTrace).toMutableList().apply {
          if (isNativeTrace && nativeStackTrace != null) {
            addAll(0, nativeStackTrace)
          }
        }
      }
    }

    exceptionItems.add(anr)
    return exceptionItems
  }

  /**
   * Returns the parsed error message from the trace file together with a single ANR entry. The
   * HOOK or NORMAL source tells the parser how the trace file was written.
   */
  fun createAnrItemsFromTrace(
      errClass: String,
      errMsg: String?,
      sigFilePath: String?,
      isHookWrite: Boolean,
      sampled: Boolean
  ): Pair<TraceParseUtils.ErrorMsg?, MutableList<PortalInfo.ExceptionInfo>> {
    val exceptionItems = mutableListOf<PortalInfo.ExceptionInfo>()
    val anr = PortalInfo.ExceptionInfo().apply {
      errorClass = errClass
      message = if (FeatureFlags.isAnrMessageInfoEnabled()) SystemMessageFinder.describeBlockingMessage() else errMsg
      type = "android"
    }
    val source = if (isHookWrite) TraceParseUtils.TraceFileSource.HOOK else TraceParseUtils.TraceFileSource.NORMAL
    // The trace file is parsed even for unsampled events, so parsed.first is returned either way.
    // Only the frames depend on sampling.
    val parsed = TraceParseUtils.parseTraceFile(sigFilePath, source)
    if (sampled) {
      anr.stacktrace = parsed.second
    }
    exceptionItems.add(anr)
    return Pair(parsed.first, exceptionItems)
  }

  /**
   * An empty trace counts as not native. Only the top frame is checked, so a native frame deeper
   * in the stack does not count.
   */
  fun isNativeTrace(javaTrace: Array<out StackTraceElement>): Boolean {
    if (javaTrace.isEmpty()) return false
    return javaTrace.first().isNativeMethod
  }

  fun createCustomItems(
      nativeStackTrace: List<PortalInfo.StacktraceElement>?,
      errClass: String,
      errMsg: String?,
      sampled: Boolean
  ): MutableList<PortalInfo.ExceptionInfo> {
    val exceptionItems = mutableListOf<PortalInfo.ExceptionInfo>()
    // Native error entry with type "c". The given native frames are attached as they are, and only
    // when sampled.
    val apmError = PortalInfo.ExceptionInfo().apply {
      errorClass = errClass
      message = errMsg
      type = "c"
      if (sampled) {
        stacktrace = nativeStackTrace
      }
    }

    exceptionItems.add(apmError)
    return exceptionItems
  }

  fun createBlockItems(
      outStackTrace: Array<StackTraceElement>?,
      sampled: Boolean
  ): MutableList<PortalInfo.ExceptionInfo> {
    val exceptionItems = mutableListOf<PortalInfo.ExceptionInfo>()
    val anr = PortalInfo.ExceptionInfo().apply {
      errorClass = "Block"
      type = "android"
      if (sampled) {
        // When no stack is passed in, the main thread's stack is taken at the moment of this call.
        // That may have moved on from the block being reported.
        val stackTrace = outStackTrace ?: Looper.getMainLooper().thread.stackTrace
        stacktrace = StackTraceCollector.toPortalElements(stackTrace)
      }
    }

    exceptionItems.add(anr)
    return exceptionItems
  }

  fun createIoItems(
      path: String,
      nativeStackTrace: List<PortalInfo.StacktraceElement>,
      sampled: Boolean = true
  ): MutableList<PortalInfo.ExceptionInfo> {
    val exceptionItems = mutableListOf<PortalInfo.ExceptionInfo>()
    val ioException = PortalInfo.ExceptionInfo().apply {
      errorClass = "IO"
      message = path
      type = "android"
      if (sampled) {
        // Uses the current thread's stack, so this must run on the thread that did the IO. The
        // native frames are put in front of it.
        val stackTrace = Thread.currentThread().stackTrace
        stacktrace = StackTraceCollector.toPortalElements(stackTrace).toMutableList()
            .apply {
              addAll(0, nativeStackTrace)
            }
      }
    }
    exceptionItems.add(ioException)
    return exceptionItems
  }

  /**
   * Adds one ExceptionInfo for each Throwable returned by getCauseChain, in that order. A null
   * stackTrace becomes an empty array.
   */
  fun createExceptionItems(exc: Throwable, sampled: Boolean): MutableList<PortalInfo.ExceptionInfo> {
    val exceptionItems = mutableListOf<PortalInfo.ExceptionInfo>()
    val causeChain = exc.getCauseChain()
    for (cause in causeChain) {
      val exception = PortalInfo.ExceptionInfo().apply {
        errorClass = cause.javaClass.name
        message = cause.localizedMessage
        type = "android"
        if (sampled) {
          stacktrace = StackTraceCollector.toPortalElements(cause.stackTrace ?: arrayOf<StackTraceElement>())
        }
      }
      exceptionItems.add(exception)
    }

    return exceptionItems
  }

  /**
   * Returns the first event's uuid from a serialized report. Malformed JSON or an empty events
   * list (where get(0) throws) ends in the catch and returns null.
   */
  fun getEventId(portalInfo: String): String? {
    return try {
      Gson().fromJson(portalInfo, PortalInfo::class.java).events?.get(0)?.eventUuid
    } catch (ignore: Throwable) {
      null
    }
  }

  /**
   * activityNum counts newline characters in pageStackIds. "A\nB\nC\n" gives 3, but "A\nB" gives
   * 1, so the count depends on trailing newlines.
   */
  fun createActivityInfo(): PortalInfo.ActivityInfo {
    val activityInfo = PortalInfo.ActivityInfo()
    try {
      val ids = PageUtils.pageStackIds
      activityInfo.activityList = ids

      var count = 0
      for (i in ids.indices) {
        if (ids[i] == '\n') count++
      }
      activityInfo.activityNum = count
    } catch (e: Throwable) {
      e.printStackTrace()
    }

    return activityInfo
  }

  /**
   * Reports whether the main queue's next timed message is overdue. Returns true when its `when`
   * is more than 2 s in the past while in the foreground, or more than 10 s while in the
   * background. Returns null when the queue is empty or reflection fails. For example, at uptime
   * 50000 with when 47000 the difference is −3000: that is true in the foreground and false in the
   * background.
   */
  fun checkMessageQueueBlocked(): Boolean? {
    return try {
      val mainLooper = Looper.getMainLooper()
      // Above SDK 23 the public Looper.getQueue is used. On older versions the mQueue field is
      // read by reflection.
      val queue = if (Build.VERSION.SDK_INT > 23) mainLooper.queue
      else ReflectUtils.readField(Looper::class.java, "mQueue", mainLooper) as MessageQueue
      var message = ReflectUtils.readField(MessageQueue::class.java, "mMessages", queue) as Message?
      // messages posted at the front of the queue carry when == 0
      while (message != null && message.`when` == 0L) {
        if (LLog.isEnabled()) {
          LLog.logVerbose("PortalDataCollector", "skip message: $message when: ${message.`when`}")
        }
        // The queue is a linked list of Message objects, so the walk follows each message's "next"
        // field.
        message = ReflectUtils.readField(Message::class.java, "next", message) as Message?
      }

      if (message != null) {
        if (LLog.isEnabled()) {
          LLog.logVerbose("PortalDataCollector", "message: $message")
        }
        val `when` = message.`when`
        if (`when` == 0L) return false
        (`when` - SystemClock.uptimeMillis()) < if (AppForegroundMgr.foreground) -2000L else -10000L
      } else {
        if (LLog.isEnabled()) {
          LLog.logVerbose("PortalDataCollector", "mMessage is null")
        }
        null
      }
    } catch (ignore: Throwable) {
      null
    }
  }

  /**
   * With the flag on, foreground state follows activity tracking. Otherwise it follows process
   * importance, and an unknown (null) importance counts as background.
   */
  fun isForeground(): Boolean {
    var isForeground = false
    if (FeatureFlags.isActivityForegroundCheckEnabled()) {
      LLog.logVerbose("PortalDataCollector", "isForeground Activity ")
      isForeground = AppForegroundMgr.foreground
    } else {
      LLog.logVerbose("PortalDataCollector", "isForeground importance ")
      val activity = AppForegroundMgr.isForegroundProcess ?: false
      isForeground = activity
    }
    return isForeground
  }

  /**
   * setProcessStateSummary exists only from API 30. The stored "launchProcessId::uuid" bytes can
   * be read later from ApplicationExitInfo to link a process exit to this launch and event.
   */
  fun reportProcessState(uuid: String) {
    try {
      if (Build.VERSION.SDK_INT < 30) return
      if (FeatureFlags.isProcessStateSummaryEnabled()) {
        AppContextHolder.getContext()
            ?.let { context ->
              context.getActivityManager()?.setProcessStateSummary(
                  ("${CommonInfo.currentLaunchProcessId}::${uuid}").toByteArray())
            }
        LLog.logVerbose("ApplicationExit", "set processID and uuid in setProcessStateSummary ")
      }
    } catch (ignore: Throwable) {
    }
  }

  /**
   * Each page id is saved with "::millis" appended. A null info writes "null::<millis>" because
   * Kotlin templates turn null into "null". apply() writes in the background, so a crash right
   * after may lose the write.
   */
  fun savePageInfo(info: PageRoute?) {
    try {
      val context = AppContextHolder.getContext()
      val sp = context?.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)
      val current = System.currentTimeMillis()
      sp?.edit()?.putString("sp_key_current_page_id", "${info?.pageId}::$current")
          ?.putString("sp_key_from_page_id", "${info?.fromPage}::$current")
          ?.putString("sp_key_device_id", AppUtils.deviceId)
          ?.apply()
    } catch (ignore: Throwable) {
    }
  }

  @Suppress("DEPRECATION")
  fun findProcessErrorState(): ActivityManager.ProcessErrorStateInfo? {
    // Returns the first error-state entry whose pid is this process or whose uid is this app. It
    // returns null when there is no ActivityManager, no entries, or the query throws.
    return findErrorStateOf(
        AppContextHolder.getContext()
            ?.let { it.getActivityManager() },
        Process.myPid()
    )
  }

  /**
   * Has three kinds of result: null when the system reports no processes in error state; this
   * process's NOT_RESPONDING entry when found; and an empty ProcessErrorStateInfo when the query
   * throws, when another app's ANR comes first, or when no matching entry exists.
   */
  @Suppress("DEPRECATION")
  fun findAnrErrorState(): ActivityManager.ProcessErrorStateInfo? {
    var am: ActivityManager?
    var procs: List<ActivityManager.ProcessErrorStateInfo>?
    try {
      am = AppContextHolder.getContext()
          ?.let { it.getActivityManager() }
      procs = am?.processesInErrorState
    } catch (ignore: Throwable) {
      ignore.printStackTrace()
      return ActivityManager.ProcessErrorStateInfo()
    }
    // Flags a NOT_RESPONDING entry from another uid, which may mean the ANR signal came from a
    // different app.
    fun isErrorAnr(processErrorStateInfo: ActivityManager.ProcessErrorStateInfo?) =
        (processErrorStateInfo?.uid != Process.myUid()
            && processErrorStateInfo?.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING)
            .let {
              if (it) {
                LLog.logVerbose("PortalDataCollector", "maybe received other apps ANR signal")
              }
              it
            }
    // Matches this process by pid, not uid, so other processes of the same app do not match.
    fun isAnr(processErrorStateInfo: ActivityManager.ProcessErrorStateInfo?) =
        processErrorStateInfo?.pid == Process.myPid()
            && processErrorStateInfo?.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
    return try {
      if (procs == null) {
        LLog.logVerbose("PortalDataCollector", "[checkErrorState] procs == null")
        return null
      } else {
        for (proc in procs) {
          LLog.logVerbose(
              "PortalDataCollector",
              "[checkErrorState] found Error State proccessName = ${proc.processName}, proc.condition = ${proc.condition}"
          )
          // The other-app check runs first. An earlier foreign ANR in the list ends the search
          // before this process's own entry is reached.
          if (isErrorAnr(proc)) {
            return ActivityManager.ProcessErrorStateInfo()
          }
          if (isAnr(proc)) {
            LLog.logVerbose("PortalDataCollector", "error sate longMsg = ${proc.longMsg}")
            return proc
          }
        }
      }
      ActivityManager.ProcessErrorStateInfo()
    } catch (ignore: Throwable) {
      ignore.printStackTrace()
      ActivityManager.ProcessErrorStateInfo()
    }
  }

  @Suppress("DEPRECATION")
  fun findErrorStateOf(
      am: ActivityManager?,
      pid: Int
  ): ActivityManager.ProcessErrorStateInfo? {
    return try {
      // A null ActivityManager or a null list is treated as empty, so the result is null.
      val procs = am?.processesInErrorState ?: emptyList()
      procs.firstOrNull { it.pid == pid || it.uid == Process.myUid() }
    } catch (ignore: Throwable) {
      null
    }
  }
}
