/*
 * Runs the ANR side of the portal monitor: it installs a native ANR monitor at startup, and when
 * the native side calls back with a stack, it builds one portal event, writes a report folder and
 * uploads the resulting JSON through AnrModuleApi. `run` first copies the remote config into
 * `AnrCommon`, writes a template event file in the background, and then installs the monitor (on
 * the "AnrMonitor" thread when the native stack dump flag is on). `reportNativeStack` stores the
 * native log and signal paths in companion fields, builds `portalInfo`, and then calls
 * `writeAndReport`. That method writes files under the module file lock, waits for the system's
 * process error state, rewrites the JSON and reports it. The companion fields `portalInfo`,
 * `nativeLogPath`, `nativeSigPath` and `sampleRate` are shared state, and the writing steps depend
 * on `reportNativeStack` having filled them first.
 */
package com.dalveren.luban.module.anr.business

import android.app.ActivityManager
import android.os.HandlerThread
import android.text.TextUtils
import app.context.AppContextHolder
import app.lazy.lazySync
import ixvolix.init.IxvoLixManager
import feature.FeatureManager
import com.dalveren.luban.api.anr.AnrModuleApi
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.api.framegraph.EventType
import com.dalveren.luban.api.framegraph.FrameGraphModuleApi
import com.dalveren.luban.api.launch.LaunchModuleApi
import com.dalveren.luban.api.looper.LooperModuleApi
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.base.filecache.extension.CacheTimeFormats
import com.dalveren.luban.base.filecache.extension.appendSafely
import com.dalveren.luban.base.filecache.extension.appendSafelyWithHandler
import com.dalveren.luban.base.filecache.extension.makeDirsSafely
import com.dalveren.luban.base.filecache.extension.recreateFile
import com.dalveren.luban.base.filecache.service.CacheDirectory
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.filecache.strategy.CleanStrategies
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.reporter.ReportedScene
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.cpu.CpuTracker
import com.dalveren.luban.common.utils.file.FileUtils
import com.dalveren.luban.common.utils.file.FileUtils2
import com.dalveren.luban.common.utils.file.ZipUtils
import com.dalveren.luban.common.utils.portal.AttributeType
import com.dalveren.luban.common.utils.portal.PortalConfig
import com.dalveren.luban.module.anr.data.ProcessErrorType
import com.dalveren.luban.module.portal.BasePortalTask
import com.dalveren.luban.module.portal.PortalExtraInfo
import com.dalveren.luban.module.task.TaskProperty
import com.dalveren.luban.report.CrashEventReporter
import com.dalveren.luban.report.ReportCrashType
import com.dalveren.luban.threads.AsyncHandler
import com.dalveren.luban.threads.ThreadPoolUtils
import com.dalveren.luban.toggle.FeatureFlags
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import time.clock.Clock

/**
 * Construction registers the instance with `AnrCommon`, and `NativeStackReporter` is the entry
 * point the native monitor uses to deliver each captured ANR.
 */
