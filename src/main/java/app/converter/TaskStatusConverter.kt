/*
 * Converts TaskStatus values to their enum names and parses them back, so a name written by toName
 * reads back as the same status.
 */
package app.converter

import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.TaskStatus

class TaskStatusConverter {
    fun parseTaskStatus(value: String): TaskStatus {
        // Unknown or empty names become WAITING.
        return when (value) {
            TaskStatus.WAITING.name -> TaskStatus.WAITING
            TaskStatus.PROCESSING.name -> TaskStatus.PROCESSING
            TaskStatus.SUCCEED.name -> TaskStatus.SUCCEED
            TaskStatus.FAILED.name -> TaskStatus.FAILED
            TaskStatus.CANCELED.name -> TaskStatus.CANCELED
            else -> TaskStatus.WAITING
        }
    }

    fun toName(taskStatus: TaskStatus): String {
        return taskStatus.name
    }
}
