/*
 * Holds app-wide startup state as a single object: the application context, an initialized flag,
 * tasks grouped by InitTiming, and a blocking queue of pending tasks. The init block takes the two
 * executors from ExecutorProvider before anything else, and the coroutine dispatchers are built
 * lazily, so each one wraps whichever executor is assigned when it is first read. Only enqueue and
 * removeTask synchronize on the object.
 */
package app.init

import android.annotation.SuppressLint
import android.content.Context
import com.dalveren.android.base.initmanager.core.Task
import com.dalveren.android.base.initmanager.core.constant.InitTiming
import taskgraph.GraphReport
import eu.ExecutorProvider
import eu.TaskExecutor
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

@SuppressLint("StaticFieldLeak")
object InitManager {
    interface GraphLogListener {
        fun onGraphLog(graphExecutionLog: GraphReport)
    }

    var listener: GraphLogListener? = null
    lateinit var sAppContext: Context
    var initialized = false

    val initTimingMap: HashMap<InitTiming, Any>
    /**
     * Read straight after initTimingMap is created, so it holds 0.
     */
    val initCount: Int
    var taskGroups: HashMap<InitTiming, HashSet<Task>>

    // 待初始化的任务队列
    // Tasks waiting to be initialized
    var pendingTasks: LinkedBlockingQueue<Task>
    var maxQueueSize = 1000
    var batchSize = 200

    // 业务后台的executor
    // Executor for business background
    lateinit var mainExecutor: TaskExecutor

    // 业务IO的executor
    // Executor for business io
    lateinit var ioExecutor: TaskExecutor

    // Coroutine views of the two executors, on which TaskExecutor dispatches DEFAULT and IO tasks
    val defaultDispatcher: CoroutineDispatcher by lazy { mainExecutor.asCoroutineDispatcher() }
    val ioDispatcher: CoroutineDispatcher by lazy { ioExecutor.asCoroutineDispatcher() }

    /**
     * Reading this before sAppContext is assigned throws UninitializedPropertyAccessException, as
     * for any lateinit property.
     */
    val appContext: Context
        get() = sAppContext

    fun isInitialized() = initialized

    init {
        mainExecutor = ExecutorProvider.main()
        ioExecutor = ExecutorProvider.io()
        initTimingMap = HashMap()
        initCount = initTimingMap.size
        taskGroups = HashMap()
        pendingTasks = LinkedBlockingQueue()
    }

    @Synchronized
    fun enqueue(task: Task) {
        pendingTasks.add(task)
    }

    fun clear() {
        initTimingMap.clear()
        taskGroups.clear()
        pendingTasks.clear()
    }

    @Synchronized
    fun removeTask(task: Task) {
        // Removes the task from every group; a group whose set becomes empty stays in the map, and
        // HashSet means each group held the task at most once.
        val iterator = taskGroups.entries.iterator()
        while (iterator.hasNext()) {
            iterator.next().value.remove(task)
        }
    }
}
