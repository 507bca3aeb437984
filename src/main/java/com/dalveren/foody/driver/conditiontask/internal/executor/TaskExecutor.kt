/*
 * Runs condition tasks in submission order, each only after its wait condition is unpaused.
 * submitTask notifies the biz callbacks, registers the task and queues it. A coroutine started at
 * construction then takes the tasks one at a time and performs their requests.
 */
package com.dalveren.foody.driver.conditiontask.internal.executor

import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.foody.driver.conditiontask.internal.conditions.AbsWaitCondition
import com.dalveren.foody.driver.conditiontask.internal.tasks.ConditionTask
import com.dalveren.foody.driver.conditiontask.internal.utils.printLog
import event.callback.CallbackRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import task.adapter.AdapterRegistry

internal class TaskExecutor(private val mCondition: AbsWaitCondition) {
    /**
     * Because the capacity is unlimited, send never suspends.
     */
    private val taskChannel = Channel<ConditionTask>(Channel.UNLIMITED)

    suspend fun submitTask(task: ConditionTask) {
        printLog("$this added a task, ${task.taskInfo.simpleInfoStr()}")
        // Callbacks hear of the dispatch only when an adapter exists for the biz id and it parses
        // a request.
        AdapterRegistry.findAdapter(task.taskInfo.taskBizID)?.parseRequest(task.taskInfo)
            ?.let { request ->
                CallbackRegistry.getCallbacks(task.taskInfo.taskBizID)?.forEach { it.onDispatched(request) }
            }
        // Registering before the send lets the task be found by query ID before the loop picks it
        // up.
        ConditionTaskRegistry.registerTask(task)
        taskChannel.send(task)
    }

    fun launchInScope(
        block: suspend CoroutineScope.() -> Unit,
    ): Job = GlobalScope.launch(AppDispatchers.taskDispatcher(), block = block)

    /**
     * taskChannel is declared above this block, so it is already initialized when the loop starts.
     */
    init {
        // Runs queued tasks one by one, waiting for the condition before each
        launchInScope {
            while (true) {
                val task = taskChannel.receive()
                printLog("${this@TaskExecutor} received a task, ${task.taskInfo.simpleInfoStr()}")
                mCondition.awaitUnpaused()
                // The next task is received only after doRequest returns.
                task.doRequest()
            }
        }
    }

    override fun toString() = "TaskExecutor[condition: $mCondition]"
}
