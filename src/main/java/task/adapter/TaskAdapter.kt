/*
 * Contract a business module implements for condition tasks: converting requests to and from
 * TaskInfo and handling preparation, running, retry and completion, registered in AdapterRegistry
 * by bizId.
 */
package task.adapter

import com.dalveren.foody.driver.conditiontask.internal.db.TaskInfo

interface TaskAdapter<REQ, RESP> {
    /**
     * Must be unique among registered adapters, since AdapterRegistry.register throws on a
     * repeated id.
     */
    val bizId: String
    suspend fun prepareTask(taskInfo: TaskInfo)
    suspend fun onTaskFinish(taskInfo: TaskInfo)
    fun serializeRequest(req: REQ): String
    fun parseRequest(taskInfo: TaskInfo): REQ
    suspend fun onTaskRetry(taskInfo: TaskInfo)
    suspend fun runTask(taskInfo: TaskInfo): RESP
    fun toTaskInfo(rawRequest: REQ): TaskInfo
    fun matches(req: REQ): Boolean
    fun reportRequest(req: REQ)
}
