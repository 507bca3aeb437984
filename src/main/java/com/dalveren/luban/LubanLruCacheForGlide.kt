package com.dalveren.luban

import androidx.annotation.Keep
import com.bumptech.glide.load.engine.Resource as s_2
import com.dalveren.luban.inner.LuBanCoreInner
import com.bumptech.glide.util.LruCache as LruMemoryCache
import com.bumptech.glide.load.Key as CacheKey

/**
 * Forwards Glide cache traffic to LuBanCoreInner; only CacheKey keys with s_2 values are reported.
 */
@Keep
abstract class LubanLruCacheForGlide : LruMemoryCache<Any, Any> {
    constructor(size: Long) : super(size)
    constructor(l: Long, i: Int) : super(l)



    @Keep
    override fun put(key: Any, resource: Any?): Any? {
        if (key is CacheKey && resource is s_2<*>) { 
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
        if (key is CacheKey && ret is s_2<*>) {
            runCatching {
                LuBanCoreInner.onGlideCacheRemoved(key, ret)
            }
        }

        return ret
    }

    @Keep
    override fun remove(key: Any): Any? {
        val ret = super.remove(key)

        // Only a non-null s_2 result is reported; a missing key reports nothing.
        if (key is CacheKey && ret is s_2<*>) {
            runCatching {
                LuBanCoreInner.onGlideCacheEvict(key, ret)
            }
        }

        return ret
    }

}
