/*
 * Turns activity start and stop callbacks into app-level foreground and background events.
 * register hooks this object into AppLifeCircleMgr, and the callbacks then feed
 * handleActivityState, which keeps a list of started activity names. The first start into an empty
 * list is a foreground event, and the stop that empties it is a background event. A return after
 * 30 minutes or more in background, outside launch, starts a new session and triggers launch and
 * custom-module reports.
 */
package com.dalveren.luban.common.foreground

import android.app.Activity
import android.app.ActivityManager
import app.context.AppContextHolder
import app.launch2.LaunchTimeSync
import app.lazy.lazySync
import app.session.SessionManager2
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.api.launch.LaunchModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.lifecircle.ActivityLifecycleListener
import com.dalveren.luban.common.lifecircle.AppLifeCircleMgr
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import com.dalveren.luban.threads.DispatchType
import com.dalveren.luban.threads.NonFatalExceptionHandler
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.toDispatcher
import kotlinx.coroutines.launch

internal object AppForegroundMgr : ActivityLifecycleListener {
    private val listeners: MutableSet<ForegroundListener> by lazySync {
        mutableSetOf()
    }

    /**
     * A list rather than a set: two started instances of one activity class add two entries, so
     * the app stays foreground until both stop.
     */
    private val foregroundActivities: MutableList<String> by lazySync {
        mutableListOf()
    }

    /**
     * Assigned only inside the listener loop, so it stays 0 while no listener is registered, and
     * foregroundDuration then reports 0.
     */
    private var foregroundStartMs = 0L

    /**
     * Also assigned only in the listener loop. Starting at 0, the first foreground entry sees a
     * gap counted from the epoch, far above 1800000, so it starts a new session unless launch is
     * in progress.
     */
    private var backgroundStartMs = 0L

    /**
     * Milliseconds since the last foreground event; for example, a start at 1000 and a current
     * time of 61000 give 60000. It is 0 when the process is not at foreground importance or that
     * state could not be read.
     */
    val foregroundDuration: Long
        get() = if (isForegroundProcess == true && foregroundStartMs != 0L) {
            System.currentTimeMillis() - foregroundStartMs
        } else {
            0L
        }

    /**
     * Built on every read: getMyMemoryState fills a new info object with this process's current
     * importance.
     */
    private val processInfo: ActivityManager.RunningAppProcessInfo
        get() = ActivityManager.RunningAppProcessInfo().apply {
            ActivityManager.getMyMemoryState(this)
        }

    /**
     * True when importance is at most IMPORTANCE_FOREGROUND, where lower values mean more
     * important; null if the query throws.
     */
    val isForegroundProcess: Boolean?
        get() = runCatching {
            processInfo?.let { processInfo ->
                processInfo.importance <= ActivityManager.RunningAppProcessInfo.
                IMPORTANCE_FOREGROUND
            }
        }.getOrNull()

