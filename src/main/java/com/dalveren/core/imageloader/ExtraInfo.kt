/*
 * Stores typed extra options keyed by ExtraKey and returns the key's default when no value is set;
 * equality, hashing and toString look only at the stored values.
 */
package com.dalveren.core.imageloader

import androidx.collection.ArrayMap
import androidx.collection.SimpleArrayMap

class ExtraInfo {
    val values = ArrayMap<ExtraKey<*>, Any>()

    val pendingValues = ArrayMap<ExtraKey<*>, Any>()

    /**
     * Uses containsKey, so a stored value wins over the default; a key made without a default
     * yields null cast to T.
     */
    operator fun <T> get(key: ExtraKey<T>): T {
        return if (values.containsKey(key)) values.get(key) as T else key.defaultValue as T
    }

    override operator fun equals(o: Any?): Boolean {
        if (o is ExtraInfo) {
            return values == o.values
        }
        return false
    }

    override fun hashCode(): Int {
        return values.hashCode()
    }

    override fun toString(): String {
        return "ExtraInfo{" + "values=" + values + '}'
    }

    /**
     * Writes go to the committed values, so get, equals and putAll see them.
     */
    fun <T : Any> put(option: ExtraKey<T>, value: T) = apply { values.put(option, value) }

    internal fun putAll(other: ExtraInfo) {
        values.putAll(other.values as SimpleArrayMap<ExtraKey<*>, Any>)
    }

    fun clear() {
        values.clear()
    }

}
