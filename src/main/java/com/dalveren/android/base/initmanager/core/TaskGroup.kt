package com.dalveren.android.base.initmanager.core

import com.dalveren.android.base.initmanager.core.constant.Dispatcher
import java.util.PriorityQueue

/**
 * Task group, a task that holds a queue of subtasks
 */
class TaskGroup : Task() {

    /**
     * Queue of subtasks, sorting by priority
     */
    lateinit var subTasks: PriorityQueue<Task>

    /**
     * name of the task group
     */
    lateinit var name: String


    /**
     * Group task dispatcher
     */
    var groupDispatcher: Dispatcher? = null

    /**
     * Group task runnable
     */
    var groupRunnable: Runnable? = null

    /**
     * Name for group task display
     */
    override var displayName: String
        get() = name
        set(value) {
            this.name = value
        }

    /**
     * Group task runnable with getter/setter
     */
    override var runnable: Runnable?
        get() = groupRunnable
        set(value) {
            this.groupRunnable = value
        }


    /**
     * Group task dispatcher with getter/setter
     */
    override var dispatcher: Dispatcher
        get() = groupDispatcher!!
        set(value) {
            // Reading dispatcher before any assignment throws a NullPointerException from the !!
            // on groupDispatcher.
            this.groupDispatcher = value
        }


    /**
     * The subtask queue is cleared as well, so the group keeps no references to its children after
     * release.
     */
    override fun release() {
        super.release()
        subTasks.clear()
    }

    /**
     * Execute the task
     */
    override fun execute() {
        // Unlike Task.execute, this neither guards against a second run nor calls finish(), so
        // status stays RUNNING and successors are not notified here.
        markRunning()
        runnable?.run()
    }
}
