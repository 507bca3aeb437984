/*
 * Moves condition tasks between the task database, the in-memory ConditionTaskRegistry and the
 * executor registered for each waiting condition. New RUNTIME tasks go straight to an executor,
 * while PERSIST tasks are only stored and reach an executor through the database flow observed by
 * listenDBUpdates. Cancel and re-execute requests look in the registry first and fall back to the
 * first stored row for the queryID. Each dispatch path checks TaskExecutionTimeMonitor first, and
 * overdue tasks are marked canceled and reported to the biz callbacks instead of being run. Public
 * entry points do their work inside launchTaskOnMain.
 */
package com.dalveren.foody.driver.conditiontask.internal.executor

import task.adapter.AdapterRegistry
import event.callback.CallbackRegistry
import com.dalveren.foody.driver.conditiontask.internal.ConditionTaskServiceConfig
import com.dalveren.foody.driver.conditiontask.internal.db.DatabaseManager
import com.dalveren.foody.driver.conditiontask.internal.db.TaskInfo
import com.dalveren.foody.driver.conditiontask.internal.tasks.ConditionTask
import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.TaskStatus
import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.TaskType
import com.dalveren.foody.driver.conditiontask.internal.utils.TaskExecutionTimeMonitor
import com.dalveren.foody.driver.conditiontask.internal.utils.launchTaskOnMain
import com.dalveren.foody.driver.conditiontask.internal.utils.printLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

object TasksDispatcher {
    /**
     * The task is marked processing before the overdue check, so an overdue task passes through
     * processing before notifyTaskOverdue cancels it; when no executor matches the condition, only
     * the log line runs.
     */
    suspend fun sendToExecutor(taskInfo: TaskInfo) {
        taskInfo.markProcessing()
        if (TaskExecutionTimeMonitor.isOverdue(taskInfo)) {
            notifyTaskOverdue(taskInfo)
            return
        }

        // Registers a later timeout so a task that becomes overdue after submission is still
        // canceled and reported.
        TaskExecutionTimeMonitor.doWhenTaskOverdue(taskInfo) {
            notifyTaskOverdue(taskInfo)
        }
        val conditionTask = ConditionTask(taskInfo)
        val executor = ConditionRegistry.getExecutor(taskInfo.taskWaitingCondition)
        printLog("Send runtime-task to $executor, ${taskInfo.simpleInfoStr()}")
        executor?.submitTask(conditionTask)
    }

    /**
     * A PERSIST task is only inserted here; it runs when the flow collected in listenDBUpdates
     * emits it.
     */
    fun dispatchNewAddTask(info: TaskInfo) {
        launchTaskOnMain {
            when (info.taskType) {
                TaskType.PERSIST -> saveToDb(info)
                TaskType.RUNTIME -> sendToExecutor(info)
                else -> {
                    // other task types are not dispatched
                }
            }
        }
    }

    fun findTaskInfo(queryID: String): TaskInfo? {
        return ConditionTaskRegistry.getTask(queryID)?.taskInfo
    }

    fun cancelTask(queryID: String) {
        // isBlank also covers the empty case, so empty or whitespace-only IDs return before any
        // coroutine is launched.
        if (queryID.isEmpty() || queryID.isBlank()) return
        launchTaskOnMain {
            cancelTaskBody(queryID)
        }
    }

    /**
     * A task still held in the registry is canceled in memory; otherwise only its stored row can
     * be marked.
     */
    private suspend fun cancelTaskBody(queryID: String) {
        val taskInfo = findTaskInfo(queryID)
        if (taskInfo == null) {
            markTasksInDbToCancelState(queryID)
        } else {
            cancelProceedingTask(taskInfo)
        }
    }

    fun reExecuteTask(queryID: String) {
        if (queryID.isEmpty() || queryID.isBlank()) return
        launchTaskOnMain {
            reExecuteTaskBody(queryID)
        }
    }

    private suspend fun reExecuteTaskBody(queryID: String) {
        val taskInfo = findTaskInfo(queryID)
        if (taskInfo == null) {
            reExecutePreTasksInDb(queryID)
        } else {
            resumeTaskIfPaused(taskInfo)
        }
    }

