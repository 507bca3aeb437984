package com.dalveren.apm.base

import android.app.Application
import android.content.Context
import android.os.Looper
import com.dalveren.apm.base.extension.lazy
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.base.task.manager.TaskManager
import com.dalveren.apm.core.workflow.ApmSpearCollector
import apmconfig.ApmConfig
import startup.StartupSignals
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.apm.solmevan.SolmeVanManager
import com.dalveren.luban.threads.CoroutineDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ApmGlobal {

    var enabled = false

    private lateinit var application: Application

    /**
     * Must run before getApplication or appContext; the lateinit field throws until then.
     */
    fun setApplication(app: Application) {
        application = app
    }

    fun init(app: Application) {
        setApplication(app)
        // Installs the monitor modules present in the build and starts their tasks, once
        // (FileCacheService.init comes back here).
        if (ApmConfig.isInited()) return
        ApmConfig.init(app)
        LifecycleManager.init(app)
        // The page monitors' lifecycle hooks also hear the pauses and background moves.
        LifecycleManager.addActivityListener(ActivityLifecycleManager)
        // Once the main thread is through the Application's start (the monitors read its context),
        // the rest runs on an IO coroutine.
        GlobalScope.launch(CoroutineDispatchers.main) { withContext(CoroutineDispatchers.IO) {
            FileCacheService.init(app)
            if (!SolmeVanManager.isInitialized()) {
                SolmeVanManager.init(app)
            }
            StartupSignals.markConfigReady()
            ApmSpearCollector.install()
            // The main looper is watched when the block monitor runs, which samples it.
            if (ApmConfig.isMonitorEnabled("block")) {
                LooperMonitor.install()
                LooperMonitor.addLooper(Looper.getMainLooper())
            }
            TaskManager.dispatchAll()
            StartupSignals.markTaskReady()
        } }
    }

    fun getContext(): Context = appContext

    @JvmName("appContextOf")
    fun getAppContext(): Context = appContext

    val config: ApmGlobal
        get() = this

    fun getApplication(): Application {
        return application
    }

    /**
     * Read once; a later setApplication does not change it.
     */
    val appContext: Context by lazy {
        getApplication().applicationContext
    }

    fun isEnabled(): Boolean {
        return enabled
    }
}
