/*
 * Holds the on/off switches for performance monitoring, crash and ANR reporting and related
 * behaviour. Values come from JSON through the Gson @SerializedName keys, and each constructor
 * default stands in for a key the JSON leaves out. applyToggles pushes most switches into the
 * shared FeatureFlags object. saveToPreferences stores a smaller set in SharedPreferences under
 * sp_key_ names, and loadFromPreferences later reads that set back into FeatureFlags without
 * needing an instance. Both paths assign some of the same FeatureFlags properties, so whichever
 * runs last decides those values. equals, hashCode and toString each list every field, so a new
 * switch must be added to the constructor, all three of them and, to take effect, applyToggles or
 * the preference pair.
 */
package com.dalveren.luban.toggle

import android.content.SharedPreferences
import com.google.gson.annotations.SerializedName

class ApmToggles @JvmOverloads constructor(
    @SerializedName("apm_on")
    private val apmOn: Boolean = true,

    @SerializedName("apm_ui_monitoring")
    private val fpsMonitorOn: Boolean = false,

    @SerializedName("apm_storage_monitoring")
    private val storageMonitorOn: Boolean = false,

    @SerializedName("apm_launch_monitoring")
    private val launchMonitorOn: Boolean = true,

    @SerializedName("apm_launch_monitoring_V2")
    private val launch2MonitorOn: Boolean = true,

    @SerializedName("apm_page_monitoring")
    private val pageLoadingMonitorOn: Boolean = false,

    @SerializedName("apm_image_detection_algorithm")
    private val pageMonitorNewDetectionAlgorithm: Boolean = true,

    @SerializedName("apm_network_monitoring")
    val networkMonitorOn: Boolean = false,

    @SerializedName("apm_network_inner_monitoring")
    private val networkInnerMonitorOn: Boolean = false,

    @SerializedName("apm_tcp_network_monitoring")
    private val tcpNetworkMonitorOn: Boolean = false,

    @SerializedName("apm_tcp_network_inner_monitoring")
    private val tcpNetworkInnerMonitorOn: Boolean = false,

    @SerializedName("apm_custom_event_monitoring")
    private val customMonitorOn: Boolean = false,

    @SerializedName("apm_bugsnag_java_crash")
    private val javaCrashOn: Boolean = true,

    @SerializedName("apm_bugsnag_native_crash")
    private val nativeCrashOn: Boolean = true,

    @SerializedName("apm_bugsnag_anr")
    private val anrOn: Boolean = true,

    @SerializedName("apm_bugsnag_rn_error")
    private val rnErrorOn: Boolean = false,

    @SerializedName("apm_non_fatal_error_android")
    private val nonFatalOn: Boolean = false,

    @SerializedName("apm_image_monitoring")
    private val imageMonitorOn: Boolean = false,

    @SerializedName("apm_memory_monitoring")
    private val memoryUsageMonitorOn: Boolean = false,

    @SerializedName("apm_block_monitoring")
    private val blockOn: Boolean = false,

    @SerializedName("apm_lcp_monitoring")
    var lcpOn: Boolean = false,

    @SerializedName("apm_io_monitoring")
    private val ioOn: Boolean = false,

    @SerializedName("apm_oom_detect_monitor_on")
    private val koomDetectMonitorOn: Boolean = false,

    @SerializedName("apm_rn_lag_monitoring")
    private val rnlagMonitorOn: Boolean = false,

    @SerializedName("apm_fork_stack_monitoring")
    private val isDumpSigAndForkDumpStackOn: Boolean = true,

    @SerializedName("android_crash_protector_enable")
    private val crashProtectorOn: Boolean = false,

    @SerializedName("android_oom_finish_middle_activity")
    private val oomFinishActivityOn: Boolean = false,

    @SerializedName("apm_device_label_monitor")
    private val deviceLabelMonitorOn: Boolean = false,

    @SerializedName("apm_get_device_type_on")
    private val getDeviceTypeOn: Boolean = false,

    @SerializedName("android_upload_protect_log_on")
    private val uploadProtectLogOn: Boolean = false,

    @SerializedName("apm_use_new_page_id")
    private val usePageIdV2: Boolean = true,

    @SerializedName("apm_native_crash_in_main_thread_on")
    private val nativeCrashInMainThreadOn: Boolean = false,

    @SerializedName("apm_ui_on")
    private val uiModuleOn: Boolean = false,

    @SerializedName("apm_anr_in_child_thread_on")
    private val anrInChildThreadOn: Boolean = true,

    @SerializedName("apm_java_crash_optimize")
    private val javaCrashOptimize: Boolean = true,

    @SerializedName("apm_native_crash_optimize")
    private val nativeCrashOptimize: Boolean = true,

    @SerializedName("apm_anr_optimize")
    private val anrOptimize: Boolean = true,

    @SerializedName("apm_log_splitting_on")
    private val logSplittingOn: Boolean = true,

    @SerializedName("apm_threads_in_extra_file")
    private val threadsInExtraFile: Boolean = false,

    @SerializedName("apm_tracker_sync_report")
    private val trackerSyncReport: Boolean = true,

    @SerializedName("apm_glide_remove_callback_opt")
    private val glideRemoveOpt: Boolean = true,

    @SerializedName("apm_unify_sample_rate")
    private val unifySampleRate: Boolean = true,

    @SerializedName("apm_native_crash_abort_on")
    private val nativeCrashAbortMessage: Boolean = true,

    @SerializedName("apm_looper_monitor_on")
    private val looperMonitorOn: Boolean = false,

    @SerializedName("apm_anr_report_message")
    private val anrReportMessageQueue: Boolean = true,

    @SerializedName("apm_anr_combine_short_message")
    private val anrCombineShortMessage: Boolean = true,

    @SerializedName("apm_anr_hook_write_on")
    private val anrHookWriteOn: Boolean = true,

    @SerializedName("apm_anr_parse_trace")
    private val anrParseTrace: Boolean = true,

    @SerializedName("apm_block_report_input")
    private val blockReportInput: Boolean = false,

    @SerializedName("apm_anr_disable_dump_threads")
    private val anrDisableDumpAllThreads: Boolean = true,

    @SerializedName("touch_event_intercept_on")
    private val touchEventInterceptOn: Boolean = false,

    @SerializedName("apm_rn_crash2_on")
    private val zallaTec2On: Boolean = true,

    @SerializedName("apm_delay_initialization")
    var delayInitialization: Boolean = true,

    @SerializedName("apm_from_page_source_opt")
    private val fromPageSourceOpt: Boolean = true,

    @SerializedName("apm_application_exit_on")
    private val applicationExitOn: Boolean = true,

    @SerializedName("touch_event_intercept_on_new")
    private val touchEventInterceptOnNew: Boolean = false,

    @SerializedName("apm_lcp_coroutine_to_threadpool")
    private val lcpCoroutineToThreadPool: Boolean = true,

    @SerializedName("apm_anr_dump_cpu_info")
    private val anrDumpCpuInfo: Boolean = true,

    @SerializedName("apm_dre_error_on")
    private val cyviVexOn: Boolean = false,

    @SerializedName("apm_dre_non_fatal_on")
    private val dreNonFatalOn: Boolean = false,

    @SerializedName("apm_dre_critical_non_fatal_on")
    private val dreCriticalNonFatalOn: Boolean = false,

    @SerializedName("apm_denominator_report_on")
    private val denominatorReportOn: Boolean = true,

    @SerializedName("apm_fluency_normalization")
    private val fluencyNormalization: Boolean = true,

    @SerializedName("apm_sampled_by_days")
    private val sampledByDays: Boolean = false,

    @SerializedName("apm_frame_graph")
    private val frameGraph: Boolean = false,

    @SerializedName("apt_log_task_enable")
    private val aptLogUpload: Boolean = false,

    @SerializedName("apm_upload_apt_log_android")
    private val apmUploadLog: Boolean = false,

    @SerializedName("use_activity_in_foreground")
    private val useActivityInForeground: Boolean = false,

    @SerializedName("apm_full_load_monitoring")
    private val fullLoadOn: Boolean = false,

    @SerializedName("anr_parse_trace_in_native")
    private val anrParseTraceInNative: Boolean = false,

    @SerializedName("poll_pull_log_config")
    private val pollPullLogConfig: Boolean = false,

    @SerializedName("poll_retry_log_task")
    private val pollRetryLogTask: Boolean = false,

    @SerializedName("device_fold_status_report")
    private val deviceFoldStatusReport: Boolean = false,



) {

    // Holds the one entry point that works without an instance; it needs only the
    // SharedPreferences that saveToPreferences writes to.
    companion object {

        /**
         * Copies twenty stored switches into FeatureFlags. Each is read with an explicit fallback,
         * and that second argument of getBoolean applies whenever the key was never saved. Key
         * strings must stay identical to those in saveToPreferences, because a mismatch makes the
         * read silently fall back instead of failing. Running this after applyToggles replaces the
         * overlapping FeatureFlags values with the stored ones.
         */
        fun loadFromPreferences(sp: SharedPreferences) = FeatureFlags.run {
            apmOn = sp.getBoolean("sp_key_apm_toggle", true)
            apmBugsnagJavaCrash = sp.getBoolean("sp_key_java_crash_toggle", true)
            apmBugsnagNativeCrash = sp.getBoolean("sp_key_native_crash_toggle", true)
            // The fallback here is false, though the constructor default for logSplittingOn is
            // true. The abort-message, dump-CPU-info and unified-sample-rate switches below split
            // the same way. For these four, an empty preference file and a JSON lacking the key
            // give opposite results.
            apmLogSplittingOn = sp.getBoolean("sp_key_log_splitting_toggle", false)
            apmForkStackMonitoring = sp.getBoolean("sp_key_dump_sig_and_fork_dump_stack_toggle", true)
            androidCrashProtectorEnable = sp.getBoolean("sp_key_crash_protector_toggle", false)
            // applyToggles never sets androidUploadProtectLogOn, nor apmNativeCrashInMainThreadOn
            // or apmSampledByDays further down. Within this class those three take their values
            // only from stored preferences, which saveToPreferences fills from the matching
            // fields.
            androidUploadProtectLogOn = sp.getBoolean("sp_key_upload_protect_log_toggle", false)
            androidOomFinishMiddleActivity = sp.getBoolean("sp_key_oom_finish_activity_toggle", false)
            apmNativeCrashInMainThreadOn = sp.getBoolean("sp_key_native_crash_in_main_thread_toggle", false)
            // The key says abort_message, the field saved under it is nativeCrashAbortMessage, and
            // the flag set here is apmNativeCrashAbortOn; search by the key string when tracing
            // this switch.
            apmNativeCrashAbortOn = sp.getBoolean("sp_key_native_crash_abort_message", false)
            apmJavaCrashOptimize = sp.getBoolean("sp_key_java_crash_optimize", true)
            apmNativeCrashOptimize = sp.getBoolean("sp_key_native_crash_optimize", true)
            apmBugsnagAnr = sp.getBoolean("sp_key_anr_on", true)
            apmAnrInChildThreadOn = sp.getBoolean("sp_key_anr_in_child_thread_on", true)
            apmAnrHookWriteOn = sp.getBoolean("sp_key_anr_hook_write_on", true)
            apmAnrDumpCpuInfo = sp.getBoolean("sp_key_anr_dump_cpu_info_on", false)
            apmUnifySampleRate = sp.getBoolean("sp_key_unify_sampled", false)
            apmFrameGraph = sp.getBoolean("sp_key_frame_graph", false)
            apmSampledByDays = sp.getBoolean("sp_key_sampled_by_days", false)
            anrParseTraceInNative = sp.getBoolean("sp_key_parse_trace_in_native", false)
        }
    }

    // Copies this instance's switches into FeatureFlags one property at a time, returning nothing
    // and writing nothing to storage. Inside FeatureFlags.run the implicit receiver is
    // FeatureFlags, so every right-hand side needs this@ApmToggles. Without it, a name such as
    // apmOn would resolve to the FeatureFlags property of that name and assign it to itself.
    fun applyToggles() = FeatureFlags.run {
        apmOn = this@ApmToggles.apmOn
        // FeatureFlags names follow the JSON keys rather than the field names, so fpsMonitorOn
        // feeds apmUiMonitoring, matching its key apm_ui_monitoring.
        apmUiMonitoring = this@ApmToggles.fpsMonitorOn
        apmStorageMonitoring = this@ApmToggles.storageMonitorOn
        apmLaunchMonitoring = this@ApmToggles.launchMonitorOn
        apmLaunchMonitoringV2 = this@ApmToggles.launch2MonitorOn
        apmPageMonitoring = this@ApmToggles.pageLoadingMonitorOn
        apmImageDetectionAlgorithm = this@ApmToggles.pageMonitorNewDetectionAlgorithm
        // networkMonitorOn is the one public val and can be read from outside, but it flows into
        // FeatureFlags the same way as the private fields.
        apmNetworkMonitoring = this@ApmToggles.networkMonitorOn
        apmNetworkInnerMonitoring = this@ApmToggles.networkInnerMonitorOn
        apmCustomEventMonitoring = this@ApmToggles.customMonitorOn
        apmBugsnagJavaCrash = this@ApmToggles.javaCrashOn
        apmBugsnagNativeCrash = this@ApmToggles.nativeCrashOn
        apmBugsnagAnr = this@ApmToggles.anrOn
        apmBugsnagRnError = this@ApmToggles.rnErrorOn
        apmImageMonitoring = this@ApmToggles.imageMonitorOn
        apmMemoryMonitoring = this@ApmToggles.memoryUsageMonitorOn
        apmTcpNetworkMonitoring = this@ApmToggles.tcpNetworkMonitorOn
        apmTcpNetworkInnerMonitoring = this@ApmToggles.tcpNetworkInnerMonitorOn
        apmBlockMonitoring = this@ApmToggles.blockOn
        // lcpOn is a var, so this copies whatever it holds at the moment of the call; setting
        // lcpOn afterwards changes FeatureFlags only if applyToggles runs again.
        apmLcpMonitoring = this@ApmToggles.lcpOn
        apmNonFatalErrorAndroid = this@ApmToggles.nonFatalOn
        apmIoMonitoring = this@ApmToggles.ioOn
        apmOomDetectMonitorOn = this@ApmToggles.koomDetectMonitorOn
        apmRnLagMonitoring = this@ApmToggles.rnlagMonitorOn
        // loadFromPreferences fills this same FeatureFlags property from
        // sp_key_dump_sig_and_fork_dump_stack_toggle, so the later of the two calls wins.
        apmForkStackMonitoring = this@ApmToggles.isDumpSigAndForkDumpStackOn

        androidCrashProtectorEnable = this@ApmToggles.crashProtectorOn
        androidOomFinishMiddleActivity = this@ApmToggles.oomFinishActivityOn

        apmDeviceLabelMonitor = this@ApmToggles.deviceLabelMonitorOn
        apmGetDeviceTypeOn = this@ApmToggles.getDeviceTypeOn
        // usePageIdV2 maps to apmUseNewPageId; its default is true, so a JSON without
        // apm_use_new_page_id still turns it on.
        apmUseNewPageId = this@ApmToggles.usePageIdV2

        apmUiOn = this@ApmToggles.uiModuleOn
        apmAnrInChildThreadOn = this@ApmToggles.anrInChildThreadOn
        apmJavaCrashOptimize = this@ApmToggles.javaCrashOptimize
        apmNativeCrashOptimize = this@ApmToggles.nativeCrashOptimize

        apmAnrOptimize = this@ApmToggles.anrOptimize
        apmLogSplittingOn = this@ApmToggles.logSplittingOn
        apmThreadsInExtraFile = this@ApmToggles.threadsInExtraFile
        apmTrackerSyncReport = this@ApmToggles.trackerSyncReport

        apmGlideRemoveCallbackOpt = this@ApmToggles.glideRemoveOpt
        apmUnifySampleRate = this@ApmToggles.unifySampleRate

        // nativeCrashAbortMessage defaults to true in the constructor, while loadFromPreferences
        // falls back to false for the same flag.
        apmNativeCrashAbortOn = this@ApmToggles.nativeCrashAbortMessage

        apmLooperMonitorOn = this@ApmToggles.looperMonitorOn
        apmAnrReportMessage = this@ApmToggles.anrReportMessageQueue
        apmAnrCombineShortMessage = this@ApmToggles.anrCombineShortMessage
        apmAnrHookWriteOn = this@ApmToggles.anrHookWriteOn
        apmAnrParseTrace = this@ApmToggles.anrParseTrace
        apmBlockReportInput = this@ApmToggles.blockReportInput
        apmAnrDisableDumpThreads = this@ApmToggles.anrDisableDumpAllThreads
        touchEventInterceptOn = this@ApmToggles.touchEventInterceptOn
        apmZallaTec2On = this@ApmToggles.zallaTec2On
        // delayInitialization is the other public var; as with lcpOn, only its value at this
        // moment is copied.
        apmDelayInitialization = this@ApmToggles.delayInitialization
        apmFromPageSourceOpt = this@ApmToggles.fromPageSourceOpt
        apmApplicationExitOn = this@ApmToggles.applicationExitOn
        touchEventInterceptOnNew = this@ApmToggles.touchEventInterceptOnNew
        apmLcpCoroutineToThreadpool = this@ApmToggles.lcpCoroutineToThreadPool
        apmAnrDumpCpuInfo = this@ApmToggles.anrDumpCpuInfo

        // These names do not mirror their JSON keys: cyviVexOn is read from apm_dre_error_on and
        // zallaTec2On from apm_rn_crash2_on. When editing any of them, keep the property, its key
        // and its FeatureFlags target together.
        apmCyviVexOn = this@ApmToggles.cyviVexOn
        apmDreNonFatalOn = this@ApmToggles.dreNonFatalOn
        apmDreCriticalNonFatalOn = this@ApmToggles.dreCriticalNonFatalOn
        apmDenominatorReportOn = this@ApmToggles.denominatorReportOn
        apmFluencyNormalization = this@ApmToggles.fluencyNormalization
        apmFrameGraph = this@ApmToggles.frameGraph
        aptLogTaskEnable = this@ApmToggles.aptLogUpload
        apmUploadAptLogAndroid = this@ApmToggles.apmUploadLog
        useActivityInForeground = this@ApmToggles.useActivityInForeground
        apmFullLoadMonitoring = this@ApmToggles.fullLoadOn
        anrParseTraceInNative = this@ApmToggles.anrParseTraceInNative
        pollPullLogConfig = this@ApmToggles.pollPullLogConfig
        pollRetryLogTask = this@ApmToggles.pollRetryLogTask
        // This ends the copy. uploadProtectLogOn, nativeCrashInMainThreadOn and sampledByDays are
        // not assigned here; they reach FeatureFlags only through saveToPreferences followed by
        // loadFromPreferences.
        deviceFoldStatusReport = this@ApmToggles.deviceFoldStatusReport
    }

    // Writes the switches that loadFromPreferences reads, under the same key strings, through a
    // single editor so all twenty are applied together. Saving changes only storage; FeatureFlags
    // stays untouched until loadFromPreferences runs. Keys not listed here keep whatever value the
    // file already held.
    fun saveToPreferences(sp: SharedPreferences) = sp.edit().run {
        putBoolean("sp_key_apm_toggle", apmOn)
        putBoolean("sp_key_java_crash_toggle", javaCrashOn)
        putBoolean("sp_key_native_crash_toggle", nativeCrashOn)
        putBoolean("sp_key_log_splitting_toggle", logSplittingOn)
        putBoolean("sp_key_dump_sig_and_fork_dump_stack_toggle", isDumpSigAndForkDumpStackOn)
        putBoolean("sp_key_crash_protector_toggle", crashProtectorOn)
        // Stored even though applyToggles does not push it, so a saved value takes effect in
        // FeatureFlags only after loadFromPreferences.
        putBoolean("sp_key_upload_protect_log_toggle", uploadProtectLogOn)
        putBoolean("sp_key_oom_finish_activity_toggle", oomFinishActivityOn)
        putBoolean("sp_key_native_crash_in_main_thread_toggle", nativeCrashInMainThreadOn)
        putBoolean("sp_key_native_crash_abort_message", nativeCrashAbortMessage)
        putBoolean("sp_key_java_crash_optimize", javaCrashOptimize)
        putBoolean("sp_key_native_crash_optimize", nativeCrashOptimize)
        putBoolean("sp_key_anr_on", anrOn)
        putBoolean("sp_key_anr_in_child_thread_on", anrInChildThreadOn)
        putBoolean("sp_key_anr_hook_write_on", anrHookWriteOn)
        putBoolean("sp_key_anr_dump_cpu_info_on", anrDumpCpuInfo)
        putBoolean("sp_key_unify_sampled", unifySampleRate)
        putBoolean("sp_key_frame_graph", frameGraph)
        // sampledByDays is the third field whose only route into FeatureFlags is this save
        // followed by a load.
        putBoolean("sp_key_sampled_by_days", sampledByDays)
        putBoolean("sp_key_parse_trace_in_native", anrParseTraceInNative)
        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure. A loadFromPreferences on the same SharedPreferences instance
        // right afterwards still sees the new values.
        apply()
    }

    // Two instances are equal only when every field matches; the order of the checks only affects
    // how soon a mismatch returns false.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also turns a null argument into false.
        if (other !is ApmToggles) return false
        if (apmOn != other.apmOn) return false
        if (fpsMonitorOn != other.fpsMonitorOn) return false
        if (storageMonitorOn != other.storageMonitorOn) return false
        if (launchMonitorOn != other.launchMonitorOn) return false
        if (launch2MonitorOn != other.launch2MonitorOn) return false
        if (pageLoadingMonitorOn != other.pageLoadingMonitorOn) return false
        if (pageMonitorNewDetectionAlgorithm != other.pageMonitorNewDetectionAlgorithm) return false
        if (networkMonitorOn != other.networkMonitorOn) return false
        if (networkInnerMonitorOn != other.networkInnerMonitorOn) return false
        if (tcpNetworkMonitorOn != other.tcpNetworkMonitorOn) return false
        if (tcpNetworkInnerMonitorOn != other.tcpNetworkInnerMonitorOn) return false
        if (customMonitorOn != other.customMonitorOn) return false
        if (javaCrashOn != other.javaCrashOn) return false
        if (nativeCrashOn != other.nativeCrashOn) return false
        if (anrOn != other.anrOn) return false
        if (rnErrorOn != other.rnErrorOn) return false
        if (nonFatalOn != other.nonFatalOn) return false
        if (imageMonitorOn != other.imageMonitorOn) return false
        if (memoryUsageMonitorOn != other.memoryUsageMonitorOn) return false
        if (blockOn != other.blockOn) return false
        // lcpOn and delayInitialization are vars that take part both here and in hashCode.
        // Changing either on an instance held in a HashSet, or used as a HashMap key, leaves it
        // filed under a stale hash.
        if (lcpOn != other.lcpOn) return false
        if (ioOn != other.ioOn) return false
        if (koomDetectMonitorOn != other.koomDetectMonitorOn) return false
        if (rnlagMonitorOn != other.rnlagMonitorOn) return false
        if (isDumpSigAndForkDumpStackOn != other.isDumpSigAndForkDumpStackOn) return false
        if (crashProtectorOn != other.crashProtectorOn) return false
        if (oomFinishActivityOn != other.oomFinishActivityOn) return false
        if (deviceLabelMonitorOn != other.deviceLabelMonitorOn) return false
        if (getDeviceTypeOn != other.getDeviceTypeOn) return false
        if (uploadProtectLogOn != other.uploadProtectLogOn) return false
        if (usePageIdV2 != other.usePageIdV2) return false
        if (nativeCrashInMainThreadOn != other.nativeCrashInMainThreadOn) return false
        if (uiModuleOn != other.uiModuleOn) return false
        if (anrInChildThreadOn != other.anrInChildThreadOn) return false
        if (javaCrashOptimize != other.javaCrashOptimize) return false
        if (nativeCrashOptimize != other.nativeCrashOptimize) return false
        if (anrOptimize != other.anrOptimize) return false
        if (logSplittingOn != other.logSplittingOn) return false
        if (threadsInExtraFile != other.threadsInExtraFile) return false
        if (trackerSyncReport != other.trackerSyncReport) return false
        if (glideRemoveOpt != other.glideRemoveOpt) return false
        if (unifySampleRate != other.unifySampleRate) return false
        if (nativeCrashAbortMessage != other.nativeCrashAbortMessage) return false
        if (looperMonitorOn != other.looperMonitorOn) return false
        if (anrReportMessageQueue != other.anrReportMessageQueue) return false
        if (anrCombineShortMessage != other.anrCombineShortMessage) return false
        if (anrHookWriteOn != other.anrHookWriteOn) return false
        if (anrParseTrace != other.anrParseTrace) return false
        if (blockReportInput != other.blockReportInput) return false
        if (anrDisableDumpAllThreads != other.anrDisableDumpAllThreads) return false
        if (touchEventInterceptOn != other.touchEventInterceptOn) return false
        if (zallaTec2On != other.zallaTec2On) return false
        if (delayInitialization != other.delayInitialization) return false
        if (fromPageSourceOpt != other.fromPageSourceOpt) return false
        if (applicationExitOn != other.applicationExitOn) return false
        if (touchEventInterceptOnNew != other.touchEventInterceptOnNew) return false
        if (lcpCoroutineToThreadPool != other.lcpCoroutineToThreadPool) return false
        if (anrDumpCpuInfo != other.anrDumpCpuInfo) return false
        if (cyviVexOn != other.cyviVexOn) return false
        if (dreNonFatalOn != other.dreNonFatalOn) return false
        if (dreCriticalNonFatalOn != other.dreCriticalNonFatalOn) return false
        if (denominatorReportOn != other.denominatorReportOn) return false
        if (fluencyNormalization != other.fluencyNormalization) return false
        if (sampledByDays != other.sampledByDays) return false
        if (frameGraph != other.frameGraph) return false
        if (aptLogUpload != other.aptLogUpload) return false
        if (apmUploadLog != other.apmUploadLog) return false
        if (useActivityInForeground != other.useActivityInForeground) return false
        if (fullLoadOn != other.fullLoadOn) return false
        if (anrParseTraceInNative != other.anrParseTraceInNative) return false
        if (pollPullLogConfig != other.pollPullLogConfig) return false
        if (pollRetryLogTask != other.pollRetryLogTask) return false
        if (deviceFoldStatusReport != other.deviceFoldStatusReport) return false

        // Reached only when all field comparisons matched.
        return true
    }

    // Folds the fields in declaration order, each as 1 or 0: add it, then multiply by 31, with the
    // last field added without a multiply. Equal instances share every boolean, so they always get
    // the same hash, which keeps this consistent with equals.
    override fun hashCode(): Int {
        // Starting at 0 makes an all-false instance hash to 0. With only deviceFoldStatusReport
        // true the result is 1. With only pollRetryLogTask true it is 31, since that step gives 31
        // * (0 + 1) and the last step adds 0. With both true it is 32.
        var result = 0
        // Int overflow wraps, as JVM int arithmetic does. With apmOn and fpsMonitorOn both true,
        // the first two steps give 31 and then 31 * (31 + 1) = 992; later multiplications by 31
        // soon pass the Int range and wrap.
        result = 31 * (result + if(apmOn) 1 else 0)
        result = 31 * (result + if(fpsMonitorOn) 1 else 0)
        result = 31 * (result + if(storageMonitorOn) 1 else 0)
        result = 31 * (result + if(launchMonitorOn) 1 else 0)
        result = 31 * (result + if(launch2MonitorOn) 1 else 0)
        result = 31 * (result + if(pageLoadingMonitorOn) 1 else 0)
        result = 31 * (result + if(pageMonitorNewDetectionAlgorithm) 1 else 0)
        result = 31 * (result + if(networkMonitorOn) 1 else 0)
        result = 31 * (result + if(networkInnerMonitorOn) 1 else 0)
        result = 31 * (result + if(tcpNetworkMonitorOn) 1 else 0)
        result = 31 * (result + if(tcpNetworkInnerMonitorOn) 1 else 0)
        result = 31 * (result + if(customMonitorOn) 1 else 0)
        result = 31 * (result + if(javaCrashOn) 1 else 0)
        result = 31 * (result + if(nativeCrashOn) 1 else 0)
        result = 31 * (result + if(anrOn) 1 else 0)
        result = 31 * (result + if(rnErrorOn) 1 else 0)
        result = 31 * (result + if(nonFatalOn) 1 else 0)
        result = 31 * (result + if(imageMonitorOn) 1 else 0)
        result = 31 * (result + if(memoryUsageMonitorOn) 1 else 0)
        result = 31 * (result + if(blockOn) 1 else 0)
        result = 31 * (result + if(lcpOn) 1 else 0)
        result = 31 * (result + if(ioOn) 1 else 0)
        result = 31 * (result + if(koomDetectMonitorOn) 1 else 0)
        result = 31 * (result + if(rnlagMonitorOn) 1 else 0)
        result = 31 * (result + if(isDumpSigAndForkDumpStackOn) 1 else 0)
        result = 31 * (result + if(crashProtectorOn) 1 else 0)
        result = 31 * (result + if(oomFinishActivityOn) 1 else 0)
        result = 31 * (result + if(deviceLabelMonitorOn) 1 else 0)
        result = 31 * (result + if(getDeviceTypeOn) 1 else 0)
        result = 31 * (result + if(uploadProtectLogOn) 1 else 0)
        result = 31 * (result + if(usePageIdV2) 1 else 0)
        result = 31 * (result + if(nativeCrashInMainThreadOn) 1 else 0)
        result = 31 * (result + if(uiModuleOn) 1 else 0)
        result = 31 * (result + if(anrInChildThreadOn) 1 else 0)
        result = 31 * (result + if(javaCrashOptimize) 1 else 0)
        result = 31 * (result + if(nativeCrashOptimize) 1 else 0)
        result = 31 * (result + if(anrOptimize) 1 else 0)
        result = 31 * (result + if(logSplittingOn) 1 else 0)
        result = 31 * (result + if(threadsInExtraFile) 1 else 0)
        result = 31 * (result + if(trackerSyncReport) 1 else 0)
        result = 31 * (result + if(glideRemoveOpt) 1 else 0)
        result = 31 * (result + if(unifySampleRate) 1 else 0)
        result = 31 * (result + if(nativeCrashAbortMessage) 1 else 0)
        result = 31 * (result + if(looperMonitorOn) 1 else 0)
        result = 31 * (result + if(anrReportMessageQueue) 1 else 0)
        result = 31 * (result + if(anrCombineShortMessage) 1 else 0)
        result = 31 * (result + if(anrHookWriteOn) 1 else 0)
        result = 31 * (result + if(anrParseTrace) 1 else 0)
        result = 31 * (result + if(blockReportInput) 1 else 0)
        result = 31 * (result + if(anrDisableDumpAllThreads) 1 else 0)
        result = 31 * (result + if(touchEventInterceptOn) 1 else 0)
        result = 31 * (result + if(zallaTec2On) 1 else 0)
        result = 31 * (result + if(delayInitialization) 1 else 0)
        result = 31 * (result + if(fromPageSourceOpt) 1 else 0)
        result = 31 * (result + if(applicationExitOn) 1 else 0)
        result = 31 * (result + if(touchEventInterceptOnNew) 1 else 0)
        result = 31 * (result + if(lcpCoroutineToThreadPool) 1 else 0)
        result = 31 * (result + if(anrDumpCpuInfo) 1 else 0)
        result = 31 * (result + if(cyviVexOn) 1 else 0)
        result = 31 * (result + if(dreNonFatalOn) 1 else 0)
        result = 31 * (result + if(dreCriticalNonFatalOn) 1 else 0)
        result = 31 * (result + if(denominatorReportOn) 1 else 0)
        result = 31 * (result + if(fluencyNormalization) 1 else 0)
        result = 31 * (result + if(sampledByDays) 1 else 0)
        result = 31 * (result + if(frameGraph) 1 else 0)
        result = 31 * (result + if(aptLogUpload) 1 else 0)
        result = 31 * (result + if(apmUploadLog) 1 else 0)
        result = 31 * (result + if(useActivityInForeground) 1 else 0)
        result = 31 * (result + if(fullLoadOn) 1 else 0)
        result = 31 * (result + if(anrParseTraceInNative) 1 else 0)
        result = 31 * (result + if(pollPullLogConfig) 1 else 0)
        result = 31 * (result + if(pollRetryLogTask) 1 else 0)
        // Ends with a plain addition, so the last field changes the hash by exactly 1.
        result += if(deviceFoldStatusReport) 1 else 0
        return result
    }

    // Lists every field as name=value. The text begins with ToggleDataClass( rather than the class
    // name, so log searches should use that prefix.
    override fun toString(): String {
        return "ToggleDataClass(apmOn=$apmOn, fpsMonitorOn=$fpsMonitorOn, storageMonitorOn=$storageMonitorOn, " +
                "launchMonitorOn=$launchMonitorOn, launch2MonitorOn=$launch2MonitorOn, " +
                "pageLoadingMonitorOn=$pageLoadingMonitorOn, pageMonitorNewDetectionAlgorithm=$pageMonitorNewDetectionAlgorithm, " +
                "networkMonitorOn=$networkMonitorOn, networkInnerMonitorOn=$networkInnerMonitorOn, " +
                "tcpNetworkMonitorOn=$tcpNetworkMonitorOn, tcpNetworkInnerMonitorOn=$tcpNetworkInnerMonitorOn, " +
                "customMonitorOn=$customMonitorOn, javaCrashOn=$javaCrashOn, " +
                "nativeCrashOn=$nativeCrashOn, anrOn=$anrOn, rnErrorOn=$rnErrorOn, " +
                "nonFatalOn=$nonFatalOn, imageMonitorOn=$imageMonitorOn, " +
                "memoryUsageMonitorOn=$memoryUsageMonitorOn, blockOn=$blockOn, " +
                "lcpOn=$lcpOn, ioOn=$ioOn, " +
                "koomDetectMonitorOn=$koomDetectMonitorOn, rnlagMonitorOn=$rnlagMonitorOn, " +
                "isDumpSigAndForkDumpStackOn=$isDumpSigAndForkDumpStackOn, crashProtectorOn=$crashProtectorOn, " +
                "oomFinishActivityOn=$oomFinishActivityOn, deviceLabelMonitorOn=$deviceLabelMonitorOn, " +
                "getDeviceTypeOn=$getDeviceTypeOn, uploadProtectLogOn=$uploadProtectLogOn, " +
                "usePageIdV2=$usePageIdV2, nativeCrashInMainThreadOn=$nativeCrashInMainThreadOn, " +
                "uiModuleOn=$uiModuleOn, anrInChildThreadOn=$anrInChildThreadOn, " +
                "javaCrashOptimize=$javaCrashOptimize, nativeCrashOptimize=$nativeCrashOptimize, " +
                "anrOptimize=$anrOptimize, logSplittingOn=$logSplittingOn, " +
                "threadsInExtraFile=$threadsInExtraFile, trackerSyncReport=$trackerSyncReport, " +
                "glideRemoveOpt=$glideRemoveOpt, unifySampleRate=$unifySampleRate, " +
                "nativeCrashAbortMessage=$nativeCrashAbortMessage, looperMonitorOn=$looperMonitorOn, " +
                "anrReportMessageQueue=$anrReportMessageQueue, anrCombineShortMessage=$anrCombineShortMessage, " +
                "anrHookWriteOn=$anrHookWriteOn, anrParseTrace=$anrParseTrace, " +
                "blockReportInput=$blockReportInput, anrDisableDumpAllThreads=$anrDisableDumpAllThreads, " +
                "touchEventInterceptOn=$touchEventInterceptOn, zallaTec2On=$zallaTec2On, " +
                "delayInitialization=$delayInitialization, fromPageSourceOpt=$fromPageSourceOpt, " +
                "applicationExitOn=$applicationExitOn, touchEventInterceptOnNew=$touchEventInterceptOnNew, " +
                "lcpCoroutineToThreadPool=$lcpCoroutineToThreadPool, anrDumpCpuInfo=$anrDumpCpuInfo, " +
                "cyviVexOn=$cyviVexOn, dreNonFatalOn=$dreNonFatalOn, dreCriticalNonFatalOn=$dreCriticalNonFatalOn, " +
                "denominatorReportOn=$denominatorReportOn, fluencyNormalization=$fluencyNormalization, " +
                "sampledByDays=$sampledByDays, frameGraph=$frameGraph, aptLogUpload=$aptLogUpload, " +
                "apmUploadLog=$apmUploadLog, useActivityInForeground=$useActivityInForeground, " +
                "fullLoadOn=$fullLoadOn, anrParseTraceInNative=$anrParseTraceInNative, " +
                "pollPullLogConfig=$pollPullLogConfig, pollRetryLogTask=$pollRetryLogTask, deviceFoldStatusReport=$deviceFoldStatusReport)"
    }
}
