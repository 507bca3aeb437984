/*
 * Keeps one metadata string and its update time in key-value storage named by fileName, and
 * refreshes it from a server. readCache returns the stored content, or on first use copies a
 * bundled raw resource into storage after a subclass validity check. readFromServerThenCached
 * fetches and stores in the caller's coroutine. syncWithServer does the same on an IO coroutine,
 * and only when needUpdate approves the stored update time. Subclasses supply the fetch, the
 * staleness test and the validation.
 */
package com.pellavio.deliverynow.common.metadata

import android.annotation.SuppressLint
import com.dalveren.android.base.storage.sp.StringSpDelegate
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.MetadataResult
import com.dalveren.android.base.common.safelyUse
import core.AppContextHolder
import java.io.InputStream

abstract class AbsCacheManager(private val fileName: String, private val rawId: Int) {

    protected val scope: CoroutineScope = CoroutineScope(AppDispatchers.io())

    @SuppressLint("LongLogTag")
    fun readCache(): MetadataResult<String> {
        if (contentCache.isBlank()) {
            // Nothing cached yet: seed the cache from the bundled raw resource
            isLoadedFromRaw = true
            val context = AppContextHolder.getApplicationContext()
            val txt =
                context.resources.openRawResource(rawId).readText()?.let {
                    it.isValidJson()?.let {
                        contentCache = it
                        LogManager.error(logTag) {
                            "readCache() >>> mmkv cache is empty, cp from raw file success"
                        }
                        MetadataResult.MetadataSuccess(it)
                    } ?: MetadataResult.MetadataFailure(CacheFileInitException())
                }
                    ?: MetadataResult.MetadataFailure(CacheFileInitException())
            return txt
        } else {
            LogManager.debug(logTag) { "readCache() >>> success" }
            return MetadataResult.MetadataSuccess(contentCache)
        }
    }

    /**
     * Returns the string to store, or null to reject the input; the result need not equal the
     * receiver.
     */
    protected abstract fun String.isValidJson(): String?

    suspend fun readFromServerThenCached(): MetadataResult<String> {
        return when (val response = fetchFormServer()) {
            is MetadataResult.MetadataSuccess -> {
                // The pair holds content first and update time second, matching writeToMMKV's
                // parameter order.
                val (content, updateTime) = response.data
                writeToMMKV(content, updateTime)
                // Returns the fetched content even when it was blank and therefore not stored.
                return MetadataResult.MetadataSuccess(content)
            }
            is MetadataResult.MetadataFailure -> MetadataResult.MetadataFailure(response.exception)
            else -> {
                MetadataResult.MetadataFailure(UnKnowException())
            }
        }
    }

    /**
     * Blank content leaves both stored values untouched, so the previous cache and update time
     * survive an empty response.
     */
    private fun writeToMMKV(content: String, updateTime: String) {
        if (content.isNotBlank()) {
            contentCache = content
            mLastUpdateTime = updateTime
            LogManager.debug(logTag) { "writeToMMKV() >>> success" }
        } else {
            LogManager.info(logTag) { "writeToMMKV() >>> content is empty!" }
        }
    }

    protected abstract suspend fun fetchFormServer(): MetadataResult<Pair<String, String>>

    protected abstract suspend fun needUpdate(lastUpdateTime: String?): Boolean

    /**
     * 使用IO协程异步同步服务端和本地等信息， 不关心结果
     *
     */
    fun syncWithServer() {
        scope.launch {

            if (!needUpdate(mLastUpdateTime)) {
                return@launch
            }

            when (val response = fetchFormServer()) {
                is MetadataResult.MetadataSuccess -> {
                    val (content, updateTime) = response.data
                    writeToMMKV(content, updateTime)
                }
                is MetadataResult.MetadataFailure -> {
                    LogManager.info(logTag) { "syncWithServer() >>> failed. ${response.exception.message}" }
                }
            }
        }
    }

    @SuppressLint("LongLogTag")
    private fun InputStream.readText(): String? {

        // A null here is logged and returned as null, which readCache turns into a
        // CacheFileInitException failure.
        val text = safelyUse {
            return@safelyUse buffered().safelyUse { reader().readText() }
        }
        if (text != null) {
            return text
        } else {
            LogManager.info(logTag) { "readText() >>> failed." }
        }
        return null
    }

    private val contentKey = "k_content"
    private val lastUpdateKey = "k_last_update"
    /**
     * Both delegates use fileName as their storage file, so two subclasses given the same fileName
     * read and overwrite each other's entries.
     */
    private val contentStorage = StringSpDelegate(fileName, contentKey, "")
    private val lastUpdateStorage = StringSpDelegate(fileName, lastUpdateKey, "")

    var contentCache: String by
        contentStorage

    internal val logTag = "CacheManager[$fileName]"

    var mLastUpdateTime: String by lastUpdateStorage

    private var isLoadedFromRaw = false

    fun isLoadedFromRaw() = isLoadedFromRaw
}
