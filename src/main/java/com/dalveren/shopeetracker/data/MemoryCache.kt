/*
 * Holds process-wide tracker state in memory: sequence and session ids, an uploading flag, and a
 * FIFO list of strings capped by total character count. Inserts append to the tail, queries return
 * a prefix, and deletes drop a prefix. A caller therefore queries n items and later deletes the
 * same n once they are handled. None of this state is synchronized.
 */
package com.dalveren.shopeetracker.data

internal object MemoryCache {

    const val IS_UPLOADING = "is_uploading"

    var sequenceID = 0

    /**
     * 会话ID
     */
    var sessionID = ""

    const val SEQUENCE_ID = "SEQUENCE_ID"

    const val UBT_MEMORY_CACHE = "TEMP_UBT_MEMORY_CACHE"

    const val SEQUENCE_ID_CLEAN = "SEQUENCE_ID_CLEAN"

    /**
     * 会话ID
     */
    const val SESSION_ID = "SESSION_ID"

    var isUploading = false

    /**
     * The cap counts String.length characters, not bytes. With 204790 characters stored, a
     * 20-character value is rejected.
     */
    private const val MAX_MEMORY_SIZE = 204800
    private var ubtMemoryCache: MutableList<String> = mutableListOf()
    private var ubtMemoryCacheSize = 0

    fun insertUbtMemoryCache(value: String): Boolean {
        if (ubtMemoryCacheSize + value.length > MAX_MEMORY_SIZE) {
            return false
        }
        ubtMemoryCache.add(value)
        ubtMemoryCacheSize += value.length
        return true
    }

    /**
     * Returns the backing list itself or a subList view of it, not a copy.
     */
    fun queryUbtMemoryCache(length: Int): List<String> {
        val size = ubtMemoryCache.size
        return if (length >= size) {
            ubtMemoryCache
        } else {
            ubtMemoryCache.subList(0, length)
        }
    }

    /**
     * Removing items one by one from the front and subtracting each length keeps
     * ubtMemoryCacheSize equal to the total length of the items left. A length of zero or less
     * removes nothing.
     */
    fun deleteUbtMemoryCache(length: Int) {
        val size = ubtMemoryCache.size
        if (length >= size) {
            ubtMemoryCache.clear()
            ubtMemoryCacheSize = 0
        } else {
            for (i in 0 until length) {
                ubtMemoryCacheSize -= ubtMemoryCache[0].length
                ubtMemoryCache.removeAt(0)
            }
        }
    }
}
