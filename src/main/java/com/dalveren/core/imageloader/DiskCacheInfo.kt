/*
 * Holds a disk cache name and a size in bytes, with a Builder that supplies a default size.
 */
package com.dalveren.core.imageloader

data class DiskCacheInfo(
    val diskCacheName: String?,
    val diskCacheSize: Long
) {

    class Builder {
        private var diskCacheName: String? = null
        /**
         * 250 * 1024 * 1024 = 262,144,000 bytes unless setDiskCacheSize replaces it.
         */
        private var diskCacheSize: Long = 250 * 1024 * 1024
        fun setDiskCacheSize(size: Long): Builder = apply {
            diskCacheSize = size
        }

        fun build() = DiskCacheInfo(diskCacheName, diskCacheSize)
    }
}
