package crashtask

import apmmodule.TaskFactory
import apmmodule.TaskProperty
import tasks.Task

/** Builds the crash task, which installs the crash monitor once the APM core starts its tasks. */
class CrashTaskFactory : TaskFactory {
    override val property = TaskProperty("crash")

    override fun create(): Task = CrashTask(property)
}
