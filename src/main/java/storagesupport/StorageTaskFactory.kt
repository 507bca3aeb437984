package storagesupport

import apmmodule.TaskFactory
import apmmodule.TaskProperty
import com.dalveren.apm.base.api.storage.StorageApi
import com.dalveren.apm.storage.StorageTask
import tasks.Task

/** Builds the storage task, which measures the app's folders once its interval has passed. */
class StorageTaskFactory(private val api: StorageApi) : TaskFactory {
    override val property = TaskProperty("storage")

    override fun create(): Task = StorageTask(property, api)
}
