/*
 * Listener for Glide memory cache resources that are added, removed or refreshed, keyed by Key.
 */
package app.storage2

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.Resource

interface GlideMemoryCacheListener {
    fun onResourceAdded(key: Key, item: Resource<*>?)

    fun onResourceRemoved(key: Key)

    fun onResourceRefreshed(key: Key)
}
