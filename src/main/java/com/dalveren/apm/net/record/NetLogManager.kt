/*
 * Persists network process records as JSON text in per-URL file caches. save skips excluded
 * requests, gets a file from getLogFile and writes the record followed by a marker line.
 * getLogFile lazily creates one ApmFileCache per distinct URL under the "ApmNet/" prefix and
 * stores it in the shared map.
 */
package com.dalveren.apm.net.record

import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.filecache.service.clean.CleanStrategyBuilder
import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.extension.safelyWrite
import com.dalveren.apm.net.process.NetProcessInfo
import json.gson.toJson
import n30.isExcluded
import cacheapi.ApmFileCache
import cachefile.createCacheFile
import java.io.File
import java.util.HashMap

object NetLogManager {
    @JvmField
    val cache = HashMap<String, ApmFileCache>()

    fun createCache(name: String) = FileCacheService.getOrCreate(
        "ApmNet/$name", true,
        cleanStrategy = CleanStrategyBuilder.buildByCount(TriggerType.FETCH, 3)
    )

    fun save(info: NetProcessInfo) {
        if (info.netInfo.isExcluded()) return
        val file = getLogFile(info.netInfo.url)
        // each record is followed by an end marker line
        file.safelyWrite {
            it.append(info.toJson())
            it.newLine()
            it.append("#EndRequest#")
            it.newLine()
        }
    }

    fun getLogFile(url: String): File {
        // A URL seen before reuses its stored cache; a new one is put into the map so later calls
        // with the same URL skip createCache.
        var cache = cache[url]
        if (cache == null) {
            cache = createCache(url)
            this.cache[url] = cache
        }
        return cache.createCacheFile("ApmNet-", "log")
    }
}
