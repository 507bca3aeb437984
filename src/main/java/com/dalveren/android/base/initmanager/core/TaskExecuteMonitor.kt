package com.dalveren.android.base.initmanager.core

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.init.InitManager
import core.ProcessNameUtils
import foody.vn.deliverynow.utils.DroidAssist
import com.dalveren.android.log.impl.LogManager
import dispatch.TaskDispatchers
import taskgraph.ChainRecord
import taskgraph.GraphReport
import taskgraph.GraphStats
import taskgraph.TaskRecord
import taskgraph.TaskRecordGroup
import resources.R
import kotlin.comparisons.compareValues
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

object TaskExecuteMonitor {

    private var headerPrinted: Boolean = false
    private var slowMainThreadFound = false
    /**
     * Keyed by graph id; each entry is created in notifyGraphQueueUp and filled in later by
     * notifyGraphFinishedRunOnMainThread.
     */
    private val graphTimes = HashMap<Int, GraphStats>()
    /**
     * Outer key is the order of the graph's root task and inner key is a task's order; TaskGroup
     * entries are TaskRecordGroup instances whose taskMap holds the group's children.
     */
    private val graphTaskInfos = HashMap<Int, HashMap<Int, TaskRecord>>()
    /**
     * Holds DelayedTask records keyed by their own order, kept apart from the per-graph maps.
     */
    private val rootTaskInfos = HashMap<Int, TaskRecord>()
    private val gsonLazy: Lazy<Gson> = lazy { GsonBuilder().setPrettyPrinting().create() }
    val gson get() = gsonLazy.value
    /**
     * Read once when the object is first used; notifyTaskStart stamps it into every record so that
     * recordMainThreadTask and collectPaths can compare it with the thread that actually ran the
     * task.
     */
    private val mainThreadId = Looper.getMainLooper().thread.id
    /**
     * Counts reports produced by notifyGraphFinished; when it reaches InitManager.initCount, the
     * warning check and clearAll run.
     */
    private val finishedGraphCount = AtomicInteger(0)
    val slowGraphs = arrayListOf<GraphReport>()
    val mainThreadTasks = arrayListOf<TaskRecord>()

    fun preInit() {
        GlobalScope.launch(TaskDispatchers.monitorDispatcher()) {
        }
    }

    /**
     * The log line is written before the early return, but timing is only recorded once
     * InitManager is initialized.
     */
    fun notifyGraphQueueUp(graphID: Int, queueTime: Long, startTime: Long) {
        printLog("${graphID}}: Queue Up.")
        if (!InitManager.isInitialized()) {
            return
        }

        graphTimes[graphID] =
            GraphStats().apply {
                this.startTime = startTime
            }
    }

    /**
     * The main-thread end time is stored and idleTime is derived from it, e.g. startTime 1000 and
     * curSyncEndTime 1250 give idleTime 250.
     */
    fun notifyGraphFinishedRunOnMainThread(
        graphId: Int,
        curSyncEndTime: Long,
        graphName: String
    ) {
        GlobalScope.launch(TaskDispatchers.monitorDispatcher()) {
            graphTimes[graphId]?.apply {
                cpuTime = curSyncEndTime
                idleTime = cpuTime - startTime
                // A report is built only when endTime already holds a nonzero value; otherwise
                // this call just stores the timings.
                if (endTime != 0L) {
                    notifyGraphFinished(graphName, graphId)
                }
            }
        }
    }

