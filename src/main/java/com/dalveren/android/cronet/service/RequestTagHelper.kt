/*
 * Keeps one process-wide map from a request's hash code to its HttpRequestTag, so a tag made when
 * a request starts can be taken back later.
 */
package com.dalveren.android.cronet.service

import com.dalveren.android.log.impl.LogManager
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Request

object RequestTagHelper {
    /**
     * Keyed by hashCode, so a second add with the same hash replaces the earlier tag.
     */
    private val requestTags = ConcurrentHashMap<Int, HttpRequestTag>()

    fun addTagsForRequest(request: Request): HttpRequestTag {
        LogManager.debug("RequestTagHelper") { "addTagsForRequest ${request.hashCode()} size: ${requestTags.size}" }
        return HttpRequestTag().also {
            requestTags[request.hashCode()] = it
        }
    }

    @JvmStatic
    fun removeTagsForRequest(request: Request): HttpRequestTag? {
        LogManager.debug("RequestTagHelper") { "removeTagsForRequest ${request.hashCode()} size:${requestTags.size}" }
        // Returns null when no tag is stored under this hash or it was already removed.
        return requestTags.remove(request.hashCode())
    }
}
