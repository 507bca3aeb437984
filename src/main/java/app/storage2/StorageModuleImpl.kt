/*
 * Satisfies StorageModuleApi with inert behaviour: setters and collection calls do nothing,
 * lookups return null, and no caches, locks or listeners are kept.
 */
package app.storage2

import com.bumptech.glide.load.Key as CacheKey
import com.bumptech.glide.load.engine.Resource
import com.dalveren.luban.api.storage.StorageModuleApi
import com.dalveren.luban.base.filecache.service.CacheDirectory
import storage.StorageSummaryListener
import java.io.File
import java.util.concurrent.locks.Lock

class StorageModuleImpl : StorageModuleApi {
    /**
     * Every path reports -1 without touching the disk.
     */
    override fun getFolderDiskSize(folderPath: String): Long = -1

    override fun getListener(): StorageSummaryListener? = null

    override fun setListener(listener: StorageSummaryListener) {}

    override fun forceCollect() {}

    /**
     * Every path is trimmed to the empty string.
     */
    override fun trimPath(fullPath: String): String = ""

    /**
     * A new no-op listener is created on each call, and its three callbacks ignore their
     * arguments.
     */
    override fun getGlideMemoryCacheListener(): GlideMemoryCacheListener = NoOpGlideCacheListener()

    override fun addHttpCacheDirs(dirs: List<File>) {}

    override fun cacheDir(): CacheDirectory? = null

    override fun fileLock(): Lock? = null

    class NoOpGlideCacheListener : GlideMemoryCacheListener {
        override fun onResourceAdded(key: CacheKey, item: Resource<*>?) {}

        override fun onResourceRemoved(key: CacheKey) {}

        override fun onResourceRefreshed(key: CacheKey) {}
    }

}
