package com.dalveren.luban.toggle

/**
 * Suppression keeps the mixed-case property names compilable without lint warnings.
 */
@Suppress("PropertyName", "VariableNaming")
object FeatureFlags {
    var Yocto3A = false
    var Yocto3B = false
    var Yocto3C = false
    var Yocto3D = false
    var Yocto3E = false
    var Yocto3F = true
    var Yocto3G = false
    var Yocto3H = false
    var Yocto3I = true
    var Yocto3J = true
    var Yocto3K = true
    var Yocto3L = false
    var Yocto3M = false
    var Yocto3N = false
    var Yocto3O = false
    var Yocto3P = false
    var Yocto3Q = false
    var Yocto3R = true
    var Yocto3S = false
    var Yocto3T = false
    var Yocto3U = false
    var Yocto3V = true
    var Yocto3W = false
    var Yocto3X = false
    var Yocto3Y = false
    var Yocto3Z = false
    var Yocto3b = false
    var Yocto3c = false
    var Yocto3d = false
    var Yocto3e = false
    var Yocto3f = false
    var Yocto3g = false
    var Yocto3h = false
    var Yocto3i = false
    var Yocto3j = false
    var Yocto3k = false
    var Yocto3l = true
    var Yocto3m = false
    var Yocto3n = false
    var Yocto3o = false
    var Yocto3p = false
    var Yocto3q = false
    var Yocto3r = false
    var Yocto3s = false
    var Yocto3t = false
    var Yocto3u = false
    var Yocto3v = false
    var Yocto3w = false
    var Yocto3x = false
    var Yocto3y = false
    var Yocto3z = false
    /**
     * The watchdog group follows the same rule: true means enabled by default.
     */
    var watchdog1A = true
    var watchdog3B = false
    var watchdog3C = true
    var watchdog3D = false
    var watchdog3E = false
    var watchdog3F = false
    var watchdog3G = false
    var watchdog3H = true
    var watchdog3I = false
    var watchdog3J = false
    var watchdog3K = true
    var watchdog3L = false
    var watchdog3M = false
    var watchdog3N = false
    var watchdog3O = true
    var watchdog3P = true
    var watchdog3Q = false
    var watchdog3R = false
    var watchdog3S = false
    var watchdog3T = false
    var watchdog3U = false
    var watchdog3V = false

    // The flags ApmToggles copies in (applyToggles) and restores (loadFromPreferences), with its defaults.
    var apmOn = true
    var apmUiMonitoring = false
    var apmStorageMonitoring = false
    var apmLaunchMonitoring = true
    var apmLaunchMonitoringV2 = true
    var apmPageMonitoring = false
    var apmImageDetectionAlgorithm = true
    var apmNetworkMonitoring = false
    var apmNetworkInnerMonitoring = false
    var apmCustomEventMonitoring = false
    var apmBugsnagJavaCrash = true
    var apmBugsnagNativeCrash = true
    var apmBugsnagAnr = true
    var apmBugsnagRnError = false
    var apmImageMonitoring = false
    var apmMemoryMonitoring = false
    var apmTcpNetworkMonitoring = false
    var apmTcpNetworkInnerMonitoring = false
    var apmBlockMonitoring = false
    var apmLcpMonitoring = false
    var apmNonFatalErrorAndroid = false
    var apmIoMonitoring = false
    var apmOomDetectMonitorOn = false
    var apmRnLagMonitoring = false
    var apmForkStackMonitoring = true
    var androidCrashProtectorEnable = false
    var androidOomFinishMiddleActivity = false
    var apmDeviceLabelMonitor = false
    var apmGetDeviceTypeOn = false
    var apmUiOn = false
    var apmAnrInChildThreadOn = true
    var apmJavaCrashOptimize = true
    var apmNativeCrashOptimize = true
    var apmAnrOptimize = true
    var apmLogSplittingOn = true
    var apmThreadsInExtraFile = false
    var apmTrackerSyncReport = true
    var apmGlideRemoveCallbackOpt = true
    var apmUnifySampleRate = true
    var apmNativeCrashAbortOn = true
    var apmLooperMonitorOn = false
    var apmAnrReportMessage = true
    var apmAnrCombineShortMessage = true
    var apmAnrHookWriteOn = true
    var apmAnrParseTrace = true
    var apmBlockReportInput = false
    var apmAnrDisableDumpThreads = true
    var touchEventInterceptOn = false
    var apmZallaTec2On = true
    var apmDelayInitialization = true
    var apmFromPageSourceOpt = true
    var apmApplicationExitOn = true
    var touchEventInterceptOnNew = false
    var apmLcpCoroutineToThreadpool = true
    var apmAnrDumpCpuInfo = true
    var apmCyviVexOn = false
    var apmDreNonFatalOn = false
    var apmDreCriticalNonFatalOn = false
    var apmDenominatorReportOn = true
    var apmFluencyNormalization = true
    var apmFrameGraph = false
    var aptLogTaskEnable = false
    var apmUploadAptLogAndroid = false
    var useActivityInForeground = false
    var apmFullLoadMonitoring = false
    var anrParseTraceInNative = false
    var pollPullLogConfig = false
    var pollRetryLogTask = false
    var deviceFoldStatusReport = false
    var androidUploadProtectLogOn = false
    var apmNativeCrashInMainThreadOn = false
    var apmSampledByDays = false

    // Set from ApmToggles (apm_use_new_page_id); page ids then come from PageManager.
    var apmUseNewPageId = true

    fun usePageManager(): Boolean = apmUseNewPageId

    // Replacing a jumping page's id by its real source page; off unless a toggle turns it on.
    var apmJumpingPageSource = false

    fun isJumpingPageSourceEnabled(): Boolean = apmJumpingPageSource
}
