package fs

import datastore.DataStorePackage
import datastore.KeyValueStore

/**
 * The data-cache addon: the data store package (GADataStore for React Native, save/load/clear for
 * the web bridge) kept in a [DiskCache]. Without a cache (the directory could not be opened)
 * nothing is stored and every load misses.
 */
class DiskCacheStore(private val cache: DiskCache?) : DataStorePackage(CacheKeyValueStore(cache)) {

    private class CacheKeyValueStore(private val cache: DiskCache?) : KeyValueStore {
        override fun remove(key: String) {
            cache?.remove(key)
        }

        override fun put(key: String, data: String, persist: Boolean) {
            cache?.put(key, data)
        }

        override fun get(key: String): String? = cache?.get(key)
    }
}
