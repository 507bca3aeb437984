/*
 * Starts the APM SDK. Only the lifecycle manager is set up on the calling thread, and start()
 * returns right away. All remaining work runs in one IO coroutine in a fixed order: the file cache
 * and other collectors first, then the database and config. After that it goes one of two ways. If
 * both local and remote modes are off, only the CPU monitor runs. Otherwise full monitoring
 * starts. The whole coroutine sits inside one trace section.
 */
package com.dalveren.apm.core.workflow

import android.os.Looper
import android.os.Trace
import android.view.View
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.config.ApmConfigManager
import com.dalveren.apm.base.task.manager.TaskManager
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.core.Apm
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.apm.solmevan.SolmeVanManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import report.DbHelper
import report.ReportScheduler
import monitor.ApmMonitors
import com.dalveren.luban.threads.CoroutineDispatchers
import config.ApmConfig
import debug.DebugButton
import event.EventBus

object ApmInit {

    fun start() {
        LifecycleManager.init(ApmConfig.getApplication())

        // GlobalScope ties this work to no lifecycle, so callers cannot wait for it or cancel it.
        // Each call to start() launches the whole sequence again; only the file cache and SolmeVan
        // steps check whether they are already initialised.
        GlobalScope.launch(CoroutineDispatchers.IO) {
            Trace.beginSection("ApmInit#Start")
            dispatchFileCacheInit()
            dispatchSolmeVanInit()
            ApmSpearCollector.getInitializer().doInit()

            DbHelper.init()
            ApmConfigManager.load()
            // The flag is set false right after loading. Only the environment init listener below
            // sets it true again.
            ApmConfigManager.setReady(false)

            // The config counts as ready once the environment reports its initialisation
            Apm.getEnvironment().setInitListener { rc, version ->
                ApmConfigManager.setReady(true)
            }
            addRuntimeButton()
            // With both modes disabled, the lifecycle manager is unregistered again and no
            // activity listener or looper monitor is added.
            if (!ApmConfig.isLocalEnabled() && !ApmConfig.isRemoteEnabled()) {
                ApmMonitors.getCpuMonitor().start()
                LifecycleManager.unregister(ApmConfig.getApplication())
            } else {
                // The activity listener is registered before collection and reporting start. RUN
                // is posted only after the CPU and network monitors have started, and queued tasks
                // are dispatched last.
                LifecycleManager.addActivityListener(ActivityLifecycleManager)
                Apm.getLifecycleCallback().lifecycleInitFinish()
                dispatchLooperMonitorInit()
                ApmSpearCollector.startCollecting()
                ReportScheduler.start()
                addDebugViewButtons()

                ApmMonitors.getCpuMonitor().start()
                ApmMonitors.getNetMonitor().start()
                EventBus.post(ApmRunningEvent.RUN)
                TaskManager.dispatchAll()
            }
            Trace.endSection()
        }
    }

    private fun dispatchFileCacheInit() {
        if (!FileCacheService.isInitialized()) {
            FileCacheService.init(ApmConfig.getApplication())
        }
    }

    private fun dispatchSolmeVanInit() {
        if (!SolmeVanManager.isInitialized()) {
            SolmeVanManager.init(ApmConfig.getApplication())
        }
    }

    /**
     * The main looper is monitored if block monitoring, crash monitoring or the looper config is
     * enabled.
     */
    private fun dispatchLooperMonitorInit() {
        if (ApmConfig.isEnabled("block") || ApmConfig.isEnabled("crash") || ApmConfig.getLooperConfig().isEnabled()) {
            LooperMonitor.install()
            LooperMonitor.addLooper(Looper.getMainLooper())
        }
    }

    /**
     * The debug view's buttons are updated with these five entries. The last entry opens the
     * main-looper monitor window and then calls showApmWindow with null and false.
     */
    private fun addDebugViewButtons() {
        if (ApmConfig.isDebugEnabled()) {
            val debugApi = DebugView.getApi()
            debugApi.updateButtons(
                arrayListOf(
                    DebugButton("apm issue timeline", View.OnClickListener {
                        debugApi.showApmProblems(ApmConfig.getContext())
                    }),
                    DebugButton("network quality", View.OnClickListener {
                        debugApi.showNetInfo(ApmConfig.getContext())
                    }),
                    DebugButton("cpu quality", View.OnClickListener {
                        debugApi.showCpuInfo(ApmConfig.getContext())
                    }),
                    DebugButton("export today issue", View.OnClickListener {
                        ExportHelper.exportToday()
                    }),
                    DebugButton("looper floatWindow", View.OnClickListener {
                        debugApi.showLooperMonitoring(Looper.getMainLooper(), true)
                        debugApi.showApmWindow(null, false)
                    })
                )
            )
        }
    }

    private fun addRuntimeButton() {
        if (ApmConfig.isDebugEnabled()) {
            val debugApi = DebugView.getApi()
            debugApi.updateButton(DebugButton("apm-sdk runtime", View.OnClickListener {
                debugApi.showSDKRuntime(ApmConfig.getContext())
            }))
        }
    }
}
