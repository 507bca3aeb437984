package com.dalveren.luban.base.filecache.service

import com.dalveren.luban.base.filecache.path.PathProvider
import com.dalveren.luban.base.filecache.strategy.CleanStrategy
import com.dalveren.luban.base.filecache.strategy.TriggerType
import com.dalveren.luban.threads.SafeGlobalScope
import java.io.File
import kotlinx.coroutines.launch

/**
 * One cache directory of FileCacheService: created on first use, and cleaned by its strategy
 * each time it is fetched when the strategy triggers on fetch.
 */
class CacheDir(
    override val key: String,
    private val persist: Boolean,
    private val pathProvider: PathProvider,
    private val cleanStrategy: CleanStrategy
) : CacheDirectory {

    private val path: String by lazy { pathProvider.getPath(key, persist) }

    override val directory: File
        get() = File(path).also { if (!it.exists()) it.mkdirs() }

    fun triggerFetch() {
        val type = cleanStrategy.triggerType
        if (type != TriggerType.FETCH && type != TriggerType.BOTH) {
            return
        }
        SafeGlobalScope.launch(FileCacheService.ioDispatcher) {
            cleanStrategy.clean(path, persist)
        }
    }
}
