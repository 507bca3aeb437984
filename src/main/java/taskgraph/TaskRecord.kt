/*
 * Timing record for one task, serialized by Gson under snake_case names. Fields marked @Transient
 * become JVM-transient, so Gson skips them by default and they exist only in memory.
 */
package taskgraph

import com.dalveren.android.base.initmanager.core.constant.Dispatcher

import com.google.gson.annotations.SerializedName

open class TaskRecord {
    @SerializedName("thread_id")
    var threadId: Long = 0

    @SerializedName("main_thread_id")
    var mainThreadId: Long = 0

    @Transient
    var dependencyIds: List<Int>? = null

    @SerializedName("task_dispatcher")
    internal var dispatcher: Dispatcher? = null

    @Transient
    var queueTime: Long = 0

    @Transient
    var blockTime: Long = 0

    @Transient
    var startOffset: Long = 0

    @Transient
    var endOffset: Long = 0

    @Transient
    var pauseTime: Long = 0

    @SerializedName("task_total_execution_time")
    var totalExecutionTime: Long = 0

    @SerializedName("task_dispatch_time")
    var dispatchTime: Long = 0

    @SerializedName("task_cpu_time")
    var cpuTime: Long = 0

    @SerializedName("task_running_time")
    var runningTime: Long = 0

    @SerializedName("task_name")
    var taskName: String = ""

    @Transient
    var traceTag: String = ""

    /**
     * Compact log form: a task named init with a null dispatcher, thread ids 1 and 2, and times 5,
     * 1, 4 and 3 gives init[null(1:2)/T:5ms/D:1ms/S:4ms/C:3ms].
     */
    override fun toString(): String {
        return "$taskName[$dispatcher($mainThreadId:$threadId)/T:${totalExecutionTime}ms/D:${dispatchTime}ms/S:${runningTime}ms/C:${cpuTime}ms]"
    }
}
