/*
 * Runs one stored task through the adapter registered for its taskBizID on a coroutine started by
 * launchTask, then routes the outcome. doRequest first checks for cancellation, then calls
 * runTask, and goes to the success path or, on an exception, to the retry or failure path. Each of
 * these branches changes the shared taskInfo through its mark methods and ends in finishTask,
 * which unregisters this object from ConditionTaskRegistry.
 */
package com.dalveren.foody.driver.conditiontask.internal.tasks

import task.adapter.AdapterRegistry
import event.callback.CallbackRegistry
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.foody.driver.conditiontask.internal.db.TaskInfo
import com.dalveren.foody.driver.conditiontask.internal.executor.ConditionRegistry
import com.dalveren.foody.driver.conditiontask.internal.executor.ConditionTaskRegistry
import com.dalveren.foody.driver.conditiontask.internal.executor.TaskExecutor
import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.TaskStatus
import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.TaskType
import com.dalveren.foody.driver.conditiontask.internal.utils.launchTask
import com.dalveren.foody.driver.conditiontask.internal.utils.printError
import com.dalveren.foody.driver.conditiontask.internal.utils.printLog

/**
 * Condition task
 */
internal class ConditionTask(val taskInfo: TaskInfo) {

    /**
     * The adapter is looked up once, on first use, and may be null. With no adapter, runTask
     * yields null, so the task is still marked successful but no callback is notified.
     */
    private val mAdapter by lazy {
        AdapterRegistry.findAdapter(taskInfo.taskBizID)
    }

    /**
     * Returning true makes doRequest stop before the adapter runs. The cancel handling has already
     * run by then.
     */
    private suspend fun checkCancel(): Boolean {
        if (taskInfo.taskStatus == TaskStatus.CANCELED) {
            doCancelLogic()
            return true
        }
        return false
    }

    private suspend fun doCancelLogic() {
        printLog("ConditionTask canceled, ${taskInfo.simpleInfoStr()}")
        mAdapter?.onTaskFinish(taskInfo)
        finishTask()
    }

    /**
     * prepareTask runs before parseRequest. Every failure callback gets the parsed request
     * together with the exception that was caught.
     */
    private suspend fun doFailedLogic(e: Exception) {
        taskInfo.markFailed()
        printError("ConditionTask executed failed, error msg: ${e.message}, ${taskInfo.simpleInfoStr()}")
        mAdapter?.prepareTask(taskInfo)
        mAdapter?.parseRequest(taskInfo)?.let {
            CallbackRegistry.getCallbacks(taskInfo.taskBizID)?.forEach { callback ->
                callback.onFailed(it, e)
            }
        }
        finishTask()
    }

    private suspend fun doRetryLogic() {
        taskInfo.markRetrying()
        printLog("ConditionTask retrying, retryCount: ${taskInfo.taskRetryCount}, ${taskInfo.simpleInfoStr()}")
        // Only RUNTIME tasks are resubmitted to their executor. Other types are only marked
        // retrying and unregistered.
        if (taskInfo.taskType == TaskType.RUNTIME) {
            findExecutor()?.submitTask(this)
        }
        finishTask()
    }

    private suspend fun doSuccessLogic(result: Any?) {
        taskInfo.markSuccess()
        printLog("ConditionTask executed success, ${taskInfo.simpleInfoStr()}")
        mAdapter?.onTaskFinish(taskInfo)
        val request = mAdapter?.parseRequest(taskInfo)
        // Both values must be non-null. A runTask that returns null marks success but calls no
        // callback.
        if (request != null && result != null) {
            CallbackRegistry.getCallbacks(taskInfo.taskBizID)?.forEach { callback ->
                callback.onSuccess(request, result)
            }
        }
        finishTask()
    }

    fun findExecutor(): TaskExecutor? {
        return ConditionRegistry.getExecutor(taskInfo.taskWaitingCondition)
    }

    fun finishTask() {
        ConditionTaskRegistry.unregisterTask(this)
        printLog("Finished executed a task, ${taskInfo.simpleInfoStr()}")
    }

    fun doRequest() {
        launchTask {
            try {
                if (checkCancel()) return@launchTask
                val result = mAdapter?.runTask(taskInfo)
                doSuccessLogic(result)
            } catch (e: Exception) {
                // For example, with a retry count of 2 and a maximum of 3 the task retries. With a
                // count of 3 it fails.
                if (taskInfo.taskRetryCount < taskInfo.taskMaxRetryCount) {
                    doRetryLogic()
                } else {
                    doFailedLogic(e)
                }
            }
        }
    }
}
