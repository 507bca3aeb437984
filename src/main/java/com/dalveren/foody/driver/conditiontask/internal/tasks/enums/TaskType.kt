/*
 * Distinguishes PERSIST tasks from RUNTIME tasks; nothing else is stored.
 */
package com.dalveren.foody.driver.conditiontask.internal.tasks.enums

enum class TaskType{
    PERSIST,
    RUNTIME
}
