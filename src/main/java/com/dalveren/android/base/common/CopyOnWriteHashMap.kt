/*
 * Holds the map's contents in a volatile field, and each change replaces that field wholesale, so
 * readers use whichever snapshot is current and take no lock. Each mutating override busy-waits on
 * an AtomicBoolean with compareAndSet, copies the snapshot, changes the copy, assigns it to the
 * field and then clears the flag. The overrides that take a function go through writeCopy, which
 * clears the flag in a finally block. Reads and the keys, values and entries views all come from
 * the snapshot current at the call.
 */
package com.dalveren.android.base.common

import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.BiConsumer
import java.util.function.BiFunction
import java.util.function.Function

// Writers spin on writingFlag and swap in a modified copy; readers use the current copy.
class CopyOnWriteHashMap<K, V> : HashMap<K, V>() {

    /**
     * Volatile, so a thread that reads the field sees the latest copy a writer assigned. Writers
     * change only a fresh copy before assigning it here.
     */
    @Volatile
    private var internalMap: HashMap<K, V> = HashMap()
    /**
     * True while one writer is working; readers never check it.
     */
    private val writingFlag = AtomicBoolean(false)

    override fun clear() {
        // Spins until this thread flips the flag from false to true, so only one writer changes
        // the map at a time.
        while (!writingFlag.compareAndSet(false, true)) {
        }
        // Clearing needs no copy: a new empty map simply replaces the snapshot.
        internalMap = HashMap()
        writingFlag.set(false)
    }

    override fun put(key: K, value: V): V? {
        while (!writingFlag.compareAndSet(false, true)) {
        }
        // Copying first means readers holding the old snapshot never see a half-applied change.
        // For example, a 3-entry map is copied, the copy gets its 4th entry, and only then does
        // the copy replace the field.
        val newMap = HashMap<K, V>(internalMap)
        val tempV = newMap.put(key, value)
        // The copy is assigned before the flag is cleared, so the next writer always copies the
        // newest snapshot.
        internalMap = newMap
        writingFlag.set(false)
        return tempV
    }

    override fun putAll(from: Map<out K, V>) {
        while (!writingFlag.compareAndSet(false, true)) {
        }
        val newMap = HashMap<K, V>(internalMap)
        newMap.putAll(from)
        internalMap = newMap
        writingFlag.set(false)
    }

    override fun putIfAbsent(key: K, value: V): V? {
        while (!writingFlag.compareAndSet(false, true)) {
        }
        val newMap = HashMap<K, V>(internalMap)
        val tempV = newMap.putIfAbsent(key, value)
        internalMap = newMap
        writingFlag.set(false)
        return tempV
    }

    override fun remove(key: K): V? {
        while (!writingFlag.compareAndSet(false, true)) {
        }
        val newMap = HashMap<K, V>(internalMap)
        // When the key is absent nothing changes, so the copy is dropped and the flag is cleared
        // without assigning.
        if (newMap.containsKey(key)) {
            val tempV = newMap.remove(key)
            internalMap = newMap
            writingFlag.set(false)
            return tempV
        } else {
            writingFlag.set(false)
            return null
        }
    }

    override fun replace(key: K, oldValue: V, newValue: V): Boolean {
        while (!writingFlag.compareAndSet(false, true)) {
        }
        val newMap = HashMap<K, V>(internalMap)
        // The copy is assigned even when oldValue did not match, so the field gets a new map with
        // the same contents.
        val replaceSuccess = newMap.replace(key, oldValue, newValue)
        internalMap = newMap
        writingFlag.set(false)
        return replaceSuccess
    }

    override fun replace(key: K, value: V): V? {
        while (!writingFlag.compareAndSet(false, true)) {
        }
        val newMap = HashMap<K, V>(internalMap)
        // An absent key means the map is not changed: the flag is cleared and null is returned
        // without assigning.
        if (newMap.containsKey(key)) {
            val tempV = newMap.replace(key, value)
            internalMap = newMap
            writingFlag.set(false)
            return tempV
        } else {
            writingFlag.set(false)
            return null
        }
    }

    override fun remove(key: K, value: V): Boolean {
        while (!writingFlag.compareAndSet(false, true)) {
        }
        val newMap = HashMap<K, V>(internalMap)
        // The copy is assigned whether or not the key and value matched.
        val removeSuccess = newMap.remove(key, value)
        internalMap = newMap
        writingFlag.set(false)
        return removeSuccess
    }

    /**
     * The function runs on the copy while the flag is held, so if it writes to this same map it
     * spins forever on the flag.
     */
    override fun compute(key: K, remappingFunction: BiFunction<in K, in V?, out V?>): V? =
        writeCopy { it.compute(key, remappingFunction) }

    override fun merge(key: K, value: V & Any, remappingFunction: BiFunction<in V & Any, in V & Any, out V?>): V? =
        writeCopy { it.merge(key, value, remappingFunction) }

    override fun computeIfAbsent(key: K, mappingFunction: Function<in K, out V>): V =
        writeCopy { it.computeIfAbsent(key, mappingFunction) }

    override fun computeIfPresent(key: K, remappingFunction: BiFunction<in K, in V & Any, out V?>): V? =
        writeCopy { it.computeIfPresent(key, remappingFunction) }

    override fun replaceAll(function: BiFunction<in K, in V, out V>) =
        writeCopy { it.replaceAll(function) }

    // Copies, changes and publishes the map as the writers above do, releasing the flag even when
    // the change throws.
    private inline fun <R> writeCopy(change: (HashMap<K, V>) -> R): R {
        while (!writingFlag.compareAndSet(false, true)) {
        }
        try {
            val newMap = HashMap<K, V>(internalMap)
            val result = change(newMap)
            // This line runs only when change returns normally. If change throws, the field keeps
            // the old snapshot and finally still clears the flag.
            internalMap = newMap
            return result
        } finally {
            writingFlag.set(false)
        }
    }

    override fun getOrDefault(key: K, defaultValue: V): V {
        // Each read does one volatile load of the current snapshot and never waits on writers.
        return internalMap.getOrDefault(key, defaultValue)
    }

    override fun forEach(action: BiConsumer<in K, in V>) {
        internalMap.forEach(action)
    }

    override fun containsKey(key: K): Boolean {
        return internalMap.containsKey(key)
    }

    override fun containsValue(value: V): Boolean {
        return internalMap.containsValue(value)
    }

    /**
     * This view belongs to the snapshot that was current at the call. A later write replaces the
     * field, so the view does not reflect that write.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() {
            return internalMap.entries
        }

    override fun get(key: K): V? {
        return internalMap.get(key)
    }

    override fun isEmpty(): Boolean {
        return internalMap.isEmpty()
    }

    override val keys: MutableSet<K>
        get() {
            return internalMap.keys
        }

    override val size: Int
        get() {
            return internalMap.size
        }

    override val values: MutableCollection<V>
        get() {
            return internalMap.values
        }

}
