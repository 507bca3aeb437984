package com.dalveren.android.base.initmanager.core

import android.os.Looper
import android.os.MessageQueue
import app.init.InitManager
import com.dalveren.android.base.initmanager.core.constant.Dispatcher
import com.dalveren.android.base.initmanager.core.constant.TaskStatus
import dispatchers.IdleDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Task helper class,dispatch task
 * Determine the dispatching mechanism of the [Task]
 */
object TaskExecutor {

    /**
     * Dispatch the task
     * Also mark the task as start
     */
    fun execute(task: Task) {
        // log info
        TaskExecuteMonitor.printLog(task.displayName + " Dispatched.")
        // set status
        task.markStarted()
        // Every task is marked START before branching, whichever dispatcher is used.
        when (task.dispatcher) {
            Dispatcher.UN_SPECIFIED ->  // execute in calling thread
                task.execute()
            Dispatcher.SYNC -> // execute in the queue of sync tasks
                GlobalScope.launch(InitManager.defaultDispatcher) {
                    // SYNC tasks are only queued in InitManager here; running them is left to that
                    // queue.
                    InitManager.enqueue(task)
                }
            Dispatcher.DEFAULT ->
                GlobalScope.launch(InitManager.defaultDispatcher) {
                    task.execute()
                }
            Dispatcher.IDLE -> {
                // define the Idle Task
                val idleTask = MessageQueue.IdleHandler {
                    // Returning false from runOnIdle drops the handler after its first call, so it
                    // runs the task at most once.
                    runOnIdle(task)
                }
                // idle mothod
                GlobalScope.launch(IdleDispatchers.idle) {
                    // add idle listener
                    Looper.myQueue()
                        .addIdleHandler(idleTask)
                    // set delay time
                    delay((task as DelayedTask).delayMillis)
                    // if the task has not been run on idle yet, run it directly
                    if (task.status == TaskStatus.START) {
                        // The timeout message is printed only once InitManager reports it is
                        // initialized; the direct run happens either way.
                        if (InitManager.isInitialized()) {
                            TaskExecuteMonitor.printLog("${task.displayName} timeout, try to run it automatically")
                        }
                        // The handler is removed before the direct run so the task is not executed
                        // a second time on idle.
                        Looper.myQueue()
                            .removeIdleHandler(idleTask)
                        task.execute()
                    }
                }
            }
            Dispatcher.IO ->
                GlobalScope.launch(InitManager.ioDispatcher) {
                    task.execute()
                }
        }
    }

    /**
     * Get task runnable when it is Idle
     * @param task Task executing
     */
    private fun runOnIdle(task: Task): Boolean {
        task.execute()
        // false tells the MessageQueue to remove this IdleHandler.
        return false
    }
}
