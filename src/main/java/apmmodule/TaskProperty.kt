package apmmodule

import com.dalveren.apm.base.api.module.DispatchType

/**
 * Name of a task (the key of its module config and of its monitor bit), the dispatcher it runs on,
 * and the process it reports from (null: the current one).
 */
class TaskProperty(
    val name: String,
    val dispatchType: DispatchType = DispatchType.IO,
    private val processName: String? = null
) {
    fun processName(): String? = processName
}
