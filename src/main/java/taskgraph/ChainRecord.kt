package taskgraph

import qm.c_2

class ChainRecord {
    /**
     * Task records in the chain list are serialized with their own annotated names.
     */
    @c_2("chain_execution_time")
    var chainExecutionTime: Long = 0

    @c_2("sync_tasks_total_time")
    var syncTasksTotalTime: Long = 0

    @c_2("chain_list")
    var chainList: ArrayList<TaskRecord> = arrayListOf()
}
