/*
 * Builds tasks from registered factories and runs the enabled ones as coroutines. addTask collects
 * factories by name. dispatchAll then builds IDLE factories one per main-thread idle pass and all
 * others at once on their own dispatchers. Each built task is kept in taskMap, and an enabled one
 * is registered for application callbacks, run, then unregistered with its Job dropped.
 */
package com.dalveren.apm.base.task.manager

import android.app.Application
import android.content.ComponentCallbacks
import android.os.Looper
import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.thread.runOrRepeat
import monitor.MonitorConfig
import threading.dispatcherFor
import reporting.ErrorLog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tasks.Task
import apmmodule.TaskFactory
import com.dalveren.luban.threads.CoroutineDispatchers
import apmconfig.ApmConfig

internal object TaskManager {

    /**
     * Factories not yet built, keyed by task name; build removes each entry, so an empty map means
     * every factory has been handled.
     */
    private val taskBuilderMap: ConcurrentHashMap<String, TaskFactory> = ConcurrentHashMap()
    private val jobMap: ConcurrentHashMap<String, Job> = ConcurrentHashMap()
    /**
     * Holds every built task, enabled or not, so taskMap.size counts all built tasks while
     * enabledTaskCount counts only launched ones; with two of five enabled the final build logs
     * 2/5.
     */
    val taskMap: ConcurrentHashMap<String, Task> = ConcurrentHashMap()
    val enabledTaskCount: AtomicInteger = AtomicInteger(0)

    fun addTask(builder: TaskFactory) {
        val taskName: String = builder.property.name
        // ORs this task's mask from monitorMap into the global flags; a name absent from the map
        // contributes 0 and leaves the flags unchanged.
        ApmConfig.monitorFlags = ApmConfig.monitorFlags or MonitorConfig.monitorMap.getOrElse(taskName) { 0L }.toLong()

        // A duplicate name replaces the earlier factory, so only the last one added is built; the
        // clash is only logged.
        if (taskBuilderMap.put(taskName, builder) != null) {
            ErrorLog.log("[add] error, already contain task: $taskName")
        }
    }

    private fun build(factory: TaskFactory) {
        val taskName = factory.property.name
        val dispatch = factory.property.dispatchType
        val task: Task = factory.create()

        taskMap[taskName] = task

        if (ApmConfig.isMonitorEnabled(taskName)) {
            ApmLog.log("TaskManager", "[build] $taskName enable")

            launchTask(taskName, dispatch, task)

            enabledTaskCount.incrementAndGet()
        } else {
            ApmLog.log("TaskManager", "[build] $taskName disable")
        }

        taskBuilderMap.remove(taskName)

        if (taskBuilderMap.isEmpty()) {
            ApmLog.log("TaskManager", "[build] all finish: ${enabledTaskCount.get()}/${taskMap.size}")
        }
    }

    fun dispatchAll() {
        val idleFactories = mutableListOf<TaskFactory>()

        taskBuilderMap.values.forEach { factory ->
            val dispatch = factory.property.dispatchType

            if (dispatch == DispatchType.IDLE) {
                idleFactories.add(factory)
            } else {
                // Non-idle builds may remove entries while this loop is still iterating;
                // ConcurrentHashMap iteration tolerates that without throwing.
                GlobalScope.launch(dispatch.dispatcherFor()) {
                    build(factory)
                }
            }
        }

        GlobalScope.launch(CoroutineDispatchers.main) {
            var index = 0
            // Because this coroutine runs on the main dispatcher, the handler joins the main
            // looper's queue. Each idle pass builds one factory: with three idle factories it
            // returns true, true, then false and is removed. With none, the first pass returns
            // false.
            Looper.myQueue().addIdleHandler {
                val current = index++
                idleFactories.getOrNull(current)?.apply {
                    build(this)
                }

                // keep the handler registered until the last idle factory has been built
                current < idleFactories.size - 1
            }
        }
    }

    private fun finish(key: String, task: Task?) {
        ApmLog.log("TaskManager", "[finish] $key")
        val t = task ?: taskMap[key]

        if (t != null) {
            unregisterCallbacks(t)
        }

        jobMap.remove(key)
    }

    private fun launchTask(name: String, dispatchType: DispatchType, task: Task) {
        // Registered before the coroutine starts, so callbacks reach the task for its whole run;
        // finish undoes this.
        registerCallbacks(task)

        // The Job stays in jobMap until finish runs after onEnd; if onStart, the run or onEnd
        // throws, finish is never reached.
        jobMap[name] = GlobalScope.launch(dispatchType.dispatcherFor()) {
            ApmLog.log("TaskManager", "[launch] $name on ${dispatchType.name}")

            task.onStart()
            task.runOrRepeat()
            task.onEnd()

            finish(name, task)
        }
    }

    private fun registerCallbacks(task: Task) {
        if (task is Application.ActivityLifecycleCallbacks) {
            ApmConfig.application.registerActivityLifecycleCallbacks(task)
        }

        if (task is ComponentCallbacks) {
            ApmConfig.application.registerComponentCallbacks(task)
        }
    }

    private fun unregisterCallbacks(task: Task) {
        if (task is Application.ActivityLifecycleCallbacks) {
            ApmConfig.application.unregisterActivityLifecycleCallbacks(task)
        }

        if (task is ComponentCallbacks) {
            ApmConfig.application.unregisterComponentCallbacks(task)
        }
    }
}
