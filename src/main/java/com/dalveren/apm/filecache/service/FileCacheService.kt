/*
 * Process-wide registry that maps keys to CacheDir instances. init must run first, because
 * getOrCreate and compactAll report a failure through ApmAssert while the volatile flag is false.
 */
package com.dalveren.apm.filecache.service

import android.app.Application
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.filecache.service.clean.CleanStrategies
import com.dalveren.apm.filecache.service.path.PathProviders
import apmcheck.ApmAssert
import cacheapi.ApmFileCache
import strategy.CleanStrategy
import pathprovider.PathProvider
import java.util.concurrent.ConcurrentHashMap

object FileCacheService {
    @Volatile
    private var initialized = false
    private val cache: ConcurrentHashMap<String, CacheDir> by lazy {
        ConcurrentHashMap<String, CacheDir>()
    }

    fun compactAll() {
        checkInitialized()
        for ((_, cacheDir) in cache) {
            cacheDir.compact()
        }
    }

    /**
     * Defaults apply only when the key is new; for an existing key the persist, pathProvider and
     * cleanStrategy arguments are ignored.
     */
    fun getOrCreate(key: String, persist: Boolean = false, pathProvider: PathProvider = PathProviders.DEFAULT, cleanStrategy: CleanStrategy = CleanStrategies.getTenMbStrategy()): ApmFileCache {
        checkInitialized()
        var cacheDir = cache[key]
        if (cacheDir == null) {
            cacheDir = CacheDir(key, persist, pathProvider, cleanStrategy)
            // When two threads both miss, putIfAbsent keeps whichever CacheDir was stored first
            // and the other caller adopts it, so each key ends up with one shared instance.
            cache.putIfAbsent(key, cacheDir)?.apply { cacheDir = this }
        }
        // Every call, including the one that creates the entry, gives a FETCH strategy a chance to
        // clean.
        cacheDir!!.onFetch()
        return cacheDir!!
    }

    fun isInitialized() = initialized

    fun init(application: Application) {
        // A repeated init returns without changes and logs a warning only at DEBUG level or above.
        if (initialized) {
            if (ApmLog.level() >= ApmLogState.DEBUG.value) {
                ApmLog.w("FileCacheService", "Init multiple times by ${Thread.currentThread().name}")
            }
            return
        }
        ApmGlobal.init(application)
        initialized = true
    }

    @Throws(RuntimeException::class)
    private fun checkInitialized() {
        if (!initialized) {
            ApmAssert.fail("Please init FileCacheService first!")
        }
    }
}
