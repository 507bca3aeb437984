package com.dalveren.simtelephonymanager.reflection

import java.util.Collections
import java.util.LinkedHashMap

/**
 * The cache pool that stores all reflection targets in a least recently used map, to save time
 * when looking up reflection targets for multiple times.
 */
object ReflectionPool {
    /**
     * Access-ordered LinkedHashMap, so reads refresh an entry and the least recently used one is
     * evicted first.
     */
    internal val pool: MutableMap<String, ReflectionTarget> = Collections.synchronizedMap(
        object : LinkedHashMap<String, ReflectionTarget>(0, 0.75f, true) {
            val MAX_SIZE = 30
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ReflectionTarget>?): Boolean {
                // Evicts after an insert pushes the size past 30, keeping at most 30 entries.
                return size > MAX_SIZE
            }
        })
}
