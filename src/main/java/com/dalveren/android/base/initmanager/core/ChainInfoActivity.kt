/*
 * Shows task-execution timing records as a scrolling list. The data comes from three intent
 * extras: JSON for the main-thread task records, JSON for a list of graph reports, and a process
 * name. When all three extras are absent, the activity reads the current process's records from
 * TaskExecuteMonitor instead. showChainInfo flattens everything into one mixed list in a fixed
 * order: an optional bar row, then for each graph a title, and for each of its chains a chain
 * title followed by that chain's tasks. ChainInfoAdapter picks one of four row layouts from each
 * element's runtime type.
 */
package com.dalveren.android.base.initmanager.core

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import initmanager.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import com.google.gson.reflect.TypeToken
import taskgraph.GraphReport
import taskgraph.TaskRecord

internal class ChainInfoActivity : AppCompatActivity(), CoroutineScope {

    /**
     * coroutineContext delegates to this scope, so coroutines started on the activity use
     * MainScope's main-thread dispatcher.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Flat list of mixed row objects; setItems hands this same instance to the adapter rather than
     * a copy.
     */
    private var items = ArrayList<Any>()
    private var adapter = ChainInfoAdapter()

    /**
     * Requires setContentView to have run first, because findViewById looks the RecyclerView up in
     * the inflated layout.
     */
    fun initView() {
        findViewById<RecyclerView>(R.id.rv_chain_list).apply {
            layoutManager = LinearLayoutManager(this@ChainInfoActivity)
            adapter = this@ChainInfoActivity.adapter
        }
    }

    /**
     * The layout must be set before initView and showChainInfo, since both look up views by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chain_info)
        initView()

        showChainInfo()
    }

    /**
     * Builds the rows once, appending to items, then publishes them and sets the toolbar title.
     */
    fun showChainInfo() {
        @Suppress("INLINE_FROM_HIGHER_PLATFORM")
        var mainThreadInfo = intent.getStringExtra("MainThreadTasks")
            ?.let { parseMainThreadTasks(it) }
        @Suppress("INLINE_FROM_HIGHER_PLATFORM")
        var chainInfo = intent.getStringExtra("ChainInfo")
            ?.let { parseChainInfo(it) }
        @Suppress("INLINE_FROM_HIGHER_PLATFORM")
        var processName = intent.getStringExtra("ProcessName")
        // The fallback applies only when every extra is missing; if any one is present, the
        // missing sections are simply skipped.
        if (mainThreadInfo == null && chainInfo == null && processName == null) {
            // Nothing was passed in: show the records of this process
            mainThreadInfo = TaskExecuteMonitor.mainThreadTasks
            // chainInfo is replaced only when the monitor holds slow graphs, so it otherwise stays
            // null and no graph rows are added.
            TaskExecuteMonitor.slowGraphs?.let {
                chainInfo = it
            }
            processName = "Main"
        }
        // Added before any graph rows, so the task bar, when present, is always at position 0.
        mainThreadInfo?.let {
            items.add(MainThreadTasks(it))
        }
        chainInfo?.forEach {
            val graphTitle = GraphTitleInfo(it.graphExecutionTime, it.graphMainThreadTime, it.graphName)
            items.add(graphTitle)
            // Numbering restarts for every graph, and the prefix increment makes the first chain
            // show as Chain1, then Chain2.
            var chainNum = 0
            it.taskChains.forEach { chainInfo ->
                val chainTitle = ChainTitleInfo(chainInfo.chainExecutionTime, chainInfo.syncTasksTotalTime, ++chainNum)
                items.add(chainTitle)
                items.addAll(chainInfo.chainList)
            }
        }
        adapter.setItems(items)
        findViewById<Toolbar>(R.id.toolbar).title = "Process:: $processName"
    }

    /**
     * The anonymous TypeToken keeps the generic element type, so Gson builds GraphReport objects
     * instead of maps; a null string gives null, and malformed JSON throws.
     */
    fun parseChainInfo(chainInfoString: String?): ArrayList<GraphReport>? {
        val type = object : TypeToken<ArrayList<GraphReport>>() {}.type
        return Gson().fromJson(chainInfoString, type)
    }

    /**
     * Same approach as parseChainInfo, but the elements are TaskRecord.
     */
    fun parseMainThreadTasks(tasksString: String?): ArrayList<TaskRecord>? {
        val type = object : TypeToken<ArrayList<TaskRecord>>() {}.type
        return Gson().fromJson(tasksString, type)
    }

