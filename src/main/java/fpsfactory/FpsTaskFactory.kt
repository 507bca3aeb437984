package fpsfactory

import apmmodule.TaskFactory
import apmmodule.TaskProperty
import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.fps.FpsTask
import tasks.Task

/** Builds the FPS task on the main thread, where the Choreographer counts frames. */
class FpsTaskFactory : TaskFactory {
    override val property = TaskProperty("fps", DispatchType.MAIN)

    override fun create(): Task = FpsTask(property)
}
