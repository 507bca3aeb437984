package com.dalveren.luban.base.filecache.service

import android.content.Context
import com.dalveren.luban.base.filecache.path.PathProvider
import com.dalveren.luban.base.filecache.path.PathProviders
import com.dalveren.luban.base.filecache.strategy.CleanStrategies
import com.dalveren.luban.base.filecache.strategy.CleanStrategy
import com.dalveren.luban.base.logger.LLog
import log2.Logger2
import logging.AppLogger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher

/**
 * File Cache Service.
 *
 * A file service that provide a unified directory management, so even if you create the
 * specific directory more than once with the same key, it will always return the same [CacheDirectory]
 * instance.
 *
 * It also provide extension feature like cleaning strategies, so it will do job like clean expired
 * files when someone attempt to use this directory.
 *
 */
object FileCacheService {

  @Volatile
  var initialized = false

  @Volatile
  private var debugMode: Boolean = false
  val isDebugMode: Boolean get() = debugMode

  lateinit var appContext: Context

  lateinit var ioDispatcher: CoroutineDispatcher

  /**
   * Keyed by the caller's key; entries are never removed here, so each directory lives for the
   * process.
   */
  val cache: ConcurrentHashMap<String, CacheDir> by lazy { ConcurrentHashMap() }

  /**
   * Get cache directory with the corresponding key.
   *
   * @param key Which is unique to identifier the directory that you will use.
   * @param pathProvider Location of the directory.
   * @param cleanStrategy The way that the service use to clean old files.
   *
   */
  fun getCacheDir(
    key: String,
    persist: Boolean = false,
    pathProvider: PathProvider = PathProviders.defaultProvider,
    cleanStrategy: CleanStrategy = CleanStrategies.tenMbStrategy
  ): CacheDirectory {
    // Throws RuntimeException before touching the cache, so no directory is built without
    // appContext and ioDispatcher set.
    checkInitialized()
    // getOrPut keeps the first entry per key: later calls with another persist, pathProvider or
    // cleanStrategy get the existing instance and their arguments are ignored.
    return cache.getOrPut(key) {
      // On a race the lambda may run more than once, but only one CacheDir ends up stored for the
      // key.
      CacheDir(
        key = key,
        persist = persist,
        pathProvider = pathProvider,
        cleanStrategy = cleanStrategy
      )
    }.also { it.triggerFetch() }
  }

  fun init(
    appContext: Context,
    ioDispatcher: CoroutineDispatcher,
    isDebug: Boolean = false,
    logger: Logger2 = LLog.instance.getDefaultPrinter()
  ) {
    // A second init is logged and dropped, so the first context, dispatcher, debug flag and logger
    // stay in effect.
    if (initialized) {
      AppLogger.info(
        "FileCacheService",
        "Init multiple times by ${Thread.currentThread().name} at ${System.currentTimeMillis()}"
      )
      return
    }
    debugMode = isDebug
    this.appContext = appContext
    this.ioDispatcher = ioDispatcher
    // Set only after appContext and ioDispatcher are assigned, so a caller passing
    // checkInitialized finds both lateinit fields ready.
    initialized = true
    initLogger(logger)
  }

  fun checkInitialized() {
    if (!initialized) {
      throw RuntimeException("Please init FileCacheService first!")
    }
  }

  fun initLogger(logger: Logger2) {
    AppLogger.setLogger(logger)
  }
}