    /**
     * Maps each element's class to a view type, inflates the matching layout, and binds fields by
     * casting the element back to that class.
     */
    class ChainInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            private const val VIEW_TYPE_CHAIN_TITLE = 0
            private const val VIEW_TYPE_TASK = 1
            private const val VIEW_TYPE_GRAPH_TITLE = 2
            private const val VIEW_TYPE_TASK_BAR = 3
        }

        private var items = ArrayList<Any>()

        /**
         * The class checks must match the casts in onBindViewHolder; anything that is not a chain
         * title, task or bar falls through to the graph-title type.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                items[position] is ChainInfoActivity.ChainTitleInfo ->
                    VIEW_TYPE_CHAIN_TITLE
                items[position] is TaskRecord ->
                    VIEW_TYPE_TASK
                items[position] is ChainInfoActivity.MainThreadTasks ->
                    VIEW_TYPE_TASK_BAR
                else ->
                    VIEW_TYPE_GRAPH_TITLE
            }
        }

        /**
         * Stores the caller's list by reference and redraws every row, since no finer change
         * information is available.
         */
        fun setItems(objects: ArrayList<Any>) {
            items = objects
            notifyDataSetChanged()
        }

        class ChainTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val totalTime: TextView = itemView.findViewById(R.id.tv_chain_total_time)
            val syncTime: TextView = itemView.findViewById(R.id.tv_chain_sync_time)
            val chainNumber: TextView = itemView.findViewById(R.id.tv_chain_number)
        }

        class GraphTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val totalTime: TextView = itemView.findViewById(R.id.tv_graph_total_time)
            val syncTime: TextView = itemView.findViewById(R.id.tv_graph_sync_time)
            val graphName: TextView = itemView.findViewById(R.id.tv_graph_name)
        }

        class TaskItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val taskName: TextView = itemView.findViewById(R.id.tv_task_name)
            val totalCost: TextView = itemView.findViewById(R.id.tv_task_total_cost)
            val cpuCost: TextView = itemView.findViewById(R.id.tv_task_cpu_cost)
            val dispatcherCost: TextView = itemView.findViewById(R.id.tv_task_dispatcher_cost)
            val threadId: TextView = itemView.findViewById(R.id.tv_task_thread_id)
            val dispatcher: TextView = itemView.findViewById(R.id.tv_task_dispatcher)
            val background: CardView = itemView.findViewById(R.id.background)
        }

        class TaskBarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val barView: TasksBarView = itemView.findViewById(R.id.barView)
        }

        /**
         * The holder's class identifies the element type, because onCreateViewHolder chose the
         * holder from getItemViewType.
         */
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ChainTitleViewHolder) {
                val chainInfo = items[position] as ChainTitleInfo
                holder.totalTime.text = "${chainInfo.totalTime} ms"
                holder.syncTime.text = "${chainInfo.syncTime} ms"
                holder.chainNumber.text = "Chain${chainInfo.chainNum}"
            } else if (holder is TaskItemViewHolder) {
                val taskInfo = items[position] as TaskRecord
                holder.cpuCost.text = "${taskInfo.cpuTime} ms"
                holder.totalCost.text = "${taskInfo.totalExecutionTime} ms"
                holder.dispatcherCost.text = "${taskInfo.dispatchTime} ms"
                holder.threadId.text = "${taskInfo.threadId}"
                holder.dispatcher.text = "${taskInfo.dispatcher}"
                holder.taskName.text = taskInfo.taskName
                // Task names are red when the recorded thread id equals the main thread id, and
                // white otherwise.
                holder.taskName.setTextColor(
                    if (taskInfo.threadId == taskInfo.mainThreadId) {
                        Color.RED
                    } else {
                        Color.WHITE
                    }
                )
            } else if (holder is GraphTitleViewHolder) {
                val graphInfo = items[position] as GraphTitleInfo
                holder.totalTime.text = "${graphInfo.totalTime} ms"
                holder.syncTime.text = "${graphInfo.syncTime} ms"
                holder.graphName.text = graphInfo.graphName
            } else if (holder is TaskBarViewHolder) {
                val mainThreadTasks = items[position] as MainThreadTasks
                holder.barView.setData(mainThreadTasks)
            }
        }

        /**
         * viewType comes from getItemViewType; unknown values get the graph-title layout, matching
         * that method's else branch.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_TYPE_CHAIN_TITLE -> ChainTitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chain_title,
                        parent,
                        false
                    )
                )
                VIEW_TYPE_TASK -> TaskItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chain_info,
                        parent,
                        false
                    )
                )
                VIEW_TYPE_TASK_BAR -> TaskBarViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_task_info,
                        parent,
                        false
                    )
                )
                else -> GraphTitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_graph_title,
                        parent,
                        false
                    )
                )
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Row models built in showChainInfo: times are in milliseconds as displayed, and chainNum
     * counts from 1 within each graph.
     */
    data class ChainTitleInfo(val totalTime: Long, val syncTime: Long, val chainNum: Int)
    data class GraphTitleInfo(val totalTime: Long, val syncTime: Long, val graphName: String)
    data class MainThreadTasks(val tasks: ArrayList<TaskRecord>)
}
