package blocktask

import apmmodule.TaskFactory
import apmmodule.TaskProperty
import com.dalveren.apm.base.api.block.BlockApi
import com.dalveren.apm.block.BlockTask
import tasks.Task

/** Builds the block task, whose watchdog probes the main thread from an IO coroutine. */
class BlockTaskFactory(private val api: BlockApi) : TaskFactory {
    override val property = TaskProperty("block")

    override fun create(): Task = BlockTask(property, api)
}
