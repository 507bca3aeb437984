package com.dalveren.android.base.initmanager.core

import app.init.InitManager
import com.dalveren.android.base.initmanager.core.constant.Dispatcher
import com.dalveren.android.base.initmanager.core.constant.TaskStatus
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * Parent task, used to create a simple task
 */
open class Task: Comparable<Task> {

    /**
     * Name of the task
     */
    lateinit var taskName: String

    /**
     * Dispatcher of the task,see the definition of [Dispatcher]
     */
    open lateinit var dispatcher: Dispatcher

    /**
     * Display name of the task
     */
    open lateinit var displayName: String

    /**
     * Dependencies of the task, determine if it can be executed or not
     */
    lateinit var dependencies: HashSet<Task>

    /**
     * Count of dependencies of this task that have not finished yet
     */
    lateinit var pendingCount: AtomicInteger

    /**
     * All tasks that dependent on this task
     */
    lateinit var nextTasks: PriorityQueue<Task>

    /**
     * Status of the task, this is a volatile variable.
     */
    @Volatile
    lateinit var status: TaskStatus

    /**
     * Runnable code of the task, it is run when the task is executed
     */
    open var runnable: Runnable? = null

    /**
     * Listeners of the state of the Task
     */
    lateinit var listeners: ArrayList<TaskListener>

    /**
     * Whether this task has been executed or not
     */
    var executed = false

    /**
     * Order in created task queue
     * it is necessary when sort two tasks with same priority
     */
    var order = 0

    /**
     * Parent task of this task
     */
    var parent: Task? = null

    /**
     * Simple name of the task's class, as the monitor records it
     */
    val className: String
        get() = javaClass.simpleName

    /**
     * Priority of the task
     * higher priority, more likely to excute first
     */
    var priority: Int = 0

    /**
     * Notify next tasks is ok to run.
     */
    fun notifyNextTasks() {
        // "Copy and move" to execute depended task
        val copyTasks = PriorityQueue<Task>(nextTasks)
        // use priority queue to match priority
        // And nextTasks, try to dispatch
        if (copyTasks.isNotEmpty()) {
            // The loop drains a copy, so nextTasks is left intact and successors are visited in
            // compareTo order: higher priority first, then lower order.
            while (copyTasks.size > 0) {
                val task = copyTasks.poll()
                // Each successor only counts down here; it is dispatched once its last pending
                // dependency finishes.
                task?.runIfReady()
            }
        }
    }


    /**
     * Notify the running error to the listener
     * @param [listeners] list wait to notify task failure
     * @param [task] task executed
     * @param [exception] exception thrown while running the task
     */
    fun notifyFailureListeners(listeners: ArrayList<TaskListener>, task: Task, exception: Exception) {
        listeners.forEach {
            it.onTaskFailed(task, exception)
        }
    }

    /**
     * Notify the finish info to the listener
     * @param [listeners] info listener
     * @param [task] task executed
     */
    fun notifyFinishListeners(listeners:ArrayList<TaskListener>, task: Task) {
        listeners.forEach {
            it.onTaskFinished(task)
        }
    }

    /**
     * Check if can run. mark decrease count for another task
     * Run then if matches the condition
     */
    fun runIfReady() {
        // Only the call that brings the count to exactly zero dispatches, so concurrent finishing
        // dependencies start this task once.
        if (pendingCount.decrementAndGet() == 0) {
            TaskExecutor.execute(this)
        }
    }

    /**
     * Notify task runnning hince status
     * @param [listeners] listeners to notify
     * @param [task] task running to notify
     */
    fun notifyRunningListeners(listeners: ArrayList<TaskListener>, task: Task) {
        listeners.forEach {
            it.onTaskRunning(task)
        }
    }

    /**
     * Notify the start of the task
     * @param [listeners] listeners to notify
     * @param [task] task running to notify
     */
    fun notifyStartListeners(listeners: ArrayList<TaskListener>, task: Task) {
        listeners.forEach {
            it.onTaskStarted(task)
        }
    }

    /**
     * Mark the task as started
     */
    fun markStarted() {
        this.status = TaskStatus.START
        // Status becomes START before dispatch; the IDLE path reads START to tell that the task
        // has not run yet.
        TaskExecuteMonitor.notifyTaskStart(this)
        notifyStartListeners(listeners, this)
    }

    /**
     * Release information of task
     */
    open fun release() {
        // Only SYNC tasks are removed from InitManager; other dispatchers skip that step.
        if (dispatcher == Dispatcher.SYNC) {
            InitManager.removeTask(this)
        }
        dependencies.clear()
        listeners.clear()
    }


    /**
     * Execute. execute runnable code, or execute function of children classes
     * Finish it.
     */
    open fun execute() {
        // A second call throws, so the IDLE idle handler and its timeout cannot both run the body.
        if (executed) {
            throw RuntimeException("Task can not be executed twice")
        }
        executed = true
        try {
            markRunning()
            runnable?.run()
        } catch (e: Exception) {
            // A failed runnable still falls through to finish(), so successors are notified and
            // the final status is FINISHED; release() then runs twice.
            fail(e)
        }
        finish()
    }

    /**
     * Mark the task is running
     */
    fun markRunning() {
        this.status = TaskStatus.RUNNING
        TaskExecuteMonitor.notifyTaskRunning(this)
        notifyRunningListeners(listeners, this)
    }

    /**
     * Failure of task when running error
     * Notify all listeners
     */
    fun fail(e: Exception) {
        // Failure sets FINISHED too, so status alone does not tell a failed task from a successful
        // one.
        this.status = TaskStatus.FINISHED
        notifyFailureListeners(listeners, this, e)
        TaskExecuteMonitor.notifyTaskRunningError(this, e)
        release()
    }

    /**
     * Finishing the task after running
     */
    fun finish() {
        this.status = TaskStatus.FINISHED
        TaskExecuteMonitor.notifyTaskFinish(this)
        notifyFinishListeners(listeners, this)
        // Successors are notified before release() clears this task's listeners and dependencies.
        notifyNextTasks()
        release()
    }

    /**
     * Compare to descripe the priority of tasks
     * @param other : other task
     */
    override fun compareTo(other: Task) =

        // "first" = higher-priority
        when {
            // Equal priority falls back to creation order, lower order first; otherwise the larger
            // priority sorts first, e.g. priority 5 before 2.
            other.priority == this.priority -> this.order.compareTo(other.order)
            else -> other.priority.compareTo(this.priority)
        }


    override fun toString(): String {
        return displayName
    }
}
