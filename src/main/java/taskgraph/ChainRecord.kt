/*
 * Gson-serialized record of one task chain: its total and synchronous-task times plus the
 * TaskRecords it ran.
 */
package taskgraph

import com.google.gson.annotations.SerializedName

class ChainRecord {
    @SerializedName("chain_execution_time")
    var chainExecutionTime: Long = 0

    @SerializedName("sync_tasks_total_time")
    var syncTasksTotalTime: Long = 0

    @SerializedName("chain_list")
    var chainList: ArrayList<TaskRecord> = arrayListOf()
}
