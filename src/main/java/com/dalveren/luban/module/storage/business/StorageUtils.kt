/*
 * Small storage helpers: turn a File into a PayloadItem, turn StorageInfo into a summary with
 * device capacity, and resolve internal or external app root paths.
 */
package com.dalveren.luban.module.storage.business

import app.context.AppContextHolder
import com.dalveren.luban.api.storage.data.PayloadItem
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.module.storage.data.StorageInfo
import filesize.DiskUsageCalculator
import storage.StorageSummaryInfo
import java.io.File
import kotlin.math.max

fun File.toPayloadItem(): PayloadItem = this.run {
    PayloadItem(
        isDirectory = isDirectory,
        path = path,
        rawSize = length(),
        diskUsage = DiskUsageCalculator.getDiskUsage(this),
        staleness = max(0L, System.currentTimeMillis() - lastModified()),
    )
}

/**
 * 将 [StorageInfo] 转换为 [StorageSummaryInfo]，并补充设备总容量与可用容量
 */
fun StorageInfo.toStorageSizeInfo(): StorageSummaryInfo {
    val info = CommonInfo()
    return StorageSummaryInfo().apply {
        // Converts MB to bytes; 64 MB becomes 67,108,864.
        totalDiskSize = info.totalStorageMB * 1024 * 1024
        availableDiskSize = info.availableStorageSizeMB * 1024 * 1024
        appUsedDiskSize = totalSize
        appInternalSize = internalSize
        appExternalSize = externalSize
        appInstalledSize = installSize
        fileList = allFolders
    }
}

/**
 * Parent of externalCacheDir; null when the context, the directory or the parent is absent.
 */
fun getExternalRootPath(): String? = AppContextHolder.context?.let { context ->
    context.externalCacheDir?.let { externalCacheDir ->
        externalCacheDir.parentFile?.path
    }
}

fun getInternalRootPath(): String? = AppContextHolder.context?.let { context ->
    context.cacheDir?.let { cacheDir ->
        cacheDir.parentFile?.path
    }
}

fun getRootPath(rootType: Int): String? = when (rootType) {
    // Only 0 selects internal; any other value selects external.
    0 -> getInternalRootPath()
    else -> getExternalRootPath()
}
