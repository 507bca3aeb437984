package com.dalveren.luban.api.storage.data

/**
 * One file or folder of the storage summary: its path, raw size, size on disk and age in ms.
 * A folder's sizes are summed over its contents as the walk goes up; the path is normalized
 * before it is reported.
 */
data class PayloadItem(
    val isDirectory: Boolean,
    var path: String,
    var rawSize: Long,
    var diskUsage: Long,
    val staleness: Long
) {
    /** Depth below the walked root, which is 0. */
    var level: Int = 0

    /** The page that made the file, or for a summed folder the json of page id to size; empty when unknown. */
    var pageId: String = ""
}
