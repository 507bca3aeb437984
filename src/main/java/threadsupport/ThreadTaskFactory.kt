package threadsupport

import apmmodule.TaskFactory
import apmmodule.TaskProperty
import com.dalveren.apm.thread.ThreadTask
import tasks.Task

/** Builds the thread task, which counts this process's threads on the "thread" interval. */
class ThreadTaskFactory : TaskFactory {
    override val property = TaskProperty("thread")

    override fun create(): Task = ThreadTask(property)
}
