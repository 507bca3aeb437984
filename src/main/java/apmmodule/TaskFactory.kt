package apmmodule

import tasks.Task

/**
 * Builds one module's task; the property names the task and the dispatcher it is built and run on.
 */
interface TaskFactory {
    val property: TaskProperty

    fun create(): Task
}