    /**
     * Unlike sendToExecutor, this does not mark the task processing, so callers such as
     * DbUpdateCollector do it first.
     */
    suspend fun dispatchTaskByCondition(taskInfo: TaskInfo) {
        if (TaskExecutionTimeMonitor.isOverdue(taskInfo)) {
            notifyTaskOverdue(taskInfo)
            return
        }
        TaskExecutionTimeMonitor.doWhenTaskOverdue(taskInfo) {
            notifyTaskOverdue(taskInfo)
        }

        val executor = ConditionRegistry.getExecutor(taskInfo.taskWaitingCondition)
        // The version update runs before the executor null check, so it happens even when no
        // executor is registered for the condition.
        taskInfo.updateTaskVersion()
        printLog("Update task version")
        if (executor == null)
            return
        executor.submitTask(ConditionTask(taskInfo))
    }

    suspend fun markTasksInDbToCancelState(queryID: String) {
        var hasTask = true
        // Only the first row returned for the queryID is considered.
        val oldTaskInfo = DatabaseManager.getDatabase()?.taskDao()?.getTasksByQueryId(queryID)?.firstOrNull()
        if (oldTaskInfo == null) {
            hasTask = false
        } else {
            // Finished tasks keep their final status; hasTask stays true here, so the not-exist
            // log is written only when no row was found.
            if (oldTaskInfo.taskStatus == TaskStatus.FAILED || oldTaskInfo.taskStatus == TaskStatus.SUCCEED) {
                hasTask = true
                printLog("Skip cancel task because this task is finished executed, ${oldTaskInfo.simpleInfoStr()}")
            } else {
                oldTaskInfo.markCanceled()
                printLog("Mark old db task status to CANCEL, ${oldTaskInfo.simpleInfoStr()}")
                return
            }
        }
        if (!hasTask) printLog("Skip cancel task because this task not exist")
    }

    suspend fun cancelProceedingTask(taskInfo: TaskInfo) {
        taskInfo.markCanceled()
        printLog("Mark proceeding task status to CANCEL, ${taskInfo.simpleInfoStr()}")
    }

    suspend fun reExecutePreTasksInDb(queryID: String) {
        val oldTaskInfo = DatabaseManager.getDatabase()?.taskDao()?.getTasksByQueryId(queryID)?.firstOrNull()
        if (oldTaskInfo == null) {
            printLog("Skip re-execute task because this task can not be found in db")
        } else {
            // A row is run again if it was stored under another uid or has ended; for example, a
            // SUCCEED row is reset and dispatched, while a current-uid row in any other status is
            // left alone as in progress.
            if (oldTaskInfo.taskVersion != ConditionTaskServiceConfig.uid
                || oldTaskInfo.taskStatus == TaskStatus.SUCCEED
                || oldTaskInfo.taskStatus == TaskStatus.FAILED
                || oldTaskInfo.taskStatus == TaskStatus.CANCELED
            ) {
                oldTaskInfo.resetStatus()
                dispatchTaskByCondition(oldTaskInfo)
                printLog("Re execute task, ${oldTaskInfo.simpleInfoStr()}")
                return
            }
            printLog("Skip re-execute task because this task is in proceeding, ${oldTaskInfo.simpleInfoStr()}")
        }
    }

    /**
     * Only a CANCELED in-memory task is resumed, and only by flipping its status; it is not
     * resubmitted to an executor here.
     */
    suspend fun resumeTaskIfPaused(taskInfo: TaskInfo) {
        if (taskInfo.taskStatus != TaskStatus.CANCELED) {
            printLog("Skip re-execute task because this task is in proceeding, ${taskInfo.simpleInfoStr()}")
            return
        }
        taskInfo.markProcessing()
        printLog("Mark proceeding task status from CANCEL to PROCESSING, ${taskInfo.simpleInfoStr()}")
    }

    fun resumePreUnFinishedTasksByBizID(bizID: String) {
        if (bizID.isEmpty() || bizID.isBlank()) return
        launchTaskOnMain {
            resumePreUnFinishedTasksByBizIdBody(bizID)
        }
    }