class AnrTask(
  property: TaskProperty,
) : BasePortalTask(property), NativeStackReporter {

  /**
   * State here is shared by all instances. `portalInfo` is lateinit and is assigned only in
   * `reportNativeStack`, so `writeToLocal` must not run before a successful build.
   */
  companion object {

    private val anrModuleApi: AnrModuleApi? = SpearRegistry.get<AnrModuleApi>()

    /**
     * Becomes true only after a successful `loadLibrary`, so a failed load leaves it false and the
     * next call tries again.
     */
    private var anrSoLoaded = false

    /**
     * Built on first access, with its directory created at that point. Each ANR report gets a
     * subfolder here named by its capture time.
     */
    private val anrTemp: Lazy<CacheDirectory> = lazySync {
      FileCacheService.getCacheDir(
        "anr_java_temp",
        true,
        cleanStrategy = CleanStrategies.lastTenForDirStrategy
      ).apply {
        directory.makeDirsSafely()
      }
    }

    /**
     * The thread is started on first access, and that access happens only when `run` posts the
     * install to `anrThreadHandler`.
     */
    private val anrThread: Lazy<HandlerThread> = lazySync {
      HandlerThread("AnrMonitor").apply {
        start()
      }
    }

    private lateinit var portalInfo: PortalInfo

    /**
     * When set, traces for sampled ANRs go to this observer instead of being dumped through
     * `AnrModuleApi`.
     */
    var dumpCallback: AnrDirObserver? = null

    private var nativeLogPath: String? = null

    private var nativeSigPath: String? = null

    /**
     * Passed both to the native monitor install and to the custom module's data-rate report for
     * each ANR.
     */
    private var sampleRate: Int = 0

    val anrTempCache
      get() = anrTemp.value

    private val anrThreadHandler
      get() = anrThread.value

    /**
     * Polls every 200 ms for the system ANR error state, for at most `getTimeOfErrorStart`
     * milliseconds. For example, a value of 3000 gives `maxTryTimes` 15: there are 16 checks and
     * 15 sleeps, about 3 s in all, and then null. A value under 200 gives a single check with no
     * sleep.
     */
    fun waitForProcessErrorState(): ActivityManager.ProcessErrorStateInfo? {
      val index = AtomicInteger()
      val maxTryTimes = AnrCommon.getTimeOfErrorStart / 200L
      while (index.get() <= maxTryTimes) {
        val captureAnrDetails = PortalConfig.findAnrErrorState()
        if (captureAnrDetails != null) {
          return captureAnrDetails
        }
        // `getAndIncrement` compares the value before the increment, so the last allowed check
        // returns null at once instead of sleeping once more.
        if (index.getAndIncrement() < maxTryTimes) {
          Thread.sleep(200L)
        } else {
          return null
        }
      }
      return null
    }

    /**
     * Does nothing for unsampled events. Otherwise the observer takes precedence, and the module
     * dump writes "anr_dumpforsigquit.log" into `pathDir` only when no observer is set.
     */
    fun dumpAnrTraceIfSampled(
      pathDir: String,
      isSample: Boolean
    ) {
      if (!isSample) {
        LLog.logVerbose("ANR_Task", "drop attributeSampled")
        return
      }
      val callback = dumpCallback
      if (callback != null) {
        callback.watchPath(pathDir)
      } else {
        SpearRegistry.get<AnrModuleApi>()?.dumpAnrTrace(pathDir, "anr_dumpforsigquit.log")
      }
    }

    /**
     * Each optional section is built inside `runCatching`, so a failing provider leaves that field
     * at its default instead of losing the whole event. Breadcrumbs are added only for sampled
     * events. The result always holds exactly one event, and later code reaches it as `events[0]`.
     */
    fun buildPortalInfo(
      nativeStackTrace: List<PortalInfo.StacktraceElement>?,
      eventId: String,
      errClass: String = "ANR",
      errMsg: String = "Application did not respond to UI input",
      fromMyPid: Boolean,
      evReporter: CrashEventReporter? = null
    ): PortalInfo {
      val portalInfo = PortalInfo()
      portalInfo.apiKey = PortalConfig.currentApiKey()
      portalInfo.libraryVersion = PortalConfig.currentLibraryVersion()

      val anrPortalData = PortalInfo.PortalItem().apply {
        runCatching {
          pageId = PortalConfig.currentPageId()
        }
        attribute = if (AnrCommon.isAttributeSampled) {
          AttributeType.IS_ATTRIBUTE.value
        } else {
          AttributeType.NOT_ATTRIBUTE.value
        }
        session = PortalConfig.currentSession()
        severity = "error"
        runCatching {
          severityReason = PortalConfig.createSeverityReason("anrError", null)
        }
        exceptions = buildStacktraceInfos(nativeStackTrace, errClass, errMsg, evReporter)
        unhandled = true
        runCatching {
          device = PortalConfig.createDeviceMeta()
        }
        runCatching {
          metaData = PortalConfig.createMetaData()
        }
        runCatching {
          app = PortalConfig.createAppMeta()
        }
        runCatching {
          user = PortalConfig.createUser()
        }
        if (AnrCommon.isAttributeSampled) {
          runCatching {
            breadcrumbs = PortalConfig.createBreadcrumbs()
          }
        }
        runCatching {
          commonInfo = PortalConfig.createCommonInfo().setPointId(CommonInfo.PointId.AndroidANR).resetEventID(eventId)
        }
        eventType = PortalEventType.ANR.eventTypeName
        runCatching {
          extra = PortalConfig.createExtra()
        }
        eventUuid = eventId
        this.fromMyPid = fromMyPid

        isMainThreadBlocked = AnrCommon.isMainThreadBlocked.value
        // NULL means the system gave no error state, NOT_FOUND means a state without a short
        // message, and IS_FOUND means a short message is present. `writeToLocal` may later upgrade
        // this to IS_FOUND once the longer wait succeeds.
        processErrorStateInfo = when (val captureAnrDetails = PortalConfig.findAnrErrorState()) {
          null -> {
            ProcessErrorType.NULL.value
          }
          else -> {
            val a = if (captureAnrDetails.shortMsg.isNullOrEmpty()) {
              ProcessErrorType.NOT_FOUND
            } else {
              ProcessErrorType.IS_FOUND
            }
            a.value
          }
        }
      }
      portalInfo.events = mutableListOf<PortalInfo.PortalItem>().also { list -> list.add(anrPortalData) }
      return portalInfo
    }

    /**
     * Parses the native signal trace at `nativeSigPath` when either trace flag is on, and the hook
     * flag wins when both are set. The parsed list is used only if its first exception has a
     * stacktrace. Otherwise it falls back to `createAnrItems` with the native stack and the
     * main-thread stack. The parse status is reported whether or not the parsed list is used.
     */
    private fun buildStacktraceInfos(
      nativeStackTrace: List<PortalInfo.StacktraceElement>?,
      errClass: String,
      errMsg: String,
      evReporter: CrashEventReporter?
    ): MutableList<PortalInfo.ExceptionInfo> {
      val ff = FeatureFlags
      val parseResult = when {
        ff.isBhookEnabled ->
          PortalConfig.createAnrItemsFromTrace(errClass,
            errMsg,
            nativeSigPath,
            true,
            AnrCommon.isAttributeSampled)
        ff.isNativeTraceParserToggleOn ->
          PortalConfig.createAnrItemsFromTrace(errClass,
            errMsg,
            nativeSigPath,
            false,
            AnrCommon.isAttributeSampled)

        else -> null
      }
      if (parseResult != null) {
        // `first` carries the parse status. It is forwarded even when the fallback ends up being
        // used.
        parseResult.first?.let { evReporter?.onParseTrace(it.code, it.msg) }
        if (parseResult.second.isNotEmpty()
          && !parseResult.second[0].stacktrace.isNullOrEmpty()
        ) {
          return parseResult.second
        }
      }
      return PortalConfig.createAnrItems(nativeStackTrace,
        errClass,
        errMsg,
        AnrCommon.mainThreadStackTrace,
        AnrCommon.disableAnrDumpMainStackTrace,
        AnrCommon.versionSampleList,
        AnrCommon.isAttributeSampled)
    }

    /**
     * The warning at the end is reached only when the library was already loaded, because both
     * branches inside the `if` return. On failure the throwable goes to the non-fatal reporter and
     * false is returned, which makes `installAnrMonitor` skip the install.
     */
    private fun loadAnrSo(): Boolean {
      if (!anrSoLoaded) {
        return try {
          FeatureManager.getInstance().loadLibrary(AppContextHolder.context, "anr")
          LLog.logVerbose("ANR_Task", "loadAnrSo success!")
          anrSoLoaded = true
          true
        } catch (t: Throwable) {
          SpearRegistry.get<NonFatalModuleApi>()?.report(t)
          LLog.logException("ANR_Task", t, "loadAnrSo failed!")
          false
        }
      }
      LLog.logWarn("ANR_Task", "loadAnrSo has been loaded")
      return true
    }

    /**
     * Writing and deleting the native report folder both happen while the module file lock is
     * held, and the upload runs after the unlock. If any step throws, the failure is recorded,
     * `file` stays null and nothing is uploaded.
     */
    private fun writeAndReport(
      currentTime: String,
      evReporter: CrashEventReporter,
      eventId: String,
      nativeReportPath: String
    ) {
      var file: File? = null
      try {
        anrModuleApi?.fileLock()?.lock()
        file = writeToLocal(currentTime, evReporter, eventId)
        evReporter.onCrashInfoFileSaved()
        // An empty path skips cleanup. Otherwise both the folder and its sibling "<path>.zip" are
        // removed once the event's own files are saved.
        if (nativeReportPath.isNotEmpty()) {
          FileUtils2.deleteDirByPath(nativeReportPath)
          FileUtils2.deleteFileOrDir("$nativeReportPath.zip")
          LLog.logVerbose("ANR_Task2", "native report folder $nativeReportPath has been deleted")
        }
      } catch (t: Throwable) {
        evReporter.onCrashInfoFileSaved(false, "Exception: ${t.message}")
      } finally {
        anrModuleApi?.fileLock()?.unlock()
      }
      if (file != null) {
        runCatching {
          reportAnrData(file!!, ReportedScene.RUNTIME, eventId)
        }.onFailure {
          LLog.logWarn("ANR_Task", "report anr data error")
        }
      }
    }

    /**
     * Builds the report folder `<anr_java_temp>/<currentTime>`, copies the native files into it
     * and writes the event JSON twice. The first copy inside the folder is what gets zipped, and
     * the `_M` copy in the module cache dir is what gets returned and uploaded. The `!!` on the
     * native paths throws if `reportNativeStack` has not set them, and `writeAndReport` catches
     * that.
     */
    private fun writeToLocal(
      currentTime: String,
      evReporter: CrashEventReporter,
      eventId: String
    ): File {
      val cacheKey = anrModuleApi?.cacheDir()?.directory?.path
      val reportPath = this.anrTempCache.directory.path + File.separator + currentTime
      val reportFolder = File(reportPath)
      if (!reportFolder.exists()) {
        reportFolder.mkdir()
      }
      PortalExtraInfo.dumpExtraInfo(reportPath, occurTime = AnrCommon.lastAnrTimeStamp, isSample = AnrCommon.isAttributeSampled)

      val nativeDestLogFile = File(nativeLogPath!!);
      var targetNativeDestLogPath = "$reportFolder/${currentTime}_native_log.log"
      PortalExtraInfo.copyFile(nativeDestLogFile, File(targetNativeDestLogPath), AnrCommon.isAttributeSampled)
      val nativeSigLogFile = File(nativeSigPath!!);
      var targetNativeSigPath = "$reportFolder/${currentTime}_native_sig.log"

      // If the signal trace cannot be copied, a trace dump into the report folder is requested
      // instead, for sampled events only.
      if (!PortalExtraInfo.copyFile(nativeSigLogFile, File(targetNativeSigPath), AnrCommon.isAttributeSampled)) {
          dumpAnrTraceIfSampled(reportPath, AnrCommon.isAttributeSampled)
      }

      val jsonPath = "$reportFolder/$currentTime.json"
      val jsonFile = File(jsonPath)
      jsonFile.recreateFile()
      jsonFile.appendSafely {
        append(GsonHelper2.toJson(portalInfo))
        flush()
      }

      // dump接口，生成消息循环队列
      if (AnrConfig.isAnrToggle2() && AnrCommon.isAttributeSampled) {
          val looperCfg = SpearRegistry.get<LooperModuleApi>()
          looperCfg?.dumpMessageQueue(reportPath, true, ".txt", AnrCommon.lastAnrTimeStamp)
      }

      // For sampled events the folder is zipped now, and its Base64 is embedded in the event
      // before the `_M` JSON is first written.
      if (AnrCommon.isAttributeSampled)  {
        // 压缩文件
        val zipPath = "$reportFolder/$currentTime.zip"
        val zipFile = File(zipPath)
        if (ZipUtils.zipFiles(reportPath, zipFile.absolutePath)) {
            // 更新hash
            val hash = FileUtils.fileToBase64(zipFile);
            portalInfo.events?.get(0)?.logCatFileInBase64 = hash

        }
      }

      // For example, time "T" and event id "E" produce "<cacheDir>/T_E_M.json".
      val suitablejsonPath = "$cacheKey/${currentTime}_$eventId" + "_M" + ".json"
      val suitableJsonFile = File(suitablejsonPath)
      suitableJsonFile.appendSafelyWithHandler(
        block = {
          it.append(GsonHelper2.toJson(portalInfo))
          it.flush()
        },
        onError = {
          LLog.logWarn("ANR_Task", "write file error. exception: ${it.message}")
          evReporter.onCrashInfoFileSaved(false, "Write file error. Exception: ${it.message}")
        }
      )
      LLog.logVerbose("ANR_Task", "write ${suitableJsonFile.absolutePath} success!")

      // This wait can last up to `getTimeOfErrorStart` ms. It comes after the `_M` file already
      // exists, so a report survives even if the wait finds nothing.
      evReporter.onAnrCaptureDetailStart()
      val captureAnrDetails = waitForProcessErrorState()
      evReporter.onAnrCaptureDetailFinish()
      val errorDetailsFileName = "${currentTime}_anr_details.txt"
      val captureAnrDetailsFile = File(reportFolder, errorDetailsFileName).apply {
        recreateFile()
      }

      // Runs only when an error state was found, because `recordErrorDetails` returns null
      // otherwise. The first exception's message becomes the short message with its first "ANR"
      // removed; for example "ANR in app.x" becomes " in app.x".
      if (recordErrorDetails(captureAnrDetailsFile, captureAnrDetails) != null) {
        val errorMsg = captureAnrDetails?.shortMsg
        portalInfo.events?.get(0)?.processErrorStateInfo = ProcessErrorType.IS_FOUND.value
        if (!TextUtils.isEmpty(errorMsg)) {
          (portalInfo.events?.get(0)?.exceptions?.get(0))?.message =
            if (errorMsg != null && errorMsg.startsWith("ANR")) {
              errorMsg.replaceFirst("ANR", "")
            } else {
              errorMsg
            }
        }
        // Unsampled events get their zip only here, after the details file exists, and any old zip
        // is removed first. Sampled events were zipped earlier, before the details file was
        // written.
        if (!AnrCommon.isAttributeSampled)  {
            // 压缩文件
            val zipPath = "$reportFolder/$currentTime.zip"
            val zipFile = File(zipPath)
            if (zipFile.exists()) {
                zipFile.delete()
            }
            if (ZipUtils.zipFiles(reportPath, zipFile.absolutePath)) {
                // 更新hash
                val hash = FileUtils.fileToBase64(zipFile);
                portalInfo.events?.get(0)?.logCatFileInBase64 = hash
            }
        }

        // rewrite
        suitableJsonFile.recreateFile()
        suitableJsonFile.appendSafely {
          write(GsonHelper2.toJson(portalInfo))
        }
      }
      if (AnrCommon.isAttributeSampled) {
          SpearRegistry.get<LooperModuleApi>()?.onAnrDetected(reportFolder.path, AnrCommon.lastAnrTimeStamp)
      }
      // 删除临时文件夹
      if (!AppContextHolder.defaultEnabled) {
        anrTempCache.directory.deleteRecursively()
        AnrConverter.anrNativeTemp.directory.deleteRecursively()
      }
      return suitableJsonFile
    }

    /**
     * Returns null when there is no error state, and that null result gates the JSON rewrite in
     * `writeToLocal`. Otherwise it appends eight "key:value" lines and returns the given file.
     */
    private fun recordErrorDetails(
      errorDetailsFile: File?,
      captureAnrDetails: ActivityManager.ProcessErrorStateInfo?
    ): File? {
      captureAnrDetails ?: return null
      errorDetailsFile?.appendSafely {
        append("condition:" + captureAnrDetails.condition)
        appendLine()
        append("pid:" + captureAnrDetails.pid)
        appendLine()
        append("process name:" + captureAnrDetails.processName)
        appendLine()
        append("uid:" + captureAnrDetails.uid)
        appendLine()
        append("tag:" + captureAnrDetails.tag)
        appendLine()
        append("shortMsg:" + captureAnrDetails.shortMsg)
        appendLine()
        append("longMsg:" + captureAnrDetails.longMsg)
        appendLine()
        append("stackTrace:" + captureAnrDetails.stackTrace)
      }
      return errorDetailsFile
    }

    fun reportAnrData(
      file: File,
      scene: ReportedScene,
      eventId: String
    ) {
      anrModuleApi?.reportAnrData(file, scene.value, eventId)
    }
  }

  init {
    AnrCommon.setAnrTask(this)
  }

  /**
   * Config fields are copied into `AnrCommon` before the install because `installAnrMonitor` reads
   * `anrGoogleCall` and `isAttributeSampled` from there. The cast throws if the task's config is
   * not a `BugsnagMonitor`.
   */
  override suspend fun run() {
    LLog.logVerbose("ANR_Task", "AnrTask run: $property")
    val config = property.config as CcmsConfig.BugsnagMonitor
    AnrTask.sampleRate = sampleRate

    AnrCommon.disableAnrDumpMainStackTrace = config.disableAnrDumpMainStackTrace
    AnrCommon.versionSampleList = config.anrVersionSampleList
    AnrCommon.anrGoogleCall = config.anrGoogleCall
    AnrCommon.isAttributeSampled = property.isAttributesSampled

    // `addAll` appends, so a second `run` adds the same entries again.
    if (config.anrDumpJavaStacktraceBlackList.isNotEmpty()) {
      AnrCommon.anrDumpJavaStacktraceBlackList.addAll(config.anrDumpJavaStacktraceBlackList)
    }
    // The wait can only grow. For example, with a current 2000 a config of 5000 raises it to 5000,
    // while a config of 1000 leaves it at 2000.
    if (config.getTimeOfErrorStart > AnrCommon.getTimeOfErrorStart) {
      AnrCommon.getTimeOfErrorStart = config.getTimeOfErrorStart
    }

    val anrCacheDir = anrModuleApi?.cacheDir()?.directory?.path

    // The template event is written on an IO thread, and its path is handed to the native install
    // as `templateJsonFilepath`.
    val anrPortalInfoStubFile = File(anrCacheDir, "portal_info_stub.txt")
    preparePortalInfoStubFileAsync(anrPortalInfoStubFile)

    // With native stack dump on, the install runs on the "AnrMonitor" thread and is flagged as
    // running on a child thread. Otherwise it blocks `run`.
    if (FeatureFlags.isNativeStackDumpEnabled) {
        AsyncHandler(anrThreadHandler.looper).post {
            installAnrMonitor(config, anrPortalInfoStubFile.path)
        }
    } else {
        installAnrMonitor(config, anrPortalInfoStubFile.path)
    }

    if (FeatureFlags.isBhookEnabled) {
      // 加载BHook
      val context = AppContextHolder.context ?: return
      IxvoLixManager.init(context, AppContextHolder.defaultEnabled)
      LLog.logInfo("ANR_Task", "load bhook so")
    }

    runCatching {
        if (FeatureFlags.isCpuTrackEnabled) {
            CpuTracker.start()
        }
    }.onFailure { LLog.logVerbose("ANR_Task2", "anrTask2, start CpuTacker failed") }

    // Any failure while reporting pending native events is swallowed so that `run` still
    // completes.
    runCatching {
      AnrCommon.tryReportNativeEvent()
    }
  }

  /**
   * Writes a template event with no native stack, a fresh event id and `fromMyPid` false. Errors
   * are only logged, so a missing template never stops the install.
   */
  fun preparePortalInfoStubFileAsync(portalInfoStubFile: File) {
    ThreadPoolUtils.dispatchIO {
      try {
        val errorDetails = buildPortalInfo(null, PortalConfig.generateEventId(), fromMyPid = false)

        portalInfoStubFile.recreateFile()
        portalInfoStubFile.appendSafelyWithHandler(
          block = {
            it.append(GsonHelper2.toJson(errorDetails))
            it.flush()
          },
          onError = {
            LLog.logWarn("ANR_Task2", "write portal json file fail!")
          }
        )
      } catch (t: Throwable) {
        LLog.logWarn("ANR_Task2", "preparePortalInfoStubFileAsync, err: ${t.message}")
      }
    }
  }

  /**
   * Returns false only when building the event fails or its JSON is empty. Once writing starts it
   * returns true, because `writeAndReport` handles its own failures.
   */
  override fun reportNativeStack(
    nativeStackTrace: List<PortalInfo.StacktraceElement>,
    logPath: String,
    sigPath: String,
    fromMyPid: Boolean,
    nativeReportPath: String
  ): Boolean {
    nativeLogPath = logPath
    nativeSigPath = sigPath
    LLog.logVerbose("ANR_Task", "nativeLogPath is $logPath\n nativeSigPath is $sigPath")

    SpearRegistry.get<CustomModuleApi>()?.reportDataRate(
      isAnr = true,
      anrSampleRate = sampleRate
    )

    runCatching {
      SpearRegistry.get<LaunchModuleApi>()?.reportNow(5)
    }

    // The time string names the report folder and every file in it. It becomes "unknown" if
    // formatting fails, so all failures of that kind share one folder name.
    val currentTime = runCatching {
      CacheTimeFormats.dateTimeFormat.now()
    }.getOrDefault("unknown")
    val portalKey = PortalConfig.generateEventId(currentTime);
    val evReporter = CrashEventReporter(timeStr = currentTime, type = ReportCrashType.ANR, eventId = portalKey)
    // Passes the second-to-last "_" segment of the native path. For example, "/d/anr_123_456"
    // splits into "/d/anr", "123" and "456", so "123" is passed; an empty path or one without "_"
    // passes "".
    evReporter.onCrashCaptured(nativeReportPath?.takeIf { it.isNotEmpty() }?.split("_")?.let { path -> if (path.size >= 2) path[path.size -2] else "" } ?: "")
    PortalConfig.reportProcessState(portalKey)

    runCatching {
      if (FeatureFlags.isBhookEnabled) {
        AnrCommon.getHookStatus()?.let { evReporter.onGetHookWriteStatus(it.requireNoNulls()) }
      }
    }

    runCatching {
      // If building fails here, nothing is written or reported for this event and false is
      // returned.
      portalInfo = buildPortalInfo(nativeStackTrace, portalKey, fromMyPid = fromMyPid, evReporter = evReporter)
      evReporter.onCrashInfoGenerated(true)
    }.onFailure {
      evReporter.onCrashInfoGenerated(false, "Exception:${it.message}")
      return false
    }

    val logJson = GsonHelper2.toJson(portalInfo)
    if (TextUtils.isEmpty(logJson)) {
      evReporter.onCrashInfoFileSaved(false, "empty json.")
      return false
    }

    // For sampled events it dumps a frame graph starting at the last ANR uptime converted to
    // epoch, or 0 if no ANR time is set. `-100` stands in for the init result when no frame-graph
    // module is registered.
    if (AnrCommon.isAttributeSampled) {
        runCatching {
            val startTime = if (AnrCommon.lastAnrTimeStamp > 0L) {
              Clock.uptimeToEpochMillis(AnrCommon.lastAnrTimeStamp)
            } else {
              0L
            }
            val result = SpearRegistry.get<FrameGraphModuleApi>()?.dump(
              EventType.ANR,
              portalKey,
              null,
              startTime,
              portalInfo.events?.get(0)?.commonInfo
            ) ?: false
            evReporter.onDumpSampling(result, true, SpearRegistry.get<FrameGraphModuleApi>()?.initResult() ?: -100)
            LLog.logVerbose("ANR_Task", "result = $result")
        }.onFailure {
          evReporter.onDumpSampling(false, false, SpearRegistry.get<FrameGraphModuleApi>()?.initResult() ?: -100)
          it.printStackTrace()
        }
    }

    LLog.logBox("ANR_Task", logJson, "collect anr:")

    // Runs on the caller's thread, including the wait for the process error state.
    writeAndReport(currentTime, evReporter, portalKey, nativeReportPath ?: "")
    return true
  }

  /**
   * The logged cost covers both the library load and the native install. Any throwable is reported
   * as non-fatal and logged, so `run` continues either way.
   */
  fun installAnrMonitor(anrConfig: CcmsConfig.BugsnagMonitor, portalTemplateFile: String) {
    val start = System.currentTimeMillis()
    try {
      if (loadAnrSo()) {
        val initResult = AnrCommon.installAnrMonitor(sampleRate,
          AppContextHolder.context?.applicationInfo?.nativeLibraryDir ?: "",
          AnrConverter.anrNativeTemp.directory.path,
          isDumpSigAndForkDumpStackOn = FeatureFlags.isJavaStackDumpEnabled,
          runningOnChildThread = FeatureFlags.isNativeStackDumpEnabled,
          anrGoogleCall = AnrCommon.anrGoogleCall,
          anrHookWrite = FeatureFlags.isBhookEnabled,
          isAttributeSampled = AnrCommon.isAttributeSampled,
          templateJsonFilepath = portalTemplateFile,
          parseTraceInNative = FeatureFlags.anrParseTraceInNative())
        LLog.logVerbose("ANR_Task", "installAnrMonitor isSuccess: $initResult")
      }
    } catch (anrErr: Throwable) {
      SpearRegistry.get<NonFatalModuleApi>()?.report(anrErr)
      LLog.logException("ANR_Task", anrErr, "installAnrMonitor failed:")
    }
    val loadSoConsumeTime = System.currentTimeMillis() - start
    LLog.logVerbose("ANR_Task", "anr load so cost $loadSoConsumeTime ms")
  }

  /**
   * Uploading leftover ANR data is handed entirely to the module, using the given scene.
   */
  override suspend fun reportAllExistsData(scene: String) {
    SpearRegistry.get<AnrModuleApi>()?.reportExistsData(scene)
  }
}
