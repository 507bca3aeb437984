package task.factory

import com.dalveren.luban.module.task.TaskHolder

/**
 * A LuBan module that SpearCollector.installAndAddTask installs and whose task factories it hands
 * to TaskManager.
 */
interface TaskFactoryProvider {
    fun install() {}

    fun taskFactory(): TaskHolder? = null

    fun taskFactories(): List<TaskHolder> = emptyList()
}
