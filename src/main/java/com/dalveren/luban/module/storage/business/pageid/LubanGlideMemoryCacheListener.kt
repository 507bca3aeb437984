package com.dalveren.luban.module.storage.business.pageid

import app.storage2.GlideMemoryCacheListener
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator

/**
 * Glide's memory cache hook of the storage monitor: an image that enters the memory cache has
 * been loaded for the page shown now, so its disk cache files (named after the key's safe key)
 * get that page.
 */
object LubanGlideMemoryCacheListener : GlideMemoryCacheListener {

    private val safeKeyGenerator = SafeKeyGenerator()

    override fun onResourceAdded(key: Key, item: Resource<*>?) {
        FileMetaInfoManager.addGlideFileAsync(key.toString(), safeKeyGenerator.getSafeKey(key))
    }

    override fun onResourceRemoved(key: Key) {
    }

    override fun onResourceRefreshed(key: Key) {
    }
}
