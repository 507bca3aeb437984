/*
 * Records which source put each cached file on disk (a type code, a Glide image cache entry or an
 * OkHttp cache entry) as a map from file path to a set of FileMetaInfo records, and uses those
 * records to give storage payload items a page id. The map is loaded from and saved to
 * file_meta.json in the storage module's cache dir while holding that module's file lock. The
 * async add methods launch on one coroutine scope and do nothing until a sync from disk has
 * finished, so syncFromDisk has to run first. A Mutex guards the map because the suspend
 * fillPageInfo runs on the caller's dispatcher, not on that scope. fillPageInfo drops every key it
 * cannot match, and flush writes the result back.
 */
package com.dalveren.luban.module.storage.business.pageid

import com.google.gson.Gson
import com.dalveren.luban.api.storage.StorageModuleApi
import com.dalveren.luban.api.storage.data.PayloadItem
import com.dalveren.luban.base.filecache.extension.resolveAndCreateFile
import com.dalveren.luban.base.filecache.extension.resolveFile
import com.dalveren.luban.base.filecache.extension.writeSafely
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.module.storage.business.getRootPath
import com.dalveren.luban.threads.ThreadDispatchers
import com.dalveren.luban.toggle.FeatureFlags
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.lazy.lazySync
import app.context.AppContextHolder
import okhttp3.Cache
import okhttp3.HttpUrl
import com.google.gson.reflect.TypeToken

object FileMetaInfoManager {

    /**
     * Folder names under the app cache dir that addHttpFileInternal scans for OkHttp cache entry
     * files.
     */
    private val cacheNames = listOf("HTTP_CACHE", "REACT_HTTP_CACHE_NETWORKING", "REACT_HTTP_CACHE_FRESCO")

    // file path -> meta infos recorded for that file
    private var fileMetaCache = hashMapOf<String, HashSet<FileMetaInfo>>()

    /**
     * Filled with Cache.key(url) when a request starts and read when it ends, so the key is known
     * before the cache file exists.
     */
    private val urlToCacheKey = hashMapOf<String, String>()

    /**
     * Becomes true only after a sync pass ends without an exception, even when no file was found.
     * Adds and flush are skipped until then.
     */
    @Volatile
    private var synced = false

    /**
     * Not reentrant, so addMetaInfo must never be called while fillPageInfo or a sync already
     * holds it.
     */
    private val mutex = Mutex()

    private val singleScope by lazySync { CoroutineScope(ThreadDispatchers.singleDispatcher) }

    private val httpCacheDirs by lazySync {
        try {
            cacheNames.map {
                // A null context falls back to a relative "." dir. Any exception here leaves the
                // list empty, so no HTTP file can ever be tagged.
                File(AppContextHolder.context?.cacheDir ?: File("."), it)
            }.toMutableList()
        } catch (e: Throwable) {
            mutableListOf<File>()
        }
    }

