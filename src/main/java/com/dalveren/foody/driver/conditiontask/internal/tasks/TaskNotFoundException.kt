/*
 * Unchecked RuntimeException subclass that carries only a message string.
 */
package com.dalveren.foody.driver.conditiontask.internal.tasks

class TaskNotFoundException(msg: String) : RuntimeException(msg)
