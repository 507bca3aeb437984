package v30

import apmmodule.TaskFactory
import apmmodule.TaskProperty
import com.dalveren.apm.net.repeat.RepeatReporter
import tasks.Task

/** Builds the okhttp task, which starts the repeating report of the recorded requests. */
class OkHttpTaskFactory : TaskFactory {
    override val property = TaskProperty("okhttp")

    override fun create(): Task = object : Task {
        override suspend fun execute() = RepeatReporter.start()
    }
}
