package taskgraph

import qm.c_2

class GraphReport {
    /**
     * The annotation values are the field names used when a report is serialized.
     */
    @c_2("graph_execution_time")
    var graphExecutionTime: Long = 0

    @c_2("graph_main_thread_execution_time")
    var graphMainThreadTime: Long = 0

    @c_2("task_chains")
    var taskChains: ArrayList<ChainRecord> = arrayListOf()

    @c_2("graph_name")
    var graphName: String = ""
}
