/*
 * Maps each condition to its TaskExecutor. Putting an executor for a condition that is already
 * present replaces the old one. getExecutor returns null for any condition that was never put.
 */
package com.dalveren.foody.driver.conditiontask.internal.executor

import com.dalveren.foody.driver.conditiontask.internal.conditions.Condition
import java.util.concurrent.ConcurrentHashMap

internal object ConditionRegistry {
    private val executorsByCondition = ConcurrentHashMap<Condition, TaskExecutor>()

    fun getExecutor(condition: Condition): TaskExecutor? =
        executorsByCondition[condition]

    fun putExecutor(condition: Condition, executor: TaskExecutor) {
        executorsByCondition[condition] = executor
    }
}
