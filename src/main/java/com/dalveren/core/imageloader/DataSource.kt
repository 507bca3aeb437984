package com.dalveren.core.imageloader

/**
 * Where a loaded image came from, as reported to request listeners.
 */
enum class DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
