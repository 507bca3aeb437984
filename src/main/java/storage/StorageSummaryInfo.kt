/*
 * Holds device storage and app usage figures as Long sizes, each defaulting to zero, together with
 * a list of PayloadItem entries.
 */
package storage

import com.dalveren.luban.api.storage.data.PayloadItem

data class StorageSummaryInfo(
    var totalDiskSize: Long = 0L, // 总空间大小
    var availableDiskSize: Long = 0L, // 总空间剩余大小
    var appUsedDiskSize: Long = 0L, // App占用空间大小
    var appInternalSize: Long = 0L, // 内部存储占用空间大小
    var appExternalSize: Long = 0L, // 外部存储占用空间大小
    var appInstalledSize: Long = 0L, // 安装包大小
    var fileList: List<PayloadItem> = emptyList()
)
