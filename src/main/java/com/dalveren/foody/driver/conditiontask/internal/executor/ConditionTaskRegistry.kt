/*
 * Indexes condition tasks by query ID so they can be looked up while queued. Registering a task
 * under an existing query ID replaces the earlier task, and unregistering removes by query ID
 * alone.
 */
package com.dalveren.foody.driver.conditiontask.internal.executor

import com.dalveren.foody.driver.conditiontask.internal.tasks.ConditionTask
import java.util.concurrent.ConcurrentHashMap

internal object ConditionTaskRegistry {
    private val tasksByQueryId = ConcurrentHashMap<String, ConditionTask>()

    fun registerTask(task: ConditionTask) {
        tasksByQueryId[task.taskInfo.queryID] = task
    }

    fun getTask(queryId: String): ConditionTask? = tasksByQueryId[queryId]

    fun unregisterTask(task: ConditionTask) {
        tasksByQueryId.remove(task.taskInfo.queryID)
    }
}