    /**
     * On a start, the name is added only after the empty-list check, so the check sees the state
     * before this activity. On a stop, the name is removed first and then the list is checked.
     */
    private fun handleActivityState(
        activityName: String,
        activityStarting: Boolean,
        nowMs: Long
    ) {
        if (activityStarting) {
            if (foregroundActivities.isEmpty()) {
                foreground = true

                // 小于 30 min 的算同一个 session
                if (nowMs - backgroundStartMs >= 1800000L && !LaunchTimeSync.isLaunching) {
                    LLog.logVerbose("AppForegroundMgr", "back return to foreground, start a new session")
                    SessionManager2.startNewSession()
                    // The launch report is isolated, so a failed lookup, including the debug-build
                    // throw, does not stop the custom-module report that follows.
                    runCatching {
                        var launchApi: Any? = try {
                            SpearRegistry2.getService(LaunchModuleApi::class.java)
                        } catch (e: Throwable) {
                            null
                        }
                        // fall back to the registered factory; in debug builds a missing module is an error
                        if (launchApi == null) {
                            launchApi = if (AppContextHolder.isDebug) {
                                SpearRegistry.factories[LaunchModuleApi::class.java]?.invoke() as? LaunchModuleApi
                                    ?: throw RuntimeException("get ${LaunchModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
                            } else {
                                try {
                                    SpearRegistry.factories[LaunchModuleApi::class.java]?.invoke() as? LaunchModuleApi
                                } catch (e: Throwable) {
                                    null
                                }
                            }
                        }
                        (launchApi as LaunchModuleApi?)?.reportNow(6)
                    }
                    var customApi: Any? = try {
                        SpearRegistry2.getService(CustomModuleApi::class.java)
                    } catch (e: Throwable) {
                        null
                    }
                    if (customApi == null) {
                        customApi = if (AppContextHolder.isDebug) {
                            SpearRegistry.factories[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                                ?: throw RuntimeException("get ${CustomModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
                        } else {
                            try {
                                SpearRegistry.factories[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                            } catch (e: Throwable) {
                                null
                            }
                        }
                    }
                    (customApi as CustomModuleApi?)?.reportDataRate(true, true)
                }

                listeners.forEach { listener ->
                    foregroundStartMs = nowMs
                    runCatching {
                        listener.onForeground(activityName)
                    }.getOrElse {
                        NonFatalExceptionHandler.report(it)
                    }
                }
            }

            // Added after notification, so the next start finds a non-empty list and raises no
            // second foreground event.
            foregroundActivities.add(activityName)
        } else {
            // Drops only the first matching entry. If the list was already empty, this stop fires
            // another background event.
            foregroundActivities.remove(activityName)
            if (foregroundActivities.isEmpty()) {
                foreground = false

                if (LLog.isEnabled()) {
                    LLog.logVerbose("MonkeyTest", "current page id is Background")
                }

                listeners.forEach { listener ->
                    backgroundStartMs = nowMs
                    runCatching {
                        listener.onBackground(activityName)
                    }.getOrElse {
                        NonFatalExceptionHandler.report(it)
                    }
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        runCatching {
            handleActivityState(activity.javaClass.simpleName, true, System.currentTimeMillis())
        }.getOrElse {
            NonFatalExceptionHandler.report(it)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        runCatching {
            handleActivityState(activity.javaClass.simpleName, false, System.currentTimeMillis())
        }.getOrElse {
            NonFatalExceptionHandler.report(it)
        }
    }

    /**
     * Set true by a start into an empty list and false by the stop that empties it.
     */
    var foreground = false
        private set

    /**
     * Prevents hooking into AppLifeCircleMgr twice; read and written only inside the coroutines
     * that register and unRegister launch.
     */
    private var lifecycleRegistered = false
    /**
     * The work is launched instead of run inline. While no Application can be found, the lifecycle
     * hookup is skipped and only happens on a later register call.
     */
    fun register(listener: ForegroundListener) {
        SafeGlobalScope.launch(DispatchType.IMMEDIATE.toDispatcher()) {
            LLog.logVerbose("AppForegroundMgr", "registerForegroundListener")
            listeners += listener
            val app = AppContextHolder.findApplication()
            if (app != null && !lifecycleRegistered) {
                AppLifeCircleMgr.register(this@AppForegroundMgr)
                lifecycleRegistered = true
            }
        }
    }

    /**
     * Unhooks only when the last listener is gone and an Application is found; otherwise this
     * object stays hooked with no listeners.
     */
    fun unRegister(listener: ForegroundListener) {
        SafeGlobalScope.launch(DispatchType.IMMEDIATE.toDispatcher()) {
            LLog.logVerbose("AppForegroundMgr", "unRegisterForegroundListener")
            listeners -= listener
            val app = AppContextHolder.findApplication()
            if (app != null) {
                if (listeners.isEmpty() && lifecycleRegistered) {
                    LLog.logInfo("AppForegroundMgr", "member size is 0")
                    AppLifeCircleMgr.unregister(this@AppForegroundMgr)
                    lifecycleRegistered = false
                }
            }
        }
    }
}
