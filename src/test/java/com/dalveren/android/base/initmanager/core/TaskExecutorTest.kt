package com.dalveren.android.base.initmanager.core

import android.app.Application
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.android.base.initmanager.core.constant.Dispatcher
import com.dalveren.android.base.initmanager.core.constant.TaskStatus
import com.google.gson.Gson
import initmanager.R
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import taskgraph.ChainRecord
import taskgraph.GraphReport
import taskgraph.TaskRecord

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskExecutorTest {

    private fun task(name: String, log: MutableList<String>, body: () -> Unit = {}) = Task().apply {
        taskName = name
        displayName = name
        dispatcher = Dispatcher.UN_SPECIFIED
        dependencies = HashSet()
        pendingCount = AtomicInteger(0)
        nextTasks = PriorityQueue()
        status = TaskStatus.IDLE
        listeners = ArrayList()
        runnable = Runnable {
            log += name
            body()
        }
    }

    private fun dependOn(child: Task, vararg parents: Task) {
        parents.forEach {
            it.nextTasks.add(child)
            child.dependencies.add(it)
        }
        child.pendingCount = AtomicInteger(parents.size)
    }

    private class Recorder(val events: MutableList<String>) : TaskListener {
        override fun onTaskStarted(task: Task) { events += "start:${task.taskName}" }
        override fun onTaskRunning(task: Task) { events += "run:${task.taskName}" }
        override fun onTaskFailed(task: Task, e: Exception) { events += "fail:${task.taskName}" }
        override fun onTaskFinished(task: Task) { events += "finish:${task.taskName}" }
    }

    @Test
    fun aTaskRunsOnceAllItsDependenciesHaveFinished() {
        val log = mutableListOf<String>()
        val a = task("A", log)
        val b = task("B", log)
        val c = task("C", log)
        dependOn(c, a, b)
        val events = mutableListOf<String>()
        c.listeners.add(Recorder(events))

        TaskExecutor.execute(a)
        assertEquals(listOf("A"), log)
        assertEquals(TaskStatus.IDLE, c.status)

        TaskExecutor.execute(b)
        assertEquals(listOf("A", "B", "C"), log)
        assertEquals(TaskStatus.FINISHED, c.status)
        assertEquals(listOf("start:C", "run:C", "finish:C"), events)
    }

    @Test
    fun aFailingTaskIsReportedAndStillReleasesTheTasksAfterIt() {
        val log = mutableListOf<String>()
        val a = task("A", log) { throw IllegalStateException("init failed") }
        val b = task("B", log)
        dependOn(b, a)
        val events = mutableListOf<String>()
        a.listeners.add(Recorder(events))

        TaskExecutor.execute(a)

        assertEquals(listOf("start:A", "run:A", "fail:A"), events)
        assertEquals(listOf("A", "B"), log)
        assertEquals(TaskStatus.FINISHED, a.status)
    }

    @Test
    fun chainScreenListsTheSlowGraphsItIsOpenedWith() {
        val record = TaskRecord().apply { taskName = "DefaultStartTask"; totalExecutionTime = 120 }
        val graph = GraphReport().apply {
            graphName = "APPLICATION_ON_CREATE"
            taskChains = arrayListOf(ChainRecord().apply { chainList = arrayListOf(record) })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ChainInfoActivity::class.java)
            .putExtra("ChainInfo", Gson().toJson(listOf(graph)))
            .putExtra("MainThreadTasks", Gson().toJson(listOf(record)))
            .putExtra("ProcessName", "main")

        val activity = Robolectric.buildActivity(ChainInfoActivity::class.java, intent).setup().get()

        // the main-thread bar, the graph's title, its one chain's title and that chain's task
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.rv_chain_list).adapter!!.itemCount)
    }
}
