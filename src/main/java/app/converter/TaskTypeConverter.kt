/*
 * Converts TaskType values to and from their enum names; parsing matches exact names and falls
 * back to PERSIST for anything else.
 */
package app.converter

import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.TaskType

class TaskTypeConverter {

    fun parseTaskType(value: String): TaskType {
        return when (value) {
            TaskType.PERSIST.name -> TaskType.PERSIST
            TaskType.RUNTIME.name -> TaskType.RUNTIME
            else -> TaskType.PERSIST
        }
    }

    fun toName(taskType: TaskType): String {
        return taskType.name
    }
}
