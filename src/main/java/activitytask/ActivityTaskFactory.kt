package activitytask

import apmmodule.TaskFactory
import apmmodule.TaskProperty
import basetask.BaseTask
import apmtask.TaskControl
import com.dalveren.apm.activity.reporter.RepeatReporter
import tasks.Task

/** Builds the activity task, which sends the cached page loads as one batch every RepeatReporter interval. */
class ActivityTaskFactory : TaskFactory {
    override val property = TaskProperty("activity")

    override fun create(): Task = ActivityTask(property)

    private class ActivityTask(property: TaskProperty) : BaseTask(property), TaskControl {
        override val intervalMillis: Long
            get() = if (RepeatReporter.isRepeatable()) RepeatReporter.getInterval() else 0L

        override fun isOnce(): Boolean = RepeatReporter.isSingleRun()

        override suspend fun run() {
            RepeatReporter.run()
        }
    }
}
