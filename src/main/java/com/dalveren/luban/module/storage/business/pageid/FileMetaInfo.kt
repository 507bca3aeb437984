package com.dalveren.luban.module.storage.business.pageid

import app.albedor.PageTrackingInitializer

/**
 * What is known of one source of a cached file: the page that was shown when the file was
 * recorded, how it was recorded and from which url. Two records are the same when their source,
 * page and url are; a repeated record only raises [count] and [lastAccessTime].
 * Records sort by first record time, so the earliest one names the page of the file.
 */
data class FileMetaInfo(
    val sourceType: SourceType,
    val pageId: String,
    var url: String = ""
) : Comparable<FileMetaInfo> {

    var createTime: Long = System.currentTimeMillis()

    var count: Int = 1

    var lastAccessTime: Long = createTime

    override fun compareTo(other: FileMetaInfo): Int = createTime.compareTo(other.createTime)

    companion object {
        /** A record of the given source for the page shown now. */
        fun of(sourceType: SourceType): FileMetaInfo =
            FileMetaInfo(sourceType, PageTrackingInitializer.getPageInfoProvider().pageId)
    }
}