    private fun notifyGraphFinished(graphName: String, graphId: Int) {
        val graphExecutionInfo = GraphReport().apply {
            this.graphName = graphName
        }

        // If the graph has no GraphStats entry, both report times fall back to 0.
        graphExecutionInfo.graphExecutionTime = graphTimes[graphId]?.waitTime ?: 0L
        graphExecutionInfo.graphMainThreadTime = graphTimes[graphId]?.idleTime ?: 0L
        // Chains are walked from the record whose taskName is "DefaultStartTask", following
        // dependencyIds through this graph's map.
        val entry = graphTaskInfos[graphId]?.entries
            ?.filter { (_, value) -> value.taskName == "DefaultStartTask" }
            ?.get(0)
        entry?.value?.let {
            collectPaths(graphExecutionInfo, ChainRecord(), it, graphId)
        }
        val msg: String
        // The legend for the T/D/S/C abbreviations is written only with the first report logged by
        // this object.
        if (!headerPrinted) {
            headerPrinted = true
            msg =
                """ 
T: Total time cost
D: Dispatch time cost
S: Init func system time cost
C: Init func CPU time cost
${gson.toJson(graphExecutionInfo)}

"""
        } else {
            msg = """ 
${gson.toJson(graphExecutionInfo)}

"""
        }
        printLog(msg)
        InitManager.listener?.onGraphLog(graphExecutionInfo)
        recordSlowGraph(graphExecutionInfo)
        // incrementAndGet makes exactly one caller see the count equal to initCount, so the
        // warning and the cleanup run once per count.
        if (finishedGraphCount.incrementAndGet() == InitManager.initCount) {
            if (slowGraphs.isNotEmpty() || slowMainThreadFound) {
                showChainWarning()
            }
            // Runs after showChainWarning because the warning serializes slowGraphs; clearAll
            // leaves the counter, the header flag, mainThreadTasks and slowMainThreadFound as they
            // are.
            clearAll()
        }
    }

    private fun recordSlowGraph(graphExecutionInfo: GraphReport) {
        // A graph counts as slow only when its execution time is strictly greater than
        // InitManager.maxQueueSize.
        if (graphExecutionInfo.graphExecutionTime > InitManager.maxQueueSize) {
            if (graphExecutionInfo.taskChains.size > 1) {
                graphExecutionInfo.taskChains.sortWith(PathTimeComparator())
            }
            // Keeps the three longest chains, e.g. chains of 40, 90, 10 and 70 sort to 90, 70, 40,
            // 10, and 90, 70 and 40 are kept.
            if (graphExecutionInfo.taskChains.size >= 3) {
                graphExecutionInfo.taskChains =
                    graphExecutionInfo.taskChains.slice(0..2) as ArrayList<ChainRecord>
            }
            slowGraphs.add(graphExecutionInfo)
        }
    }

    private fun clearAll() {
        graphTimes.clear()
        graphTaskInfos.clear()
        rootTaskInfos.clear()
        slowGraphs.clear()
        InitManager.clear()
    }

    /**
     * Lookup paths: DelayedTask comes from rootTaskInfos, a child of a TaskGroup comes from its
     * group's taskMap under the root's order, and every other task is found under its parent's
     * order.
     */
    private fun findTaskInfo(task: Task): TaskRecord? {
        return if (task is DelayedTask) {
            rootTaskInfos[task.order]
        } else if (task is TaskGroup) {
            task.parent?.order?.let { parentId ->
                graphTaskInfos[parentId]?.get(task.order)
            }
        } else if (task.parent is TaskGroup) {
            (graphTaskInfos[findRootTask(task)?.order]?.get(task.parent!!.order) as TaskRecordGroup?)
                ?.taskMap?.get(task.order)
        } else {
            task.parent?.order?.let { parentId ->
                graphTaskInfos[parentId]?.get(task.order)
            }
        }
    }

    /**
     * Follows parent links to the top; a task without a parent is returned as its own root.
     */
    private fun findRootTask(task: Task): Task? {
        var curTask: Task = task
        while (curTask.parent != null) {
            curTask.parent
            curTask = curTask.parent!!
        }
        return curTask
    }

    /**
     * Runs on the task's own thread; both clocks are read before switching to the monitor
     * dispatcher because currentThreadTimeMillis measures only the calling thread.
     */
    fun notifyTaskFinish(task: Task) {
        printLog("${task.taskName} Finish.")
        if (InitManager.isInitialized()) {
            val pauseTime = SystemClock.uptimeMillis()
            val endOffset = SystemClock.currentThreadTimeMillis()
            GlobalScope.launch(TaskDispatchers.monitorDispatcher()) {
                findTaskInfo(task)?.apply {
                    this.endOffset = endOffset
                    this.pauseTime = pauseTime
                    // Example: queued at 100, started at 130, finished at 180, thread CPU 20 at
                    // start and 50 at end, giving total 80, dispatch 30, cpu 30 and running 50.
                    totalExecutionTime = this.pauseTime - queueTime
                    dispatchTime = startOffset - queueTime
                    cpuTime = this.endOffset - blockTime
                    runningTime = this.pauseTime - startOffset
                    recordMainThreadTask(task, this)
                }
            }
        }
    }