    private suspend fun resumePreUnFinishedTasksByBizIdBody(bizID: String) {
        // Selects the biz's rows stored under a uid other than the current one, and each is reset
        // and dispatched again, which updates its version.
        val oldTasks = (DatabaseManager.getDatabase()?.taskDao()?.getTasksByBizIdExcludingVersion(bizID, ConditionTaskServiceConfig.uid))
        printLog("Re execute old tasks, tasks count: ${oldTasks?.size}")
        oldTasks?.forEach { taskInfo ->
            taskInfo.resetStatus()
            dispatchTaskByCondition(taskInfo)
        }
    }

    var listenJob: Job? = null
    fun listenDBUpdates() {
        // The query captures ConditionTaskServiceConfig.uid when launched, so the previous
        // collection is canceled and restarted to keep a single observer on the current uid.
        listenJob?.cancel("User info updates, restart db observe flow")
        listenJob = launchTaskOnMain {
            DatabaseManager.getDatabase()
                ?.taskDao()
                ?.getWaitingTasksByVersion(ConditionTaskServiceConfig.uid)
                ?.collect(collector = DbUpdateCollector)
        }
    }

    /**
     * Receives each emission of the waiting-task query and dispatches the rows not already
     * executing.
     */
    object DbUpdateCollector : FlowCollector<List<TaskInfo>?> {
        override suspend fun emit(value: List<TaskInfo>?) {
            if (value == null) return
            val persistTasks = mutableListOf<TaskInfo>()
            // Rows whose queryID is already in the registry are skipped, so a re-emission after a
            // status change does not submit the same task twice.
            value.forEach { taskInfo ->
                if (isNotExecuting(taskInfo)) {
                    persistTasks.add(taskInfo)
                }
            }
            if (persistTasks.isEmpty()) return
            printLog("Db updates, tasks: $persistTasks")
            persistTasks.forEach {
                // Marked processing here because dispatchTaskByCondition does not do it.
                it.markProcessing()
                dispatchTaskByCondition(it)
            }
        }
    }

    fun isNotExecuting(taskInfo: TaskInfo): Boolean {
        // Being present in ConditionTaskRegistry is what counts as executing.
        val isTaskExecuting = ConditionTaskRegistry.getTask(taskInfo.queryID) != null
        if (isTaskExecuting) {
            printLog("Db updates, but task ${taskInfo.queryID} is in executing, discard!")
        }
        return !isTaskExecuting
    }

    fun removeTask(queryID: String) {
        if (queryID.isEmpty() || queryID.isBlank()) return
        // The in-memory task is canceled first, and the stored row is deleted whether or not one
        // was found in the registry.
        launchTaskOnMain {
            val task = findTaskInfo(queryID)
            if (task != null) {
                cancelProceedingTask(task)
            }
            DatabaseManager.getDatabase()?.taskDao()?.deleteByQueryId(queryID)
            printLog("Remove task, task queryID: $queryID")
        }
    }

    /**
     * Only the row is written; execution waits for the database flow.
     */
    suspend fun saveToDb(taskInfo: TaskInfo) {
        DatabaseManager.getDatabase()?.taskDao()?.insert(taskInfo)
        printLog("Save persist-task to db, ${taskInfo.simpleInfoStr()}")
    }

    /**
     * Reports expireTime in seconds; callbacks run only when an adapter exists for the bizID and
     * parseRequest returns a request.
     */
    private suspend fun notifyTaskOverdue(taskInfo: TaskInfo) {
        printLog("Task dispatched overdue, max ${taskInfo.expireTime}s, ${taskInfo.simpleInfoStr()}")
        taskInfo.markCanceled()
        // hand the request parsed from the overdue task to the biz callbacks
        AdapterRegistry.findAdapter(taskInfo.taskBizID)?.parseRequest(taskInfo)?.let { request ->
            CallbackRegistry.getCallbacks(taskInfo.taskBizID)?.forEach {
                it.onTimeout(request = request)
            }
        }
    }
}
