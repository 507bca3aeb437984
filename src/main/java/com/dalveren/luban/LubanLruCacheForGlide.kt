package com.dalveren.luban

import androidx.annotation.Keep
import com.bumptech.glide.load.engine.Resource
import com.dalveren.luban.inner.LuBanCoreInner
import com.bumptech.glide.util.LruCache
import com.bumptech.glide.load.Key

/**
 * Forwards Glide cache traffic to LuBanCoreInner; only Key keys with Resource values are reported.
 */
@Keep
abstract class LubanLruCacheForGlide : LruCache<Any, Any> {
    constructor(size: Long) : super(size)
    constructor(l: Long, i: Int) : super(l)



    @Keep
    override fun put(key: Any, resource: Any?): Any? {
        if (key is Key && resource is Resource<*>) { 
            // A failing hook is swallowed so the cache put always runs.
            runCatching {
                LuBanCoreInner.onGlideCachePut(key, resource)
            }
        }

        return super.put(key, resource)
    }

    @Keep
    override fun get(key: Any): Any? {
        val ret =  super.get(key)

        // A hit is reported as removed, so reads are tracked as removals and not as lookups.
        if (key is Key && ret is Resource<*>) {
            runCatching {
                LuBanCoreInner.onGlideCacheRemoved(key, ret)
            }
        }

        return ret
    }

    @Keep
    override fun remove(key: Any): Any? {
        val ret = super.remove(key)

        // Only a non-null Resource result is reported; a missing key reports nothing.
        if (key is Key && ret is Resource<*>) {
            runCatching {
                LuBanCoreInner.onGlideCacheEvict(key, ret)
            }
        }

        return ret
    }

}
