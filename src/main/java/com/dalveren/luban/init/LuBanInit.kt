/*
 * Starts the monitors in stages and decides how non-fatal errors are handled. initCore records the
 * application, context and debug flags in AppContextHolder once. After that, startCrashMonitor
 * resets config and runs the crash-level work, while startMonitors loads config and toggles, sets
 * up the HTTP reporter and the non-fatal listener, then starts the first tasks and the remaining
 * monitors either inline or on their own thread. Each stage ends with
 * TaskManager.dispatchAllTasks. The debug flag controls whether non-fatal errors are thrown or
 * swallowed, and whether the main-thread check is enforced.
 */
package com.dalveren.luban.init

import android.app.Application
import android.os.SystemClock
import app.context.AppContextHolder
import app.context.LuBanComponent
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsApmConfigManager
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.ccms.CcmsData
import com.dalveren.luban.common.mmkv.MMKVMgr
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.common.utils.launch.LaunchTimeProvider
import com.dalveren.luban.common.utils.sample.SampledByDaysUtils
import com.dalveren.luban.core.SpearCollector
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.module.portal.BasePortalTask
import com.dalveren.luban.report.reporter_http.OkHttpReporter
import com.dalveren.luban.threads.CoroutineLauncher
import com.dalveren.luban.threads.NonFatalExceptionHandler
import com.dalveren.luban.threads.ThreadDispatchers
import com.dalveren.luban.toggle.ApmToggles
import com.dalveren.luban.toggle.FeatureFlags
import com.dalveren.luban.toggle.FeatureToggleManager
import java.util.concurrent.atomic.AtomicBoolean
import app.lazy.lazySync
import unnamed.MainThread
import app.tracker3.TrackerHelper

object LuBanInit {

    private const val TAG = "LuBanInit"

    /**
     * Set only after every initCore step has finished, so if initFileCache throws, the next
     * initCore call runs the whole setup again.
     */
    private val initStarted = AtomicBoolean(false)

    /**
     * Set only after addSpearApi returns, so a failed registration is tried again on the next
     * call.
     */
    private val spearStarted = AtomicBoolean(false)

    private val appInfoLazy: Lazy<AppInfo> = lazySync { AppInfo() }

    private val pageInfoLazy: Lazy<PageInfoReporter> = lazySync { PageInfoReporter }

    /**
     * Runs on first access to the object, so the Spear APIs are registered before any start method
     * looks up a service.
     */
    init {
        initSpearCollector()
    }

