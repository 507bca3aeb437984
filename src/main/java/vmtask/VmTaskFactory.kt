package vmtask

import apmmodule.TaskFactory
import apmmodule.TaskProperty
import com.dalveren.apm.base.api.vm.VmApi
import com.dalveren.apm.memory.vm.VmTask
import tasks.Task

/** Builds the VM task, which reads the mapped memory on the "resource" interval. */
class VmTaskFactory(private val api: VmApi) : TaskFactory {
    override val property = TaskProperty("resource")

    override fun create(): Task = VmTask(property, api)
}
