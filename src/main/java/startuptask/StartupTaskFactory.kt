package startuptask

import apmmodule.TaskFactory
import apmmodule.TaskProperty
import basetask.BaseTask
import apmtask.TaskControl
import startup.StartupApi
import tasks.Task

/**
 * Builds the startup task. The startup monitor is fed by the lifecycle hooks and reports by itself,
 * so its task runs once: being added sets the "startup" monitor bit.
 */
class StartupTaskFactory(private val api: StartupApi) : TaskFactory {
    override val property = TaskProperty("startup")

    override fun create(): Task = StartupTask(property)

    private class StartupTask(property: TaskProperty) : BaseTask(property), TaskControl {
        override fun isOnce(): Boolean = true
    }
}