    /**
     * defaultEnabled holds isDebug. In release mode the error is passed to the module and printed.
     * In debug mode it is rethrown wrapped in LuBanNonFatalException, so the failure shows up
     * during development.
     */
    fun reportNonFatal(tr: Throwable) {
        if (!AppContextHolder.defaultEnabled) {
            try {
                // Direct lookup first, then the factory registered by SpearCollector
                val module = try {
                    SpearRegistry2.getService(NonFatalModuleApi::class.java)
                } catch (e: Throwable) {
                    null
                } ?: if (AppContextHolder.defaultEnabled) {
                    SpearRegistry.serviceFactories[NonFatalModuleApi::class.java]?.invoke() as? NonFatalModuleApi
                        ?: throw RuntimeException("get ${NonFatalModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
                } else try {
                    SpearRegistry.serviceFactories[NonFatalModuleApi::class.java]?.invoke() as? NonFatalModuleApi
                } catch (e: Throwable) {
                    null
                }
                // If no module resolves, nothing is reported. A failure in the lookup or in report
                // is printed and swallowed, and tr is still printed after it.
                module?.report(tr)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            tr.printStackTrace()
        } else {
            throw NonFatalExceptionHandler.LuBanNonFatalException(tr)
        }
    }

    /**
     * Thread entry point for startOtherMonitors. The catch stops a failure on the background
     * thread from escaping; it is logged along with the elapsed uptime.
     */
    fun startOtherMonitorsAsync() {
        try {
            val startTime = SystemClock.uptimeMillis()
            startOtherMonitors()
            LLog.i(TAG, "luban takes ${SystemClock.uptimeMillis() - startTime}ms to start other monitors")
        } catch (throwable: Throwable) {
            LLog.e(TAG, throwable, "")
        }
    }

    /**
     * Runs from the object's init block and may be called again; once a registration has
     * succeeded, later calls return at once.
     */
    fun initSpearCollector() {
        try {
            if (spearStarted.get()) return
            SpearCollector.addSpearApi()
            spearStarted.set(true)
        } catch (throwable: Throwable) {
            LLog.e(TAG, throwable, "")
        }
    }

    fun getAppInfo(): AppInfo = appInfoLazy.value

    fun getPageInfo(): PageInfoReporter = pageInfoLazy.value

    /**
     * Uses the Application when one is stored and otherwise the plain context. With neither, the
     * file cache is skipped without an error, so this must run after AppContextHolder has been
     * filled in.
     */
    fun initFileCache() {
        val application = AppContextHolder.findApplication()
        val appContext = application ?: AppContextHolder.getContext() ?: return
        FileCacheService.init(appContext, ThreadDispatchers.ioDispatcher, AppContextHolder.defaultEnabled)
    }

    /**
     * Used by startMonitors; the crash-only path uses startCrashTasks instead.
     */
    fun startFirstTasks() {
        SpearCollector.startAll()
        TaskManager.dispatchAllTasks()
    }

    fun startCrashTasks() {
        SpearCollector.installOnce()
        TaskManager.dispatchAllTasks()
    }

    /**
     * The network listener is registered in a coroutine, so existing data is reported and tasks
     * are dispatched without waiting for it.
     */
    fun startOtherMonitors() {
        SpearCollector.installRemaining()
        CoroutineLauncher.launch {
            registerNetworkListener()
        }
        SpearCollector.reportAllExistsData()
        TaskManager.dispatchAllTasks()
    }

    /**
     * Only the first successful call applies its arguments: later calls with different debug or
     * testing flags change nothing. The context and application are stored before initFileCache
     * because that method reads them back from AppContextHolder.
     */
    fun initCore(application: Application, isDebug: Boolean, isAutomatedTesting: Boolean) {
        if (!initStarted.get()) {
            AppContextHolder.setContext(application.baseContext)
            AppContextHolder.setApplication(application)
            AppContextHolder.defaultEnabled = isDebug
            LLog.enabled = isDebug
            AppContextHolder.initialized = isAutomatedTesting
            LaunchTimeProvider.attachInfo(application)
            initFileCache()
            initStarted.set(true)
        }
    }

    fun startCrashMonitor(application: Application, isDebug: Boolean, isAutomatedTesting: Boolean) {
        // Outside the try, so in debug mode the IllegalStateException reaches the caller. Release
        // builds skip the thread check.
        if (AppContextHolder.defaultEnabled && !MainThread.isMainThread()) {
            throw IllegalStateException("must call luban start on main thread")
        }
        try {
            val startTime = SystemClock.uptimeMillis()
            initCore(application, isDebug, isAutomatedTesting)
            val context = AppContextHolder.getContext()
            // Without a context nothing is started; only the timing line is logged.
            if (context != null) {
                // Stored config is cleared and toggles are restored before the crash tasks start,
                // so those tasks see the restored toggle state.
                CcmsApmConfigManager.instance.clear(context)
                FeatureToggleManager.restoreToggles(context)
                startCrashTasks()
            }
            LLog.i(TAG, "luban takes ${SystemClock.uptimeMillis() - startTime}ms to start crash monitor")
        } catch (throwable: Throwable) {
            LLog.e(TAG, throwable, "")
            NonFatalExceptionHandler.report(throwable)
        }
    }

    /**
     * Safe to call after startCrashMonitor because initCore only acts once. Config and toggles
     * must be loaded before the HTTP reporter, the report rate and the tasks, since those read
     * CcmsConfig and FeatureFlags.
     */
    fun startMonitors(
        application: Application,
        generateCcmsConfig: () -> CcmsData,
        generateToggle: () -> ApmToggles,
        isDebug: Boolean,
        isAutomatedTesting: Boolean,
        isConnectionLive: Boolean,
        connectEnvProvider: LuBanComponent? = null,
        useSslPin: Boolean = false
    ) {
        try {
            val startTime = SystemClock.uptimeMillis()
            initCore(application, isDebug, isAutomatedTesting)
            AppContextHolder.enabledOverride = isConnectionLive
            AppContextHolder.interceptor = connectEnvProvider
            val context = AppContextHolder.getContext()
            if (context != null) {
                CcmsApmConfigManager.instance.load(context, generateCcmsConfig, AppUtils.userId)
                FeatureToggleManager.load(context, generateToggle)
            }
            // Reads commonConfig after the load step above. If it is null, null flags are passed.
            OkHttpReporter.report(
                CcmsConfig.commonConfig?.forceHttp11,
                CcmsConfig.commonConfig?.useOutHttpClientTpl,
                AppUtils.getAppInfoProvider()?.getHttpClientProvider()
            )
            // The report rate is left unchanged when there is no common config.
            CcmsConfig.commonConfig?.let { BasePortalTask.setReportRate(it.bgFgReportRate) }
            // From here on, NonFatalExceptionHandler reports go through reportNonFatal, which
            // throws in debug mode and is swallowed otherwise.
            NonFatalExceptionHandler.listener = NonFatalExceptionHandler.NonFatalListener { reportNonFatal(it) }
            // The context is read again. If it is null, storage, tracking and every task stay
            // unstarted, but the method still logs and returns normally.
            val context2 = AppContextHolder.getContext()
            if (context2 != null) {
                // MMKV and the tracker are set up before any task starts.
                MMKVMgr.init(context2)
                TrackerHelper.init(useSslPin)
                startFirstTasks()
                startMonitorsOnThread()
                if (FeatureFlags.isDelayedSampleEnabled()) {
                    try {
                        // The sampling write is scheduled with a delay of 30000 in launchDelayed's
                        // unit; a scheduling failure is only printed.
                        CoroutineLauncher.launchDelayed({
                            runSampledTask()
                        }, 30000)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            LLog.i(TAG, "luban takes ${SystemClock.uptimeMillis() - startTime}ms to start monitors")
        } catch (throwable: Throwable) {
            LLog.e(TAG, throwable, "")
            NonFatalExceptionHandler.report(throwable)
        }
    }

    fun startMonitorsOnThread() {
        // With async start, the remaining monitors run on a new thread named luBanInitThread and
        // their errors are caught there. Otherwise they run on the caller's thread, and errors go
        // to startMonitors' catch.
        if (FeatureFlags.isAsyncStartEnabled()) {
            Thread({ startOtherMonitorsAsync() }, "luBanInitThread").start()
        } else {
            startOtherMonitors()
        }
    }

    /**
     * Does nothing when no context is stored yet. The data is saved under the same AppUtils.userId
     * that load uses.
     */
    fun updateCcmsConfig(ccms: CcmsData) {
        try {
            val context = AppContextHolder.getContext() ?: return
            if (LLog.enabled) LLog.v(TAG, "update ccms config")
            CcmsApmConfigManager.instance.save(context, ccms, AppUtils.userId)
        } catch (throwable: Throwable) {
            LLog.e(TAG, throwable, "")
        }
    }

    /**
     * Does nothing when no context is stored; any failure is logged, not thrown.
     */
    fun updateToggleConfig(toggle: ApmToggles) {
        try {
            val context = AppContextHolder.getContext() ?: return
            if (LLog.enabled) LLog.v(TAG, "update toggle config")
            FeatureToggleManager.saveToggle(context, toggle)
        } catch (throwable: Throwable) {
            LLog.e(TAG, throwable, "")
        }
    }

    private fun registerNetworkListener() {
        LaunchTimeProvider.registerForNetworkChanges()
    }

    private fun runSampledTask() {
        SampledByDaysUtils.saveTodaySampled()
    }
}
