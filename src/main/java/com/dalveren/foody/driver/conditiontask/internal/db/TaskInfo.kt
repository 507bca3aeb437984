/*
 * Holds one queued request together with its waiting condition and retry counters, and provides
 * suspend methods that move it between statuses. Each transition holds this instance's mutex while
 * it changes fields and, for PERSIST tasks, writes the whole record through the task DAO. Tasks of
 * other types change only in memory. When DatabaseManager returns no database, the write is
 * skipped silently.
 */
package com.dalveren.foody.driver.conditiontask.internal.db

import androidx.annotation.Keep
import com.dalveren.foody.driver.conditiontask.internal.ConditionTaskServiceConfig
import com.dalveren.foody.driver.conditiontask.internal.conditions.Condition
import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.RequestType
import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.TaskStatus
import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.TaskType
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Each default-built task draws a fresh random UUID for taskID and stamps its creation time in
 * epoch milliseconds as a string. The mutex is declared in the body, so data-class equality and
 * copy ignore it.
 */
@Keep
data class TaskInfo(
    val taskID: String = UUID.randomUUID().toString(),
    var taskVersion: String = "",
    var taskStatus: TaskStatus = TaskStatus.WAITING,
    var taskRetryCount: Int = 0,
    val taskMaxRetryCount: Int = 3,
    val queryID: String = "",
    val requestUrl: String = "",
    val requestParams: HashMap<String, String>? = null,
    val requestType: RequestType = RequestType.GET,
    val taskType: TaskType = TaskType.PERSIST,
    val taskWaitingCondition: Condition = Condition.NETWORK,
    val taskBizID: String = "",
    var taskCreateTimeStamp: String = System.currentTimeMillis().toString(),
    val expireTime: Long = 1800L
) {
    // Serializes status changes and their persistence
    var mutex = Mutex()

    /**
     * The count always goes up, but it is not checked against taskMaxRetryCount here. A PERSIST
     * task returns to WAITING and is saved. Any other type goes straight to PROCESSING and is
     * never written.
     */
    internal suspend fun markRetrying() {
        mutex.withLock {
            taskRetryCount += 1
            if (taskType == TaskType.PERSIST) {
                taskStatus = TaskStatus.WAITING
                DatabaseManager.getDatabase()?.taskDao()?.update(this)
            } else {
                taskStatus = TaskStatus.PROCESSING
            }
        }
    }

    internal suspend fun markCanceled() {
        mutex.withLock {
            taskStatus = TaskStatus.CANCELED
            if (taskType == TaskType.PERSIST) {
                DatabaseManager.getDatabase()?.taskDao()?.update(this)
            }
        }
    }

    internal suspend fun markFailed() {
        mutex.withLock {
            taskStatus = TaskStatus.FAILED
            if (taskType == TaskType.PERSIST) {
                DatabaseManager.getDatabase()?.taskDao()?.update(this)
            }
        }
    }

    internal suspend fun markSuccess() {
        mutex.withLock {
            taskStatus = TaskStatus.SUCCEED
            if (taskType == TaskType.PERSIST) {
                DatabaseManager.getDatabase()?.taskDao()?.update(this)
            }
        }
    }

    internal suspend fun markProcessing() {
        mutex.withLock {
            taskStatus = TaskStatus.PROCESSING
            if (taskType == TaskType.PERSIST) {
                DatabaseManager.getDatabase()?.taskDao()?.update(this)
            }
        }
    }

    /**
     * This restarts the task from scratch, so a task at retry 3 drops back to 0 with a new
     * timestamp.
     */
    internal suspend fun resetStatus() {
        mutex.withLock {
            taskStatus = TaskStatus.PROCESSING
            taskCreateTimeStamp = System.currentTimeMillis().toString()
            taskRetryCount = 0
            if (taskType == TaskType.PERSIST) {
                DatabaseManager.getDatabase()?.taskDao()?.update(this)
            }
        }
    }

    /**
     * Only PERSIST tasks are stamped with the configured uid and saved. Other types keep their
     * existing version.
     */
    internal suspend fun updateTaskVersion() {
        mutex.withLock {
            if (taskType == TaskType.PERSIST) {
                taskVersion = ConditionTaskServiceConfig.uid
                DatabaseManager.getDatabase()?.taskDao()?.update(this)
            }
        }
    }

    /**
     * Builds a short one-line summary of status, type and both IDs.
     */
    internal fun simpleInfoStr(): String {
        return "STATUS: $taskStatus, TYPE: $taskType, ID: $taskID, QUERY_ID: $queryID"
    }
}