    /**
     * Captures the running thread's id and clocks; notifyTaskFinish later subtracts them, so this
     * must run before that call for the same task.
     */
    fun notifyTaskRunning(task: Task) {
        printLog("${task.taskName} Running.")
        if (InitManager.isInitialized()) {
            val threadID = Thread.currentThread().id
            val offset = SystemClock.currentThreadTimeMillis()
            val startTime = SystemClock.uptimeMillis()
            GlobalScope.launch(TaskDispatchers.monitorDispatcher()) {
                val parent = task.parent
                val isTaskGroup = parent is TaskGroup
                // Children of a TaskGroup are stored under the root's order, and all other tasks
                // under their direct parent's order.
                val oId = if (isTaskGroup) findRootTask(task)?.order else parent?.order
                val taskInfo = if (isTaskGroup) {
                    (graphTaskInfos[oId]?.get((parent as TaskGroup).order) as TaskRecordGroup?)
                        ?.taskMap
                        ?.get(task.order)
                } else if (task is DelayedTask) {
                    rootTaskInfos[task.order]
                } else {
                    graphTaskInfos[oId]?.get(task.order)
                }
                taskInfo?.apply {
                    this.startOffset = startTime
                    this.blockTime = offset
                    this.threadId = threadID
                }
            }
        }
    }

    /**
     * Only logs at info level with the stack trace; the error is not rethrown and no record is
     * changed.
     */
    fun notifyTaskRunningError(task: Task, error: Exception) {
        val errorMsg =
            "ERROR: task: ${task.taskName} init failed.error msg: ${error.message}, \n stackTrace: ${Log.getStackTraceString(error)}"
        LogManager.info("InitManager") {
            errorMsg
        }
    }

    /**
     * Creates the record that notifyTaskRunning and notifyTaskFinish later fill in, so it must run
     * first for each task.
     */
    fun notifyTaskStart(thisTask: Task) {
        printLog("${thisTask.taskName} Start.")
        if (InitManager.isInitialized()) {
            val queueTime = SystemClock.uptimeMillis()
            // This is the main looper thread id, not the caller's thread; the thread that actually
            // runs the task is recorded later in notifyTaskRunning.
            val threadID = mainThreadId
            GlobalScope.launch(TaskDispatchers.monitorDispatcher()) {
                thisTask.order
                val name = thisTask.className
                val tag = thisTask.taskName
                // The orders of the downstream tasks become the edges that collectPaths follows.
                val dependencyIds = thisTask.nextTasks.map { task ->
                    task.order
                }
                val taskRecord = TaskRecord().apply {
                    mainThreadId = threadID
                    taskName = name
                    traceTag = tag
                    this.dependencyIds = dependencyIds
                    this.dispatcher = thisTask.dispatcher
                    this.queueTime = queueTime
                }
                if (thisTask is DelayedTask) {
                    rootTaskInfos[thisTask.order] = taskRecord
                } else if (thisTask is TaskGroup) {
                    val taskRecordGroup = TaskRecordGroup().apply {
                        mainThreadId = threadID
                        taskName = name
                        traceTag = tag
                        this.dependencyIds = dependencyIds
                        this.dispatcher = thisTask.dispatcher
                        this.queueTime = queueTime
                    }
                    // A group is stored under its root task's order, and its taskMap is where its
                    // children's records are placed.
                    findRootTask(thisTask)?.order?.let { groupId ->
                        graphTaskInfos.getOrPut(groupId) { HashMap() }[thisTask.order] = taskRecordGroup
                    }
                } else if (thisTask.parent is TaskGroup) {
                    (graphTaskInfos[findRootTask(thisTask)?.order]?.get(thisTask.parent!!.order) as TaskRecordGroup?)
                        ?.taskMap?.set(thisTask.order, taskRecord)
                } else {
                    // A child of a TaskGroup is stored only if the group's record already exists;
                    // a plain task with no parent is not stored at all.
                    thisTask.parent?.order?.let { graphId ->
                        graphTaskInfos.getOrPut(graphId) { HashMap() }[thisTask.order] = taskRecord
                    }
                }
            }
        }
    }

