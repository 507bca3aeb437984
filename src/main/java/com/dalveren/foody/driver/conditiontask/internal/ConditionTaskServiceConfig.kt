/*
 * Holds process-wide setup for the condition task service: a user id provider, the conditions
 * tasks wait on, and the start of dispatching. userIdProvider must come first, because
 * waitForNetwork throws until it has run. waitFor registers a TaskExecutor for each condition with
 * ConditionRegistry. dispatchTasks then starts TasksDispatcher listening for database updates.
 */
package com.dalveren.foody.driver.conditiontask.internal

import com.dalveren.foody.driver.conditiontask.internal.conditions.Condition
import com.dalveren.foody.driver.conditiontask.internal.executor.ConditionRegistry
import com.dalveren.foody.driver.conditiontask.internal.executor.TaskExecutor
import com.dalveren.foody.driver.conditiontask.internal.executor.TasksDispatcher
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue

object ConditionTaskServiceConfig {

  /**
   * Random id, generated once when the object is first initialized and kept for the life of the
   * process.
   */
  internal val uid = UUID.randomUUID().toString()
  var uidProvider: () -> String = { "" }
  private val pendingConditions = ConcurrentLinkedQueue<Condition>()
  private var initialized = false

  fun userIdProvider(provider: () -> String): ConditionTaskServiceConfig {
    uidProvider = provider
    initialized = true
    return this
  }

  fun waitForNetwork() {
    if (!initialized) throw RuntimeException("Must call userIdProvider() first")
    waitFor(Condition.NETWORK)
  }

  fun waitFor(vararg waitConditions: Condition) {
    waitConditions.forEach { waitCondition ->
      pendingConditions.add(waitCondition)
      ConditionRegistry.putExecutor(waitCondition, TaskExecutor(waitCondition.value))
    }
  }

  fun dispatchTasks() {
    TasksDispatcher.listenDBUpdates()
  }
}
