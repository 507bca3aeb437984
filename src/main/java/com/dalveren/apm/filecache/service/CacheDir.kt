/*
 * Represents one keyed cache directory whose path is resolved once and whose clean strategy runs
 * on IO coroutines. Construction sets up a watcher in the background. A create event in the
 * directory triggers cleaning for OBSERVE strategies, and onFetch triggers it for FETCH
 * strategies. compact runs regardless of trigger type, and onExit drops the watcher.
 */
package com.dalveren.apm.filecache.service

import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.common.CacheFileObserver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import cacheapi.ApmFileCache
import strategy.CleanStrategy
import com.dalveren.luban.threads.CoroutineDispatchers
import pathprovider.PathProvider
import java.io.File

internal data class CacheDir(private val key: String, private val persist: Boolean, private val pathProvider: PathProvider, private val cleanStrategy: CleanStrategy): ApmFileCache {
    /**
     * Resolved once from key and persist; file(), path() and every clean or compact call reuse
     * this string.
     */
    private val path = pathProvider.resolvePath(key, persist)
    private var observer: CacheFileObserver? = null

    init {
        GlobalScope.launch(CoroutineDispatchers.io) {
            initObserver()
        }
    }

    override fun file(): File {
        return File(path)
    }

    override fun path(): String {
        return path
    }

    /**
     * Cleans only when the strategy's trigger type equals the given one, so onFetch does nothing
     * for an OBSERVE strategy and vice versa.
     */
    private fun clean(type: TriggerType) {
        cleanStrategy.also {
            if (it.triggerType() == type) {
                GlobalScope.launch(CoroutineDispatchers.io) {
                    it.clean(path, persist)
                }
            }
        }
    }


    fun compact() {
        GlobalScope.launch(CoroutineDispatchers.io) {
            cleanStrategy.compact(path, persist)
        }
    }

    /**
     * Init observer
     */
    suspend fun initObserver() {
        // Non-OBSERVE strategies get no watcher, which leaves observer null and makes onExit a
        // no-op for them.
        if (cleanStrategy.triggerType() != TriggerType.OBSERVE) { return }
        // 256 = FileObserver.CREATE
        observer = CacheFileObserver(File(path), 256).register { _, _ ->
            GlobalScope.launch(CoroutineDispatchers.io) {
                clean(TriggerType.OBSERVE)
            }
        }
    }

    /**
     * Call when the directory is fetched
     */
    fun onFetch() {
        GlobalScope.launch(CoroutineDispatchers.io) {
            clean(TriggerType.FETCH)
        }
    }

    fun onExit() {
        GlobalScope.launch(CoroutineDispatchers.io) {
            observer?.clearRegister()
            observer = null
        }
    }
}