    /**
     * 记录任务执行信息
     */
    private fun recordMainThreadTask(task: Task, taskExecutionInfo: TaskRecord) {
        // DelayedTask runs are excluded, and only runs on the main looper thread are listed.
        if (task !is DelayedTask) {
            if (taskExecutionInfo.threadId == taskExecutionInfo.mainThreadId) {
                // Every main-thread run is added to the list, but only one taking longer than
                // InitManager.batchSize sets the flag that triggers the warning.
                if (taskExecutionInfo.totalExecutionTime > InitManager.batchSize) {
                    slowMainThreadFound = true
                }
                mainThreadTasks += taskExecutionInfo
            }
        }
    }

    /**
     * 收集路径上的任务信息
     */
    private fun collectPaths(
        res: GraphReport,
        curPath: ChainRecord,
        root: TaskRecord,
        graphID: Int
    ) {
        // Depth-first walk: time from main-thread tasks adds to syncTasksTotalTime, and all task
        // time adds to chainExecutionTime.
        if (root.threadId == root.mainThreadId) {
            curPath.syncTasksTotalTime += root.totalExecutionTime
        }
        curPath.chainExecutionTime += root.totalExecutionTime
        curPath.chainList.add(root)
        // Only a null or empty dependency list reaches the run branch, so only leaf tasks close a
        // chain.
        root.dependencyIds?.takeIf { it.isNotEmpty() }?.map {
            graphTaskInfos[graphID]?.get(it)
        }?.let {
            it.forEach { v ->
                collectPaths(res, ChainRecord().apply {
                    chainExecutionTime = curPath.chainExecutionTime
                    syncTasksTotalTime = curPath.syncTasksTotalTime
                    chainList = ArrayList(curPath.chainList)
                }, v!!, graphID)
            }
        } ?: run {
            res.taskChains.add(curPath)
        }
    }

    @SuppressLint("MissingPermission")
    private fun showChainWarning() {
        val context = InitManager.appContext
        val processName = ProcessNameUtils.getMainProcessName(context)
        // FLAG_ACTIVITY_NEW_TASK is set because the activity is started from the application
        // context rather than an activity.
        val intent = Intent(context, ChainInfoActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val chainInfo = Gson().toJson(slowGraphs)
            val mainTasks = Gson().toJson(mainThreadTasks)
            putExtra("ChainInfo", chainInfo)
            putExtra("MainThreadTasks", mainTasks)
            putExtra("ProcessName", processName)
        }
        // Any Throwable from building or posting the notification is caught and ignored, so the
        // cleanup in notifyGraphFinished still runs.
        try {

            with(context) {
                // From API 31, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
                // added there.
                val flags = if (Build.VERSION.SDK_INT >= 31) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val pendingIntent =
                    DroidAssist.getActivityPendingIntent(
                        this,
                        Process.myPid(),
                        intent,
                        flags
                    )
                val builder =
                    NotificationCompat.Builder(this, "InitManager")
                        .setSmallIcon(R.drawable.ic_init_manager)
                        .setContentTitle("Init Warning::${processName}")
                        .setContentText("Time-consuming task chain found")
                        .setContentIntent(pendingIntent)
                        .setPriority(0)
                // The notification id is the process id, so a later warning from the same process
                // replaces the earlier one.
                NotificationManagerCompat.from(InitManager.appContext).also {
                    it.notify(Process.myPid(), builder.build())
                }
            }
        } catch (throwable: Throwable) {
        }
    }

    /**
     * The message is passed to the logger inside a lambda and is logged only after InitManager is
     * initialized.
     */
    fun printLog(msg: String) {
        if (InitManager.isInitialized()) {
            LogManager.verbose("InitManager") {
                msg
            }
        }
    }

    class PathTimeComparator : Comparator<ChainRecord> {
        override fun compare(o1: ChainRecord, o2: ChainRecord): Int {
            // The arguments are swapped to sort in descending order, so the longest chain comes
            // first.
            return compareValues(o2.chainExecutionTime, o1.chainExecutionTime)
        }
    }

}
