package e30

import apmmodule.TaskFactory
import apmmodule.TaskProperty
import com.dalveren.apm.base.api.ceiling.MemoryCeilingApi
import com.dalveren.apm.memory.ceiling.MemoryCeilingTask
import tasks.Task

/** Builds the memory ceiling task, which checks the heap every "memory_ceiling" interval. */
class MemoryCeilingTaskFactory(private val api: MemoryCeilingApi) : TaskFactory {
    override val property = TaskProperty("memory_ceiling")

    override fun create(): Task = MemoryCeilingTask(property, api)
}
