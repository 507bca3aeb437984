/*
 * Keeps HTTP responses keyed by a Long id until a download finishes, then reports the request URL
 * and response to SourceCollector and drops the entry.
 */
package com.dalveren.glide.monitor.http

import app.lazy.lazySync
import com.dalveren.glide.monitor.collector.SourceCollector
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Response

object DownloadHelper {
    val responseCache by lazySync { ConcurrentHashMap<Long, Response>(100) }

    fun cacheResponse(key: Long, response: Response) {
        synchronized(responseCache) {
            responseCache[key] = response
        }
    }

    fun finishDownload(key: Long) {
        // An unknown key or an already finished one returns here without reporting anything.
        val response = synchronized(responseCache) { responseCache[key] } ?: return
        val src = response.request().url().toString()
        SourceCollector.onDownloadEnd(src, 0, null, response, null)
        // Removal happens only after the report, so an exception from onDownloadEnd leaves the
        // entry cached.
        synchronized(responseCache) {
            responseCache.remove(key)
        }
    }
}
