package com.dalveren.luban.api.storage.data

/**
 * One file or folder of the storage summary: its path, raw size, size on disk and age in ms.
 */
data class PayloadItem(
    val isDirectory: Boolean,
    val path: String,
    val rawSize: Long,
    val diskUsage: Long,
    val staleness: Long
)
