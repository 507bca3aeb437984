/*
 * Collects task holders, splits them into an immediate batch and an idle-time batch, and launches
 * each on the coroutine dispatcher named by its dispatch type. A launch is gated by the APM flag,
 * the task's own toggle and the sampler, and the LAUNCH task bypasses the gate once the app
 * context is initialized. A task that fails the gate can still start when a task listing it as a
 * dependency has launched. That is checked while tasks are built and again once the finished count
 * reaches the total. addTask must come before dispatchAllTasks, which empties the pending list.
 */
package com.dalveren.luban.module.manager

import android.os.Looper
import android.os.SystemClock

import app.context.AppContextHolder
import app.eventbus.ClickEventBus
import app.eventbus.ClickListener
import app.eventbus.ExposureEventBus
import app.eventbus.ExposureListener
import app.eventbus.ScrollEventBus
import app.eventbus.ScrollListener
import app.albedor.PageTrackingDispatcher
import app.albedor.PageTrackingUpdater

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.ExtraSettings
import com.dalveren.luban.common.component.AppComponentListener
import com.dalveren.luban.common.component.AppComponentMgr
import com.dalveren.luban.common.foreground.AppForegroundMgr
import com.dalveren.luban.common.foreground.ForegroundListener
import com.dalveren.luban.common.frames.BaseFrameCallBack
import com.dalveren.luban.common.frames.FrameCallbackMgr
import com.dalveren.luban.common.lifecircle.ActivityLifecycleListener
import com.dalveren.luban.common.lifecircle.AppLifeCircleMgr
import com.dalveren.luban.common.looper.LooperMonitor
import com.dalveren.luban.common.rn_bridge.AddonCallback
import com.dalveren.luban.common.rn_bridge.AddonMgr
import com.dalveren.luban.common.utils.net.NetworkChangeListener
import com.dalveren.luban.common.utils.net.NetMgr
import com.dalveren.luban.common.utils.sample.SampledByDaysUtils
import com.dalveren.luban.common.utils.screen.ScreenObserver
import com.dalveren.luban.common.utils.screen.ScreenObserverRegistry
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty
import com.dalveren.luban.threads.DispatchType
import com.dalveren.luban.threads.NonFatalExceptionHandler
import com.dalveren.luban.threads.RepeatableTask
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.ThreadDispatchers
import com.dalveren.luban.threads.runOrRepeat
import com.dalveren.luban.threads.toDispatcher
import com.dalveren.luban.toggle.FeatureFlags

