package com.dalveren.core.imageloader.glide.util

import android.content.Context
import android.os.FileObserver
import java.io.File
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.Executors

/**
 * Fast disk-cache existence check
 * ------------------------------
 * - Creates one [FileObserver] on the cache directory.
 * - Event masks:
 *   • CREATE / MOVED_TO               → add short key
 *   • DELETE / MOVED_FROM             → remove short key
 *   • DELETE_SELF / MOVE_SELF         → clear set
 * - Lookup: isCached(imageUrl)     → `true` nếu file đã tồn tại
 */
class DiskCacheIndex(appContext: Context, diskCacheName: String) {
    // Biến lưu các key (8 ký tự) của file hiện có trong cache
    private val cachedNames: MutableSet<String> = Collections.synchronizedSet(HashSet())
    // Thư mục cache trên disk
    private val cacheDir: File = File(appContext.cacheDir, diskCacheName)
    // Observer theo dõi sự thay đổi trong cacheDir
    private val cacheObserver: FileObserver = object : FileObserver(cacheDir.absolutePath, FileObserver.MOVED_TO or FileObserver.CREATE or FileObserver.DELETE or FileObserver.MOVED_FROM or FileObserver.DELETE_SELF or FileObserver.MOVE_SELF) {
        override fun onEvent(event: Int, path: String?) {
            // Bỏ qua sự kiện không có tên file
            if (path == null) return
            // Only the first 8 characters of the name are kept, so two files sharing that prefix
            // map to one entry.
            val shortKey = toShortKey(getFileName(path))
            when (event) {
                CREATE, MOVED_TO -> cachedNames.add(shortKey)
                DELETE, MOVED_FROM -> cachedNames.remove(shortKey)
                // The watched directory itself vanished, so every remembered name is stale.
                DELETE_SELF, MOVE_SELF -> cachedNames.clear()
            }
        }
    }

    /**
     * A new single-thread executor is created per instance; until the scan finishes, isCached can
     * return false for files already on disk.
     */
    init {
        // Khởi động scan và theo dõi trong background thread
        Executors.newSingleThreadExecutor().submit { scanExistingFiles() }
    }

    /**
     * Scan thư mục cache ở lần đầu và thêm tất cả file hiện có vào cachedNames
     */
    private fun scanExistingFiles() {
        // listFiles returns null when the directory is missing or unreadable; the set then stays
        // empty.
        cacheDir.listFiles()?.forEach { file ->
            cachedNames.add(toShortKey(file.name))
        }
        // Bắt đầu theo dõi thay đổi
        cacheObserver.startWatching()
    }

    /**
     * Kiểm tra xem imageUrl đã có trong disk cache chưa
     * @param imageUrl URL của ảnh
     * @return true nếu file (8 ký tự key) đã tồn tại
     */
    fun isCached(imageUrl: String): Boolean {
        // Must hash the URL the same way the cache names its files, or the 8-character prefixes
        // never match.
        val original = CacheCleaner.sha256(imageUrl)
        val shortKey = toShortKey(original)
        // A prefix match may report true for a different URL whose hash shares the first 8
        // characters.
        return cachedNames.contains(shortKey)
    }

    /**
     * Names shorter than 8 characters are kept whole rather than failing.
     */
    private fun toShortKey(fileName: String): String =
        fileName.substring(0, minOf(8, fileName.length))

    private fun getFileName(path: String): String =
        File(path).name
}
