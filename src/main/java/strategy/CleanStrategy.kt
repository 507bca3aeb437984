package strategy

import com.dalveren.apm.filecache.service.clean.TriggerType

/**
 * How a cache folder is trimmed: clean runs on the strategy's trigger (each fetch of the folder,
 * or each change the folder's observer sees), compact when storage runs low.
 */
abstract class CleanStrategy(private val triggerType: TriggerType) {
    fun triggerType(): TriggerType = triggerType

    abstract suspend fun clean(path: String, global: Boolean)

    abstract suspend fun compact(path: String, global: Boolean)
}