import errorlog.ErrorLogger

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import sampling.TaskSampler

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object TaskManager {

    /**
     * totalTaskCount grows by the pending list size on each dispatchAllTasks, idle tasks included.
     * Each buildAndLaunch call adds one to finishedTaskCount, and the two meeting triggers the
     * dependency pass.
     */
    private val totalTaskCount = AtomicInteger(0)
    private val finishedTaskCount = AtomicInteger(0)

    /**
     * Pending holders, guarded by synchronizing on this list itself; emptied once dispatched.
     */
    private val taskFactories = ArrayList<TaskHolder>()
    /**
     * Running coroutine per task name; entries are dropped when a task finishes or is disabled.
     */
    private val jobs = ConcurrentHashMap<String, Job>()
    /**
     * Every built task is stored here whether or not it ran; only tasks that passed the gate or
     * were started for a dependent go into launchedTasks, which isLaunched reads.
     */
    val taskMap = ConcurrentHashMap<String, Task>()
    val launchedTasks = ConcurrentHashMap<String, Task>()
    /**
     * Reverse dependency index: if B lists A in dependTasks, A's holder maps to a list containing
     * "B".
     */
    private val dependTaskMap = ConcurrentHashMap<TaskHolder, ArrayList<String>>()
    /**
     * Collects "name::" entries for days-sampled tasks that launch on the day's first app start
     * while monitor logging is on.
     */
    var hitMonitors: String = ""
        private set

    fun addTask(taskFactory: TaskHolder) {
        synchronized(taskFactories) {
            val addResult = taskFactories.add(taskFactory)
            if (addResult.not()) {
                ErrorLogger.log("[addTask] error, already contain task: ${taskFactory.property.name}")
            }
        }
    }

    /**
     * Builds the task, records it, then launches it, starts it for a launched dependent, or
     * disables it. Each call bumps the finished count exactly once: before launching for run-once
     * repeatable tasks, after the branch for all others, since the two conditions are complements.
     */
    private suspend fun buildAndLaunch(taskHolder: TaskHolder) {
        val task = taskHolder.task
        val name = task.property.name
        taskMap[name] = task
        updateTaskToggle(task)
        if (task is RepeatableTask && task.isRunOnce()) {
            checkAllTasksDone()
        }
        if (shouldMonitor(task.property) || (AppContextHolder.initialized && name == "LAUNCH")) {
            launchedTasks[name] = task
            launchTask(name, task)

            if (FeatureFlags.isMonitorLogEnabled() &&
                task.property.isDaysSampled && SampledByDaysUtils.isTodayFirstLaunchApp) {
                hitMonitors += task.property.name + "::"
                LLog.v(TAG, "current all hit monitors are $hitMonitors")
            }
        } else if (dependTaskMap[taskHolder]?.any { dependName ->
                isLaunched(dependName).also { launched ->
                    if (launched) {
                        LLog.v(TAG, "$dependName depends on $name")
                    }
                }
            } == true) {
            // a task that depends on this one is already running, so start it anyway
            prepareTask(task)
        } else {
            // A disabled task keeps its taskMap entry, so getTask still returns it.
            jobs.remove(name)
            LLog.i(TAG, "[buildAndLaunch] disable task: $name")
        }
        if (task !is RepeatableTask || task.isRunOnce().not()) {
            checkAllTasksDone()
        }
    }

    /**
     * Starts a task on behalf of a dependent; when its config is ExtraSettings the sample rate is
     * set to 0, and the task is flagged as started by a dependency.
     */
    private suspend fun prepareTask(task: Task) {
        val name = task.property.name
        taskMap[name] = task

        (task.property.config as? ExtraSettings)?.sampleRate = 0

        launchedTasks[name] = task
        task.property.startByDependTask = true

        launchTask(name, task)
    }

    /**
     * Checks run in order and only the first failing reason is logged; TaskSampler is consulted
     * only when both flags are on.
     */
    private fun shouldMonitor(property: TaskProperty): Boolean {
        return when {
            !FeatureFlags.isApmOn() -> {
                LLog.i(TAG, "apmOn toggle is off")
                false
            }
            !property.isToggleOn -> {
                LLog.i(TAG, "${property.name} toggle is off")
                false
            }
            !TaskSampler.shouldReport(property) -> {
                LLog.i(TAG, "${property.name} use session sample, not hit sample")
                false
            }
            else -> true
        }
    }

    /**
     * Partitions pending holders by dispatch type, builds the dependency index, moves the count
     * into totalTaskCount, then launches non-idle tasks at once and idle ones through the main
     * looper.
     */
    fun dispatchAllTasks() {
        val idleTasks = ArrayList<TaskHolder>()
        val finalTasks = ArrayList<TaskHolder>()
        synchronized(taskFactories) {
            taskFactories.forEach { taskFactory ->
                if (taskFactory.property.dispatchType == DispatchType.IDLE) {
                    idleTasks.add(taskFactory)
                } else {
                    finalTasks.add(taskFactory)
                }
                // Dependency names resolve only against holders in this same pending batch; names
                // with no match are skipped.
                taskFactory.property.dependTasks?.forEach {
                    val dependTask = taskFactories.find { task ->
                        it == task.property.name
                    }
                    if (dependTask == null) {
                        return@forEach
                    }
                    if (dependTaskMap.containsKey(dependTask).not()) {
                        dependTaskMap[dependTask] = ArrayList<String>()
                    }
                    dependTaskMap[dependTask]?.add(taskFactory.property.name)
                }
            }
            totalTaskCount.addAndGet(taskFactories.size)
            taskFactories.clear()
        }
        dispatchTasks(finalTasks)
        if (idleTasks.size > 0) {
            dispatchIdleTasks(idleTasks)
        }
    }

    /**
     * For each depended-on task that has not launched but has a launched dependent, launches it
     * through prepareTask on its own dispatcher. The map is then cleared, so this pass does its
     * work only once per built index.
     */
    fun dispatchDependTask() {
        LLog.v(TAG, "dispatchDependTask")
        dependTaskMap.keys.forEach {
            val keyName = it.property.name
            if (isLaunched(keyName).not() && dependTaskMap[it]?.any {
                    isLaunched(it).also { launched ->
                        if (launched) {
                            LLog.v(TAG, "$it depends on $keyName")
                        }
                    }
                } == true) {
                jobs[keyName] = SafeGlobalScope.launch(it.property.dispatchType.toDispatcher()) {
                    prepareTask(it.task)
                }
            }
        }
        dependTaskMap.clear()
    }

    /**
     * Jobs are recorded after launch, so a fast task may reach finishTask before its entry exists.
     */
    private fun dispatchTasks(taskList: List<TaskHolder>) {
        taskList.forEach { taskHolder ->
            val job = SafeGlobalScope.launch(taskHolder.property.dispatchType.toDispatcher()) {
                buildAndLaunch(taskHolder)
            }
            jobs[taskHolder.property.name] = job
        }
    }

    /**
     * Without an explicit task the one in taskMap is used. Unregistering and job removal report
     * their errors rather than throw, and the task stays in taskMap and launchedTasks.
     */
    fun finishTask(name: String, task: Task?) {
        try {
            LLog.i(TAG, "[finishTask] $name")
            val finishingTask = task ?: taskMap[name]
            finishingTask?.let {
                try {
                    unregisterTaskCallbacks(it)
                } catch (t: Throwable) {
                    NonFatalExceptionHandler.report(t)
                }
            }
            jobs.remove(name)
        } catch (t: Throwable) {
            NonFatalExceptionHandler.report(t)
        }
    }

    /**
     * Callbacks are registered before beforeRun so events during the run reach the task. Only
     * non-repeatable tasks are timed. Tasks without isAutoFinish keep their callbacks until
     * finishTask is called elsewhere. A throw skips finishing, leaving callbacks registered.
     */
    private suspend fun launchTask(name: String, task: Task) {
        val dispatchType = task.property.dispatchType
        try {
            registerTaskCallbacks(task)
            val startTime =
                if (task is RepeatableTask) {
                    LLog.i(TAG, "[launchTask] $name on ${dispatchType.name}")
                    null
                } else {
                    SystemClock.uptimeMillis()
                }
            task.beforeRun()
            task.runOrRepeat()
            startTime?.let {
                LLog.i(TAG, "[launchTask] $name on ${dispatchType.name}, costs ${SystemClock.uptimeMillis() - startTime}ms")
            }
            if (task.property.isAutoFinish.not()) {
                return
            }
            task.beforeFinish()
            finishTask(name, task)
        } catch (t: Throwable) {
            NonFatalExceptionHandler.report(t)
        }
    }

    /**
     * A task implementing several listener types is registered with each matching source.
     */
    private fun registerTaskCallbacks(task: Task) {
        if (task is ActivityLifecycleListener) {
            AppLifeCircleMgr.register(task)
        }
        if (task is AppComponentListener) {
            AppComponentMgr.register(task)
        }
        if (task is BaseFrameCallBack) {
            FrameCallbackMgr.register(task)
        }
        if (task is LooperMonitor.LooperListener) {
            LooperMonitor.register(task)
        }
        if (task is ForegroundListener) {
            AppForegroundMgr.register(task)
        }
        if (task is AddonCallback) {
            AddonMgr.addCallback(task)
        }
        if (task is NetworkChangeListener) {
            NetMgr.addListener(task)
        }
        if (task is ScrollListener) {
            ScrollEventBus.addListener(task)
        }
        if (task is ExposureListener) {
            ExposureEventBus.addListener(task)
        }
        if (task is ClickListener) {
            ClickEventBus.addListener(task)
        }
        if (task is ScreenObserver) {
            ScreenObserverRegistry.addListener(task)
        }
        if (task is PageTrackingUpdater) {
            PageTrackingDispatcher.addListener(task)
        }
    }

    /**
     * Mirrors registerTaskCallbacks type for type, so every source joined at launch is left here.
     */
    private fun unregisterTaskCallbacks(task: Task) {
        if (task is ActivityLifecycleListener) {
            AppLifeCircleMgr.unregister(task)
        }
        if (task is AppComponentListener) {
            AppComponentMgr.unregister(task)
        }
        if (task is BaseFrameCallBack) {
            FrameCallbackMgr.unRegister(task)
        }
        if (task is LooperMonitor.LooperListener) {
            LooperMonitor.unregister(task)
        }
        if (task is ForegroundListener) {
            AppForegroundMgr.unRegister(task)
        }
        if (task is AddonCallback) {
            AddonMgr.removeCallback(task)
        }
        if (task is NetworkChangeListener) {
            NetMgr.removeListener(task)
        }
        if (task is ScrollListener) {
            ScrollEventBus.removeListener(task)
        }
        if (task is ExposureListener) {
            ExposureEventBus.removeListener(task)
        }
        if (task is ClickListener) {
            ClickEventBus.removeListener(task)
        }
        if (task is ScreenObserver) {
            ScreenObserverRegistry.removeListener(task)
        }
        if (task is PageTrackingUpdater) {
            PageTrackingDispatcher.removeListener(task)
        }
    }

    /**
     * Installs the idle handler from the main dispatcher so it attaches to the main looper's
     * queue.
     */
    private fun dispatchIdleTasks(tasks: List<TaskHolder>) {
        SafeGlobalScope.launch(ThreadDispatchers.mainDispatcher) {
            var index = 0
            // launches one task per idle pass; stays registered while tasks remain
            Looper.myQueue().addIdleHandler {
                // index persists across idle passes; with three tasks, passes handle indexes 0, 1
                // and 2, and the third returns false, removing the handler.
                val task = tasks.getOrNull(index++)
                LLog.i(TAG, "idle:${task?.property?.name}")
                if (task != null) {
                    val job = SafeGlobalScope.launch(task.property.dispatchType.toDispatcher()) {
                        buildAndLaunch(task)
                    }
                    jobs[task.property.name] = job
                }
                index < tasks.size
            }
        }
    }

    /**
     * Uses equality, so the dependency pass fires only on the call that makes the counts meet;
     * with five tasks, the fifth call triggers it.
     */
    private fun checkAllTasksDone() {
        if (finishedTaskCount.incrementAndGet() == totalTaskCount.get()) {
            LLog.i(TAG, "[buildAndLaunch] ${taskMap.size} tasks all done")
            if (dependTaskMap.isNotEmpty()) {
                dispatchDependTask()
            }
        }
    }

    /**
     * Also returns tasks that were built but disabled.
     */
    fun getTask(name: String) : Task? {
        return taskMap[name]
    }

    fun isLaunched(taskName: String): Boolean {
        return launchedTasks.containsKey(taskName)
    }

    private const val TAG = "TaskManager"

    /**
     * sessionSample ends up true only when both the global session-sample flag and the task's own
     * setting are on.
     */
    fun updateTaskToggle(task: Task) {
        task.property.sessionSample = FeatureFlags.isSessionSampleEnabled() && task.property.isSessionSample
    }

}
