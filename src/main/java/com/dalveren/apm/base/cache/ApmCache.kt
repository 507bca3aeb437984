package com.dalveren.apm.base.cache

import cacheapi.ApmFileCache
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.filecache.service.path.PathProviders
import strategy.CleanStrategy
import taskinfo.TaskInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Issues kept on the device (the debug panel's issue timeline) rather than reported, and the APM's
 * cache folders.
 */
object ApmCache {
    val issues = CopyOnWriteArrayList<TaskInfo>()

    /** The cache folder of that name, trimmed by filterPolicy; persist keeps it under files. */
    fun createCache(name: String, persist: Boolean, filterPolicy: CleanStrategy): ApmFileCache =
        FileCacheService.getOrCreate(name, persist, cleanStrategy = filterPolicy)

    fun save(taskInfo: TaskInfo) {
        issues.add(taskInfo)
    }

    /** Root of the kept cache folders (under files). */
    fun getPrimaryDir(): String = PathProviders.DEFAULT.resolvePath("", true)

    /** Root of the other cache folders (under cache). */
    fun getSecondaryDir(): String = PathProviders.DEFAULT.resolvePath("", false)
}
