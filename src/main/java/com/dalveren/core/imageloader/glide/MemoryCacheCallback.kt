/*
 * Receives Glide memory cache insertions and removals, keyed by Glide's Key.
 */
package com.dalveren.core.imageloader.glide

import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.Key

interface MemoryCacheCallback {
    fun put(key: Key, item: Resource<*>?)

    fun remove(key: Key?)
}
