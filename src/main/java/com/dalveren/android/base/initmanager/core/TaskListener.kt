package com.dalveren.android.base.initmanager.core

/**
 * Interface of task listener
 */
interface TaskListener {
    /**
     * Called when the task is started
     */
    fun onTaskStarted(task: Task)

    /**
     * Called when the task is running
     */
    fun onTaskRunning(task: Task)

    /**
     * Failure execution
     */
    fun onTaskFailed(task: Task, e: Exception)

    /**
     * Task being done
     */
    fun onTaskFinished(task: Task)

}
