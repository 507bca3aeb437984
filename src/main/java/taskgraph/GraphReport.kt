/*
 * Top-level Gson report for one graph run, holding its name, overall and main-thread execution
 * times, and its task chains.
 */
package taskgraph

import com.google.gson.annotations.SerializedName

class GraphReport {
    @SerializedName("graph_execution_time")
    var graphExecutionTime: Long = 0

    @SerializedName("graph_main_thread_execution_time")
    var graphMainThreadTime: Long = 0

    @SerializedName("task_chains")
    var taskChains: ArrayList<ChainRecord> = arrayListOf()

    @SerializedName("graph_name")
    var graphName: String = ""
}