    // resolved once: registered instance first, then the registered factory (which must exist in debug builds)
    private var storageModuleApi: StorageModuleApi? = run {
        val registry = SpearRegistry
        val api = try {
            registry.obtain(StorageModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }
        // In debug builds a missing factory throws while the object is being initialized, so the
        // first access to FileMetaInfoManager fails.
        api ?: if (AppContextHolder.isDebug) {
            registry.factories[StorageModuleApi::class.java]?.invoke() as? StorageModuleApi
                ?: throw RuntimeException(
                    "get " + StorageModuleApi::class.java.name +
                        " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                )
        } else {
            // In release a null api is tolerated: every storageModuleApi call below is then
            // skipped, so nothing is read or written.
            try {
                registry.factories[StorageModuleApi::class.java]?.invoke() as? StorageModuleApi
            } catch (e: Throwable) {
                null
            }
        }
    }

    fun syncFromDisk() {
        singleScope.launch {
            try {
                LLog.i(TAG, "sync, start")
                mutex.withLock {
                    var jsonStr = ""
                    try {
                        // unlock sits in finally, so the lock is released even when reading the
                        // file throws.
                        storageModuleApi?.fileLock()?.lock()
                        storageModuleApi?.cacheDir()?.resolveFile("file_meta.json")?.takeIf { it.exists() }?.apply {
                            jsonStr = readText()
                        }
                    } finally {
                        storageModuleApi?.fileLock()?.unlock()
                    }
                    LLog.i(TAG, "jsonStr is empty? ${jsonStr.isEmpty()}")

                    // A missing or empty file keeps the current map. The whole map is replaced
                    // only when parsing returns non-null.
                    if (jsonStr.isNotEmpty()) {
                        val type = object : TypeToken<HashMap<String, HashSet<FileMetaInfo>>>() {}.type
                        Gson().fromJson<HashMap<String, HashSet<FileMetaInfo>>>(jsonStr, type)?.apply {
                            fileMetaCache = this
                        }
                    }
                }
                // Not reached if parsing throws, so the next checkInit starts another sync.
                synced = true
                LLog.i(TAG, "sync ${fileMetaCache.size} record from disk")
            } catch (e: Throwable) {
                LLog.e(TAG, "sync, err: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * type is matched against SourceType.type; an unknown code is recorded as OPEN_R.
     */
    fun addFileAsync(type: Int, path: String) {
        singleScope.launch {
            if (!checkInit()) return@launch
            addFile(type, path)
        }
    }

    fun addGlideFileAsync(url: String, fileKey: String) {
        singleScope.launch {
            if (!checkInit()) return@launch
            addGlideFileInternal(url, fileKey)
        }
    }

    fun onDirs(dirs: List<File>) {
    }

    /**
     * Call with start = true when a request begins, to save its key, and with start = false when
     * it ends, to tag the files that match.
     */
    fun addHttpFileAsync(url: HttpUrl, start: Boolean) {
        singleScope.launch {
            if (!checkInit()) return@launch
            addHttpFileInternal(url, start)
        }
    }

    fun flush() {
        singleScope.launch {
            // Skipping until synced keeps a not-yet-loaded empty map from overwriting the file on
            // disk.
            if (!synced) return@launch
            try {
                LLog.i(TAG, "flush, record size: ${fileMetaCache.size}")
                mutex.withLock {
                    (GsonHelper2.toJson(fileMetaCache) ?: "").apply {
                        try {
                            storageModuleApi?.fileLock()?.lock()
                            storageModuleApi?.cacheDir()?.resolveAndCreateFile("file_meta.json")?.writeSafely {
                                it.append(this)
                            }
                        } finally {
                            storageModuleApi?.fileLock()?.unlock()
                        }
                    }
                }
            } catch (e: Throwable) {
                LLog.e(TAG, "flush, err:" + e.message)
            }
        }
    }

    private fun checkInit(): Boolean {
        if (!FeatureFlags.storageOn) {
            LLog.i(TAG, "checkInit failed, storageOn = false")
            return false
        } else if (!synced) {
            // The call that triggered this sync is dropped, not queued. Each call made while
            // unsynced launches one more sync.
            syncFromDisk()
            LLog.i(TAG, "checkInit failed, has not sync from disk")
            return false
        } else {
            return true
        }
    }

    suspend fun fillPageInfo(
        payloadItemSet: Set<PayloadItem>,
        storageConfig: CcmsConfig.StorageMonitor
    ) = try {
        // The try wraps withLock, so an exception still releases the mutex, and the function then
        // returns Unit.
        mutex.withLock {
            LLog.i(TAG, "fillPageInfo, payload size: ${payloadItemSet.size}")
            val foundSet = mutableSetOf<String>()

            payloadItemSet.forEach { payloadItem ->
                val (metaSet, mappedKey) = findMetaSet(payloadItem.path)
                if (metaSet.isNotEmpty()) {
                    foundSet.add(mappedKey)
                    LLog.i(TAG, "path: ${payloadItem.path} metaSet size: ${metaSet.size}")
                    metaSet.forEachIndexed{ index, meta ->
                        LLog.i(TAG, "index: $index, meta: $meta")
                    }
                    // Needs FileMetaInfo ordering: the smallest record among those for the path
                    // supplies the page id.
                    metaSet.toList().minOrNull()?.let {
                        LLog.i(TAG, "pageId: ${it.pageId}")
                        payloadItem.pageId = it.pageId
                    }
                }
            }
            // fill page ids of the configured folders
            assignFolderPageIds(storageConfig.pageIdSummaryFolders, payloadItemSet)
            // clean not found item
            (fileMetaCache.keys - foundSet).forEach { key ->
                fileMetaCache.remove(key)
            }
        }
    } catch (e: Throwable) {
        Unit
    }

    private fun findMetaSet(path: String): Pair<HashSet<FileMetaInfo>, String> {
        // The exact path is tried first, then the same path plus ".tmp". A key whose set is empty
        // comes back with its path, but the caller skips it, so the key is still removed later.
        fileMetaCache[path]?.run {
            return this to path
        }
        val tmpPath = "${path}.tmp"
        fileMetaCache[tmpPath]?.run {
            return this to tmpPath
        }
        return hashSetOf<FileMetaInfo>() to ""
    }

    private suspend fun addFile(type: Int, path: String) {
        LLog.i(TAG, "addFile path: $path")
        addMetaInfo(path, FileMetaInfo.of(SourceType.values().find { it.type == type } ?: SourceType.OPEN_R))
    }

    private suspend fun addGlideFileInternal(url: String, fileKey: String) {
        LLog.i(TAG, "addGlideFile: url: $url, fileKey: $fileKey")

        // With no context or an unreadable Glide dir the call returns silently.
        val cacheRootDir = AppContextHolder.context?.cacheDir ?: return
        val glideCacheFiles = File(cacheRootDir, "image_manager_disk_cache").listFiles() ?: return

        glideCacheFiles.filter {
            // This is a substring match, so every cache file whose path contains fileKey gets its
            // own record.
            it.path.contains(fileKey)
        }.forEach {
            addMetaInfo(it.path, FileMetaInfo.of(SourceType.IMAGE).apply {
                this.url = url
            })
        }
    }

    private suspend fun addHttpFileInternal(url: HttpUrl, start: Boolean) {
        LLog.i(TAG, "addHttpFile: url: $url, start: $start")
        if (start) {
            // OkHttp names its cache entry files after this key, which lets the path substring
            // check below find them.
            val originKey = Cache.key(url)
            LLog.i(TAG, "origin key: $originKey")
            // save map between url(full) and cache key
            urlToCacheKey[url.toString()] = originKey
        } else {
            // With no start recorded there is no key to match, so no file is tagged.
            val key = urlToCacheKey[url.toString()] ?: return
            httpCacheDirs.flatMap {
                // Dirs that don't exist make listFiles return null, and those count as empty.
                it.listFiles()?.takeIf { it.isNotEmpty() }?.toList() ?: emptyList()
            }.filter {
                LLog.i(TAG, "file path: ${it.path}, key: $key")
                it.path.contains(key)
            }.forEach {
                LLog.i(TAG, "find a match Http File")
                addMetaInfo(it.path, FileMetaInfo.of(SourceType.HTTP).apply { this.url = url.toString() })
            }
        }
    }

    private suspend fun addMetaInfo(path: String, metaInfo: FileMetaInfo) {
        try {
            LLog.i(TAG, "add, path: $path, metaInfo: $metaInfo")
            mutex.withLock {
                val fileMetaSet = fileMetaCache[path]
                // A null or empty set is replaced by a new set holding only this record.
                if (fileMetaSet.isNullOrEmpty()) {
                    LLog.i(TAG, "fileMetaSet is empty")
                    HashSet<FileMetaInfo>().apply {
                        add(metaInfo)
                    }.let {
                        fileMetaCache[path] = it
                    }
                    // A non-local return from the inline withLock still unlocks the mutex.
                    return
                }
                LLog.i(TAG, "fileMetaSet size: ${fileMetaSet.size}")
                // Whether a record is new or already seen depends on FileMetaInfo.equals. A repeat
                // raises count and refreshes lastAccessTime instead of adding a duplicate.
                fileMetaSet.find {
                    it == metaInfo
                }.let {
                    LLog.i(TAG, "found matched MetaInfo: $it")
                    if (it == null) {
                        fileMetaSet.add(metaInfo)  // create a new record
                    } else {
                        LLog.i(TAG, "update metaInfo")
                        it.count += 1
                        it.lastAccessTime = System.currentTimeMillis()
                    } // or update old info
                }
            }
        } catch (e: Throwable) {
            LLog.e(TAG, "add, err: ${e.message}")
        }
    }

    private const val TAG = "STORAGE_FileMetaInfoManager"

    /**
     *  Sums the disk size of the files inside each target folder per page id,
     *  and stores that map as json in the page id of the folder item.
     */
    fun assignFolderPageIds(
        targetFolderPathItems: List<CcmsConfig.StorageMonitor.PathItem>,
        allPayloadItems: Set<PayloadItem>
    ) {
        val targetFolderPaths = targetFolderPathItems.map {
            // Example: a rootType resolving to /data/x and path "img" give "/data/x/img", which is
            // compared by substring against file paths and by equality against folder paths.
            getRootPath(it.rootType) + "/" + it.path
        }
        // folder path -> page id -> summed disk size
        val folderPageIdMappingMap = HashMap<String, HashMap<CharSequence, Long>>()
        // Directories and files with zero disk usage are skipped. A file is counted only under the
        // first listed target folder whose path it contains.
        allPayloadItems.filter { !it.isDirectory && it.diskUsage != 0L }.forEach { payloadItem ->
            targetFolderPaths.firstOrNull { targetPath ->
                payloadItem.path.contains(targetPath)
            }?.apply {
                folderPageIdMappingMap.getOrPut(this) { HashMap() }.apply {
                    // Example: files in a target folder with (A, 100), ("", 50) and (A, 20) give
                    // {"A": 120, "other": 50}.
                    val pageId = payloadItem.pageId.ifEmpty { "other" }
                    this[pageId] = (this[pageId] ?: 0L) + payloadItem.diskUsage
                }
            }
        }

        // target folders
        allPayloadItems.filter { it.isDirectory && targetFolderPaths.contains(it.path) }.forEach { payloadItem ->
            payloadItem.pageId = folderPageIdMappingMap[payloadItem.path]?.takeIf { it.isNotEmpty() }?.let {
                // A folder with no counted files gets "", which replaces any page id set earlier.
                GsonHelper2.toJson(folderPageIdMappingMap[payloadItem.path])
            } ?: ""
        }
    }
}
