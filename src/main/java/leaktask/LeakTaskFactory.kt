package leaktask

import android.app.Activity
import apmmodule.TaskFactory
import apmmodule.TaskProperty
import apmtask.TaskControl
import basetask.BaseTask
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.memory.leak.detect.LeakInspector
import lifecycle.ActivityListener
import tasks.Task

/**
 * Builds the leak task: once, it has every destroyed activity handed to the leak inspector, which
 * checks that it gets collected.
 */
class LeakTaskFactory : TaskFactory {
    override val property = TaskProperty("leak")

    override fun create(): Task = LeakTask(property)

    private class LeakTask(property: TaskProperty) : BaseTask(property), TaskControl {
        override fun isOnce(): Boolean = true

        override suspend fun run() {
            LifecycleManager.addActivityListener(DestroyedActivityWatcher)
        }
    }

    private object DestroyedActivityWatcher : ActivityListener {
        override fun onActivityDestroyed(activity: Activity) {
            LeakInspector.watch(activity, activity.javaClass.name)
        }
    }
}
